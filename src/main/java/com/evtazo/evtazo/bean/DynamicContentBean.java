package com.evtazo.evtazo.bean;

/**
 * Item of DynamicContentAdapter; no field is read.
 */
public class DynamicContentBean {
}

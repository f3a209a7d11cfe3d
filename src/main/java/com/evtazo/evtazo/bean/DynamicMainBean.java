package com.evtazo.evtazo.bean;

/**
 * Reply of ApiServer.dynamic; no field is read.
 */
public class DynamicMainBean {
}

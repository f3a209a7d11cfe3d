package com.evtazo.evtazo.bean;

/**
 * Reply of ApiServer.getMessage; no field is read.
 */
public class FoundMessageBean {
}

package com.evtazo.evtazo.bean;

/**
 * Reply of ApiServer.applyUserRealNameAuth; no field is read.
 */
public class AnyBean {
}

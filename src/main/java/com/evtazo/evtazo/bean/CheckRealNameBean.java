package com.evtazo.evtazo.bean;

/**
 * Reply of ApiServer.checkRealNameInfo; no field is read.
 */
public class CheckRealNameBean {
}

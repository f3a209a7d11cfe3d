package com.evtazo.evtazo.bean;

/**
 * Reply of ApiServer.liveUpdate; no field is read.
 */
public class LiveUpdateBean {
}

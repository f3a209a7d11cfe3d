package com.evtazo.evtazo.bean;

/**
 * Reply of ApiServer.register; no field is read.
 */
public class RegisterBean {
}

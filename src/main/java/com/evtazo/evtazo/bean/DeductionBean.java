package com.evtazo.evtazo.bean;

/**
 * Reply of ApiServer.deduction; no field is read.
 */
public class DeductionBean {
}

package com.evtazo.evtazo.bean;

/**
 * Reply of ApiServer.login / updateUserInfo; no field is read.
 */
public class LoginBean {
}

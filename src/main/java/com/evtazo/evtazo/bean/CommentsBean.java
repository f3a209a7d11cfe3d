package com.evtazo.evtazo.bean;

/**
 * Reply of ApiServer.commitComment / getComments; no field is read.
 */
public class CommentsBean {
}

/*
 * Fixed string names for four call outcomes: send, cancel, accept and refuse.
 */
package com.evtazo.evtazo.config;

public class CallResultState {
    public static final String SEND = "send";
    public static final String CANCEL = "cancel";
    public static final String ACCEPT = "accept";
    public static final String REFUSE = "refuse";
}

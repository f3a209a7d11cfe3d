/*
 * An empty marker object whose type alone carries the signal.
 */
package com.evtazo.evtazo.event;

/**
 * 退出APP时以广播的形式发送退出信号
 */
public class FinishEvent {

    public FinishEvent() {

    }
}

package com.evtazo.evtazo.bean;

/**
 * Payload of dialog and popup callbacks: a tag naming the action and any data (String, Integer,
 * Map ...) that the receiver casts as it expects.
 */
public class CallBackVo {
    private final String tag;
    private final Object data;

    public CallBackVo(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public Object getData() {
        return data;
    }
}

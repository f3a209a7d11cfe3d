package com.evtazo.evtazo.bean;

/**
 * Reply of ApiServer.applyUserRealNameAuth: data is the check's token.
 */
public class AnyBean {
    private String status;
    private String tips;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public String getData() {
        return data;
    }
}

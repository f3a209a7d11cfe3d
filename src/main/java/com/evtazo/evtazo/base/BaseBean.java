package com.evtazo.evtazo.base;

/**
 * Usual server reply {"status":"1001","tips":"...","data":"..."}. All three are Strings: when data
 * carries an object or a list the server sends it JSON-encoded as a string, which callers parse.
 */
public class BaseBean {
    private String status;
    private String tips;
    private String data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTips() {
        return tips;
    }

    public String getData() {
        return data;
    }
}

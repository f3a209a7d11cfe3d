/*
 * Gson target for the login and profile reply: getData returns the parsed NewLoginBean, or null
 * when the reply carries no data object.
 */
package com.evtazo.evtazo.bean;

import com.evtazo.evtazo.base.NewLoginBean;

/**
 * Login / profile reply {"status":"1001","tips":"...","data":{NewLoginBean}}.
 */
public class NewLoginBaseBean {
    private String status;
    private String tips;
    private NewLoginBean data;

    public String getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public NewLoginBean getData() {
        return data;
    }
}

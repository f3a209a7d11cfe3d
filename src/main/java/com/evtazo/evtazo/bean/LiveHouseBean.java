/*
 * Write-only request body: the client sets room, user and flag values, and Gson reads the private
 * fields directly. The field names, snake_case included, are therefore the JSON keys.
 */
package com.evtazo.evtazo.bean;

/**
 * Request of the live-room user record update, sent as JSON under "param".
 */
public class LiveHouseBean {
    private String house_id;
    private int userid;
    private int house_type;
    private int type;
    private int is_leave;

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setHouse_type(int house_type) {
        this.house_type = house_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIs_leave(int is_leave) {
        this.is_leave = is_leave;
    }
}

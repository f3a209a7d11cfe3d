/*
 * Gson target for the gift list reply: getData returns the parsed Gift list, or null if the data
 * key is absent.
 */
package com.evtazo.evtazo.gift;

import java.util.List;

/**
 * Gift list reply {"status":"1001","tips":"...","data":[Gift, ...]}.
 */
public class BaseGiftBean {
    private String status;
    private String tips;
    private List<Gift> data;

    public String getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public List<Gift> getData() {
        return data;
    }
}

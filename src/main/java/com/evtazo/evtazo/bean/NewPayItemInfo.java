package com.evtazo.evtazo.bean;

import java.util.List;

/**
 * Recharge price list reply {"status":"1001","data":[...]}.
 */
public class NewPayItemInfo {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One recharge option: the same thing as PayItemInfo under the name its callers use. */
    public static class DataBean extends PayItemInfo {
        public DataBean() {
            super(0, 0, "", 0, 0, 0, 0, 0, 0, false);
        }
    }
}

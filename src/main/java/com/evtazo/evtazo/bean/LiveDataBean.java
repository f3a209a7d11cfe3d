package com.evtazo.evtazo.bean;

import java.util.List;

/**
 * Live-room detail: the notice, the online count and the co-hosts.
 */
public class LiveDataBean {
    private String house_notice;
    private int onlinenumber;
    private List<LivingCtbtHouseModelListBean> livingCtbtHouseModelList;

    public String getHouse_notice() {
        return house_notice;
    }

    public int getOnlinenumber() {
        return onlinenumber;
    }

    public List<LivingCtbtHouseModelListBean> getLivingCtbtHouseModelList() {
        return livingCtbtHouseModelList;
    }

    /** One co-host of the room; no field is read. */
    public static class LivingCtbtHouseModelListBean {
    }
}

/*
 * Pairs an int type with a NewPayItemInfo.DataBean price entry. Serializing this bean also writes
 * yuyinPrice, which needs that DataBean to be Serializable whenever it is non-null.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;

public class ReQuestPayBean implements Serializable {
    private int type;
    private NewPayItemInfo.DataBean yuyinPrice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NewPayItemInfo.DataBean getYuyinPrice() {
        return yuyinPrice;
    }

    public void setYuyinPrice(NewPayItemInfo.DataBean yuyinPrice) {
        this.yuyinPrice = yuyinPrice;
    }
}

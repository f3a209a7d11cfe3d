/*
 * Serializable holder for four int totals named call_coin, gift_coin, qinmidu and shouru. Each
 * defaults to 0 when unset, and nothing here derives one value from another.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;

public class CallEarningBean implements Serializable {
    private int call_coin;
    private int gift_coin;
    private int qinmidu;
    private int shouru;

    public int getCall_coin() {
        return call_coin;
    }

    public void setCall_coin(int call_coin) {
        this.call_coin = call_coin;
    }

    public int getGift_coin() {
        return gift_coin;
    }

    public void setGift_coin(int gift_coin) {
        this.gift_coin = gift_coin;
    }

    public int getQinmidu() {
        return qinmidu;
    }

    public void setQinmidu(int qinmidu) {
        this.qinmidu = qinmidu;
    }

    public int getShouru() {
        return shouru;
    }

    public void setShouru(int shouru) {
        this.shouru = shouru;
    }
}

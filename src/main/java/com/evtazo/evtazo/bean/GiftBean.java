package com.evtazo.evtazo.bean;

/**
 * Gift-shop item of GiftChildAdapter: number is the stock of a limited gift, sold_number how many
 * are sold, tishi the hint of a special gift.
 */
public class GiftBean {
    private String name;
    private int coin;
    private int number;
    private int sold_number;
    private String tishi;

    public String getName() {
        return name;
    }

    public int getCoin() {
        return coin;
    }

    public int getNumber() {
        return number;
    }

    public int getSold_number() {
        return sold_number;
    }

    public String getTishi() {
        return tishi;
    }
}

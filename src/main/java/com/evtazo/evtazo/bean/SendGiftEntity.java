/*
 * Mutable gift order that the picker fills and passes between screens as a Serializable extra
 * before it is sent as the request. Every field has a plain getter and setter.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;

/**
 * Gift-sending request (type 0 = gift from the gift box, 1 = balloons); also returned by the gift
 * picker as the "giftBean" extra, hence Serializable.
 */
public class SendGiftEntity implements Serializable {
    /**
     * Both ends of the sending are named by user token, not by numeric id.
     */
    private String fromUserToken;
    private String toUserToken;
    /**
     * 0 means a gift-box gift and 1 means balloons; other values are not checked here.
     */
    private int type;
    /**
     * giftName, address and number line up with the setters DriftBottleEntity has for its attached
     * gift.
     */
    private String giftName;
    private String address;
    private double unitPrice;
    private int number;

    public String getFromUserToken() {
        return fromUserToken;
    }

    public void setFromUserToken(String fromUserToken) {
        this.fromUserToken = fromUserToken;
    }

    public String getToUserToken() {
        return toUserToken;
    }

    public void setToUserToken(String toUserToken) {
        this.toUserToken = toUserToken;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

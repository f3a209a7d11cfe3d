package com.evtazo.evtazo.bean;

/**
 * Row of the gift-quantity popup: the quantity and its label.
 */
public class LiveGiftNumBean {
    private int num;
    private String numString;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getNumString() {
        return numString;
    }

    public void setNumString(String numString) {
        this.numString = numString;
    }
}

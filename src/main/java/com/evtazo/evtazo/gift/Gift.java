/*
 * Holds one gift entry as plain get/set fields and checks none of the values. autoSelect is a
 * display flag: the grid adapter checks it while binding, simulates a click on the gift's cell,
 * then clears it, so each time the flag is set the gift is auto-selected once. createtime and
 * updatetime are typed Object, so they can hold any value or null.
 */
package com.evtazo.evtazo.gift;

/**
 * Description: 礼物
 */
public class Gift {
    /**
     * 自选
     */
    private boolean autoSelect;
    private Object createtime;
    /**
     * Shown as the label text of the gift's grid cell.
     */
    private String giftName;
    //价格
    private double giftUnitPrice;
    //礼物价格  存鹦币
    private int giftUnitCoin;
    private int id;
    //显示  1显示 0隐藏
    private int isShow;
    private int sort;
    /**
     * Passed straight to FrescoUtil.loadUrl when the cell is bound, so it is the image source of
     * the grid cell.
     */
    private String giftPictureAddress;
    private int type;
    private Object updatetime;

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public void setCreatetime(Object createtime) {
        this.createtime = createtime;
    }

    public Object getCreatetime() {
        return createtime;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftUnitPrice(double giftUnitPrice) {
        this.giftUnitPrice = giftUnitPrice;
    }

    public double getGiftUnitPrice() {
        return giftUnitPrice;
    }

    public void setGiftUnitCoin(int giftUnitCoin) {
        this.giftUnitCoin = giftUnitCoin;
    }

    public int getGiftUnitCoin() {
        return giftUnitCoin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    public void setGiftPictureAddress(String giftPictureAddress) {
        this.giftPictureAddress = giftPictureAddress;
    }

    public String getGiftPictureAddress() {
        return giftPictureAddress;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUpdatetime(Object updatetime) {
        this.updatetime = updatetime;
    }

    public Object getUpdatetime() {
        return updatetime;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsShow() {
        return isShow;
    }

}

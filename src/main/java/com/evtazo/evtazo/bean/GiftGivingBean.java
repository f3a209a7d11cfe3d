package com.evtazo.evtazo.bean;

/**
 * One gift shown by the gift animation queue: the gift, its sender and one receiver.
 */
public class GiftGivingBean extends GiftSendBean {
    private int toUserId;
    private String toUserName;
    private String toUserPhoto;

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToUserPhoto() {
        return toUserPhoto;
    }

    public void setToUserPhoto(String toUserPhoto) {
        this.toUserPhoto = toUserPhoto;
    }
}

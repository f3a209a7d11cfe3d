/*
 * Carries the same gift and sender fields as GiftSendBean, but has one receiver (toUserId,
 * toUserName, toUserPhoto) in place of its toUsers list. Each queue entry therefore covers exactly
 * one sender-receiver pair. Every field is a plain getter/setter pair with nothing computed.
 */
package com.evtazo.evtazo.bean;

/**
 * One gift shown by the gift animation queue: the gift, its sender and one receiver.
 */
public class GiftGivingBean {
    private String giftAddress;
    private int giftId;
    /**
     * How many of this gift one sending covers.
     */
    private int giftNum;
    /**
     * Sender id; userName and userPhoto describe this same sender.
     */
    private int userId;
    private String userName;
    private String userPhoto;
    /**
     * The single receiver; toUserName and toUserPhoto must describe this same user, so set all
     * three together.
     */
    private int toUserId;
    private String toUserName;
    private String toUserPhoto;

    public String getGiftAddress() {
        return giftAddress;
    }

    public void setGiftAddress(String giftAddress) {
        this.giftAddress = giftAddress;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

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

/*
 * Bundles a UserInfoBean with account figures, two text fields and the user's photo list, all
 * through plain getters and setters with no logic or checks. Unset int fields read 0, currentMoney
 * reads 0.0 and reference fields read null.
 */
package com.evtazo.evtazo.bean;

import java.util.List;

public class UserInfoWrapperBean {

    private int availGiftNumber;
    private int balanceCoin;
    private UserInfoBean balloonUser;
    /**
     * currentMoney is a binary double, so decimal amounts such as 0.1 are held only approximately.
     * Displaying it may need rounding to the wanted number of decimal places.
     */
    private double currentMoney;
    private int invitationProportion;
    private int minAmount;
    private String shareText;
    /**
     * The setter stores the given list reference, not a copy. Changes made to that list afterwards
     * are seen through getUserPhotoList, and the getter returns null until the setter runs.
     */
    private List<UserPhotoListBean> userPhotoList;
    private String vipText;

    public int getInvitationProportion() {
        return invitationProportion;
    }

    public void setInvitationProportion(int invitationProportion) {
        this.invitationProportion = invitationProportion;
    }

    public int getAvailGiftNumber() {
        return availGiftNumber;
    }

    public void setAvailGiftNumber(int availGiftNumber) {
        this.availGiftNumber = availGiftNumber;
    }

    public int getBalanceCoin() {
        return balanceCoin;
    }

    public void setBalanceCoin(int balanceCoin) {
        this.balanceCoin = balanceCoin;
    }

    public UserInfoBean getBalloonUser() {
        return balloonUser;
    }

    public void setBalloonUser(UserInfoBean balloonUser) {
        this.balloonUser = balloonUser;
    }

    public double getCurrentMoney() {
        return currentMoney;
    }

    public void setCurrentMoney(double currentMoney) {
        this.currentMoney = currentMoney;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getVipText() {
        return vipText;
    }

    public void setVipText(String vipText) {
        this.vipText = vipText;
    }

    public List<UserPhotoListBean> getUserPhotoList() {
        return userPhotoList;
    }

    public void setUserPhotoList(List<UserPhotoListBean> userPhotoList) {
        this.userPhotoList = userPhotoList;
    }
}

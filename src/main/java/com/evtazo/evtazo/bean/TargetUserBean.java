/*
 * Groups one target user's BalloonUserBean with two int fields and four lists of related beans,
 * all held through plain getters and setters with no logic. The list setters store the list
 * reference itself, so later changes to that list are seen through the getter. Each list reads as
 * null until its setter runs.
 */
package com.evtazo.evtazo.bean;

import java.util.List;

public class TargetUserBean {

    private BalloonUserBean balloonUser;
    /**
     * havaSecret and havaLove are plain ints that default to 0, and no setter restricts their
     * values.
     */
    private int havaSecret;
    private int havaLove;
    /**
     * Three of the lists hold BalloonUserBean, the same type as balloonUser, while
     * receivedgiftlist and userPhotoList hold other bean types.
     */
    private List<BalloonUserBean> privateletteruserlist;
    private List<GiftBoxBean> receivedgiftlist;
    private List<BalloonUserBean> secretloveuserlist;
    private List<BalloonUserBean> seeuserlist;
    private List<UserPhotoListBean> userPhotoList;

    public BalloonUserBean getBalloonUser() {
        return balloonUser;
    }

    public void setBalloonUser(BalloonUserBean balloonUser) {
        this.balloonUser = balloonUser;
    }

    public int getHavaSecret() {
        return havaSecret;
    }

    public void setHavaSecret(int havaSecret) {
        this.havaSecret = havaSecret;
    }

    public int getHavaLove() {
        return havaLove;
    }

    public void setHavaLove(int havaLove) {
        this.havaLove = havaLove;
    }

    public List<BalloonUserBean> getPrivateletteruserlist() {
        return privateletteruserlist;
    }

    public void setPrivateletteruserlist(List<BalloonUserBean> privateletteruserlist) {
        this.privateletteruserlist = privateletteruserlist;
    }

    public List<GiftBoxBean> getReceivedgiftlist() {
        return receivedgiftlist;
    }

    public void setReceivedgiftlist(List<GiftBoxBean> receivedgiftlist) {
        this.receivedgiftlist = receivedgiftlist;
    }

    public List<BalloonUserBean> getSecretloveuserlist() {
        return secretloveuserlist;
    }

    public void setSecretloveuserlist(List<BalloonUserBean> secretloveuserlist) {
        this.secretloveuserlist = secretloveuserlist;
    }

    public List<BalloonUserBean> getSeeuserlist() {
        return seeuserlist;
    }

    public void setSeeuserlist(List<BalloonUserBean> seeuserlist) {
        this.seeuserlist = seeuserlist;
    }

    public List<UserPhotoListBean> getUserPhotoList() {
        return userPhotoList;
    }

    public void setUserPhotoList(List<UserPhotoListBean> userPhotoList) {
        this.userPhotoList = userPhotoList;
    }

}

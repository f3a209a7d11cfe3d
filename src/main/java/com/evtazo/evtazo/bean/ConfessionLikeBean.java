/*
 * Plain mutable record that carries two BalloonUserBean references, a set of token, count, text
 * and amount fields, a list of ChatMsgEntity and a call duration, with one getter and one setter
 * per field and no other logic. Nothing is checked or derived inside it: each setter stores the
 * argument as given and each getter hands it back, so any rules on these values live with the
 * callers. It implements Serializable, so Java serialization writes every field, including the
 * referenced objects.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;
import java.util.List;

public class ConfessionLikeBean implements Serializable {

    /**
     * Held by reference. When this object is serialized, the BalloonUserBean objects are written
     * with it, so their class has to be serializable too, or writeObject throws
     * NotSerializableException.
     */
    private BalloonUserBean fromBalloonUser;
    private BalloonUserBean toBalloonUser;



    /**
     * The boxed Integer and Double fields start as null, not 0. A caller that unboxes one before
     * its setter has run, for example int n = getBalloonNumber(), throws NullPointerException.
     */
    private Integer id;
    private String fromUserToken;
    private String toUserToken;
    private Integer likeStart;
    private Integer likeDeadline;
    private Integer balloonNumber;
    private String address;
    private String confessionMessage;
    private Integer proportion;
    /**
     * Stored as Double, so sums follow binary floating point: adding 0.1 and 0.2 gives
     * 0.30000000000000004, not an exact 0.3.
     */
    private Double ownIncomeCoin;
    private Double ownIncomeMoney;
    private Double totalPriceCoin;
    private Double totalMoney;
    private String giftName;
    private Integer status;
    private Integer isShow;
    private Integer giftDetailId;
    /**
     * The setter keeps the caller's list object and the getter returns that same object. Adding to
     * the returned list therefore changes this bean's contents.
     */
    private List<ChatMsgEntity> balloonChatDataList;
    /**
     * Unlike the boxed fields, this primitive reads 0 when it has never been set and cannot hold
     * null.
     */
    private int callDuration;

    public BalloonUserBean getFromBalloonUser() {
        return fromBalloonUser;
    }

    public void setFromBalloonUser(BalloonUserBean fromBalloonUser) {
        this.fromBalloonUser = fromBalloonUser;
    }

    public BalloonUserBean getToBalloonUser() {
        return toBalloonUser;
    }

    public void setToBalloonUser(BalloonUserBean toBalloonUser) {
        this.toBalloonUser = toBalloonUser;
    }



    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    public Integer getLikeStart() {
        return likeStart;
    }

    public void setLikeStart(Integer likeStart) {
        this.likeStart = likeStart;
    }

    public Integer getLikeDeadline() {
        return likeDeadline;
    }

    public void setLikeDeadline(Integer likeDeadline) {
        this.likeDeadline = likeDeadline;
    }

    public Integer getBalloonNumber() {
        return balloonNumber;
    }

    public void setBalloonNumber(Integer balloonNumber) {
        this.balloonNumber = balloonNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConfessionMessage() {
        return confessionMessage;
    }

    public void setConfessionMessage(String confessionMessage) {
        this.confessionMessage = confessionMessage;
    }

    public Integer getProportion() {
        return proportion;
    }

    public void setProportion(Integer proportion) {
        this.proportion = proportion;
    }

    public Double getOwnIncomeCoin() {
        return ownIncomeCoin;
    }

    public void setOwnIncomeCoin(Double ownIncomeCoin) {
        this.ownIncomeCoin = ownIncomeCoin;
    }

    public Double getOwnIncomeMoney() {
        return ownIncomeMoney;
    }

    public void setOwnIncomeMoney(Double ownIncomeMoney) {
        this.ownIncomeMoney = ownIncomeMoney;
    }

    public Double getTotalPriceCoin() {
        return totalPriceCoin;
    }

    public void setTotalPriceCoin(Double totalPriceCoin) {
        this.totalPriceCoin = totalPriceCoin;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Integer getGiftDetailId() {
        return giftDetailId;
    }

    public void setGiftDetailId(Integer giftDetailId) {
        this.giftDetailId = giftDetailId;
    }

    public List<ChatMsgEntity> getBalloonChatDataList() {
        return balloonChatDataList;
    }

    public void setBalloonChatDataList(List<ChatMsgEntity> balloonChatDataList) {
        this.balloonChatDataList = balloonChatDataList;
    }

    public int getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(int callDuration) {
        this.callDuration = callDuration;
    }
}

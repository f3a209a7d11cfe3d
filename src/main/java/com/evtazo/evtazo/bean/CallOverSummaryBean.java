/*
 * Serializable summary of one finished call, kept as one flat record. It holds the channel, each
 * party's token, mobile, sex and nickname, the call type and paying party, and coin and money
 * totals for the whole call and for the current user. It also holds create, start, end and ring
 * times, some with preformatted strings alongside. Every accessor stores or returns its field
 * unchanged. No total is checked or computed here, so any relation between fields depends on
 * whoever fills the bean.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;

public class CallOverSummaryBean implements Serializable {

    /**
     * Every non-String field is a primitive, so anything the source leaves out reads as 0 or 0.0
     * rather than null; only the String fields can be null.
     */
    private int id;
    private String voiceChannel;
    /**
     * The fromUser and toUser fields mirror each other, one set per party; the bean does not mark
     * which party is the current user, so that has to come from comparing tokens elsewhere.
     */
    private String fromUserToken;
    private String fromUserMobile;
    private int fromUserSex;
    private String toUserToken;
    private String toUserMobile;
    private int toUserSex;
    private int type;
    /**
     * An int code stored as given; nothing here checks it against the two parties' tokens or
     * sexes.
     */
    private int payingParty;
    /**
     * The coin totals are doubles, so fractional amounts keep their decimals; nothing here
     * requires totalPriceCoin to equal totalCallCoin plus totalCallgiftCoin.
     */
    private double totalPriceCoin;
    private double totalCallCoin;
    private double totalCallgiftCoin;
    private double totalMoney;//总的收入or付款的钱
    /**
     * The own fields are the current user's side of the matching total fields; each is set on its
     * own, so nothing here keeps an own value at or below its total.
     */
    private double ownIncomeCoin;
    private double ownCallCoin;
    private double ownCallgiftCoin;
    private double ownIncomeMoney;//自己的收入or付款的钱
    /**
     * createtime and createtimestring are set separately; no code here formats one from the other,
     * so keeping them in step is up to the code that fills the bean.
     */
    private int createtime;
    private String createtimestring;
    /**
     * Stored, not computed from callStarttime and callEnttime; a start of 100 and an end of 160 do
     * not force a duration of 60 here.
     */
    private int durationThisCall;//通话时长
    /**
     * callEnttime and callStarttime each have a String twin filled independently; the accessor
     * names keep the Enttime spelling.
     */
    private int callEnttime;
    private String callEnttimeString;
    /**
     * An int code for how the call ended, stored unchecked; its accessors keep the Endtyep
     * spelling.
     */
    private int callEndtyep;
    /**
     * The only time field with no String twin; stored as given.
     */
    private int callRingTime;
    private int callStarttime;
    private String callStarttimeString;
    /**
     * isShow is a plain int flag; no values are enforced.
     */
    private int isShow;
    private String fromUserNickname;
    private String toUserNickname;
    /**
     * A primitive int here, whereas BlowBalloonCommentBean holds isRefunded as Integer, so an
     * unset value reads 0 here and null there.
     */
    private int isRefunded;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVoiceChannel() {
        return voiceChannel;
    }

    public void setVoiceChannel(String voiceChannel) {
        this.voiceChannel = voiceChannel;
    }

    public String getFromUserToken() {
        return fromUserToken;
    }

    public void setFromUserToken(String fromUserToken) {
        this.fromUserToken = fromUserToken;
    }

    public String getFromUserMobile() {
        return fromUserMobile;
    }

    public void setFromUserMobile(String fromUserMobile) {
        this.fromUserMobile = fromUserMobile;
    }

    public int getFromUserSex() {
        return fromUserSex;
    }

    public void setFromUserSex(int fromUserSex) {
        this.fromUserSex = fromUserSex;
    }

    public String getToUserToken() {
        return toUserToken;
    }

    public void setToUserToken(String toUserToken) {
        this.toUserToken = toUserToken;
    }

    public String getToUserMobile() {
        return toUserMobile;
    }

    public void setToUserMobile(String toUserMobile) {
        this.toUserMobile = toUserMobile;
    }

    public int getToUserSex() {
        return toUserSex;
    }

    public void setToUserSex(int toUserSex) {
        this.toUserSex = toUserSex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayingParty() {
        return payingParty;
    }

    public void setPayingParty(int payingParty) {
        this.payingParty = payingParty;
    }

    public double getTotalPriceCoin() {
        return totalPriceCoin;
    }

    public void setTotalPriceCoin(double totalPriceCoin) {
        this.totalPriceCoin = totalPriceCoin;
    }

    public double getTotalCallCoin() {
        return totalCallCoin;
    }

    public void setTotalCallCoin(double totalCallCoin) {
        this.totalCallCoin = totalCallCoin;
    }

    public double getTotalCallgiftCoin() {
        return totalCallgiftCoin;
    }

    public void setTotalCallgiftCoin(double totalCallgiftCoin) {
        this.totalCallgiftCoin = totalCallgiftCoin;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getOwnIncomeCoin() {
        return ownIncomeCoin;
    }

    public void setOwnIncomeCoin(double ownIncomeCoin) {
        this.ownIncomeCoin = ownIncomeCoin;
    }

    public double getOwnCallCoin() {
        return ownCallCoin;
    }

    public void setOwnCallCoin(double ownCallCoin) {
        this.ownCallCoin = ownCallCoin;
    }

    public double getOwnCallgiftCoin() {
        return ownCallgiftCoin;
    }

    public void setOwnCallgiftCoin(double ownCallgiftCoin) {
        this.ownCallgiftCoin = ownCallgiftCoin;
    }

    public double getOwnIncomeMoney() {
        return ownIncomeMoney;
    }

    public void setOwnIncomeMoney(double ownIncomeMoney) {
        this.ownIncomeMoney = ownIncomeMoney;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public String getCreatetimestring() {
        return createtimestring;
    }

    public void setCreatetimestring(String createtimestring) {
        this.createtimestring = createtimestring;
    }

    public int getDurationThisCall() {
        return durationThisCall;
    }

    public void setDurationThisCall(int durationThisCall) {
        this.durationThisCall = durationThisCall;
    }

    public int getCallEnttime() {
        return callEnttime;
    }

    public void setCallEnttime(int callEnttime) {
        this.callEnttime = callEnttime;
    }

    public String getCallEnttimeString() {
        return callEnttimeString;
    }

    public void setCallEnttimeString(String callEnttimeString) {
        this.callEnttimeString = callEnttimeString;
    }

    public int getCallEndtyep() {
        return callEndtyep;
    }

    public void setCallEndtyep(int callEndtyep) {
        this.callEndtyep = callEndtyep;
    }

    public int getCallRingTime() {
        return callRingTime;
    }

    public void setCallRingTime(int callRingTime) {
        this.callRingTime = callRingTime;
    }

    public int getCallStarttime() {
        return callStarttime;
    }

    public void setCallStarttime(int callStarttime) {
        this.callStarttime = callStarttime;
    }

    public String getCallStarttimeString() {
        return callStarttimeString;
    }

    public void setCallStarttimeString(String callStarttimeString) {
        this.callStarttimeString = callStarttimeString;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getFromUserNickname() {
        return fromUserNickname;
    }

    public void setFromUserNickname(String fromUserNickname) {
        this.fromUserNickname = fromUserNickname;
    }

    public String getToUserNickname() {
        return toUserNickname;
    }

    public void setToUserNickname(String toUserNickname) {
        this.toUserNickname = toUserNickname;
    }

    public int getIsRefunded() {
        return isRefunded;
    }

    public void setIsRefunded(int isRefunded) {
        this.isRefunded = isRefunded;
    }

}

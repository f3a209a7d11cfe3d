/*
 * Describes one call between two users. It keeps both parties as BalloonUserBean and optionally as
 * NewLoginBean. getNewFromUser and getNewToUser return a stored NewLoginBean when present,
 * otherwise they build a fresh one from the matching BalloonUserBean on every call.
 * isInitiativeCall and isPassivityCall compare the logged-in token from UserInfoHelper with the
 * caller's or callee's token. getRealCallDuration takes one party's call duration, chosen by the
 * caller's sex. The remaining members are plain stored values.
 */
package com.evtazo.evtazo.bean;

import com.evtazo.evtazo.base.NewLoginBean;
import com.evtazo.evtazo.user.UserInfoHelper;

import java.io.Serializable;

public class CallAccountBean implements Serializable {

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * getNikeName and setNikeName read and write the field named nickname, so the accessor
     * spelling differs from the field name.
     */
    public String getNikeName() {
        return nickname;
    }

    public void setNikeName(String nickname) {
        this.nickname = nickname;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getVoiceChannel() {
        return voiceChannel;
    }

    public void setVoiceChannel(String voiceChannel) {
        this.voiceChannel = voiceChannel;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    /** The screens read the NewLoginBean users; the Kotlin callers fill only fromUser / toUser. */
    public NewLoginBean getNewFromUser() {
        // A newFromUser set through setNewFromUser wins. Otherwise a new object is built from
        // fromUser on each call, so edits to that returned object are lost unless it is passed
        // back to setNewFromUser. Returns null when both are null.
        return newFromUser != null ? newFromUser : newUser(fromUser);
    }

    public void setNewFromUser(NewLoginBean newFromUser) {
        this.newFromUser = newFromUser;
    }

    public NewLoginBean getNewToUser() {
        return newToUser != null ? newToUser : newUser(toUser);
    }

    /**
     * Copies userid, token, nickname, sex as gender and the first photo as the image URL; other
     * NewLoginBean fields are not set here. A null user gives null.
     */
    private static NewLoginBean newUser(BalloonUserBean user) {
        if (user == null) return null;
        NewLoginBean bean = new NewLoginBean();
        bean.setUserid(user.getUserid());
        bean.setUserToken(user.getUserToken());
        bean.setNickname(user.getNickname());
        bean.setUserImageUrl(user.getFirstPhoto());
        bean.setGender(user.getSex());
        return bean;
    }

    public void setNewToUser(NewLoginBean newToUser) {
        this.newToUser = newToUser;
    }

    public double getRates() {
        return rates;
    }

    public void setRates(double rates) {
        this.rates = rates;
    }

    public int getCallFrom() {
        return callFrom;
    }

    public void setCallFrom(int callFrom) {
        this.callFrom = callFrom;
    }

    public boolean isHaveFreeTime() {
        return haveFreeTime;
    }

    public void setHaveFreeTime(boolean haveFreeTime) {
        this.haveFreeTime = haveFreeTime;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public BalloonUserBean getFromUser() {
        return fromUser;
    }

    public void setFromUser(BalloonUserBean fromUser) {
        this.fromUser = fromUser;
    }

    public BalloonUserBean getToUser() {
        return toUser;
    }

    public void setToUser(BalloonUserBean toUser) {
        this.toUser = toUser;
    }

    /**
     * Source data for the getNewFromUser and getNewToUser fallbacks, for getRealCallDuration and,
     * for toUser, for isPassivityCall.
     */
    private BalloonUserBean fromUser;
    private BalloonUserBean toUser;


    private String avatar;
    private String img;
    private String nickname;
    private int age;
    private String city;
    private int gender;
    private String type;
    private String text;
    private String voiceChannel;
    private long userid;
    private int callFrom;
    private boolean haveFreeTime;
    private int callType;
    private NewLoginBean newFromUser;
    private NewLoginBean newToUser;
    private double rates;

    /**
     * Needs both parties, otherwise returns 0. If fromUser's sex is 1 its call duration is used,
     * else toUser's; e.g. fromUser sex 2 with toUser duration 30 yields 30.
     */
    public double getRealCallDuration() {
        if (fromUser != null && toUser != null) {
            return fromUser.getSex() == 1 ? fromUser.getCallDuration() : toUser.getCallDuration();
        } else {
            return 0;
        }
    }

    /**
     * Goes through getNewFromUser, so it also works when only fromUser was set. The token from
     * UserInfoHelper is the receiver of equals, so it must not be null.
     */
    public Boolean isInitiativeCall() {
        if (getNewFromUser() == null) {
            return false;
        } else {
            return UserInfoHelper.getInstance().getToken().equals(getNewFromUser().getUserToken());
        }
    }

    /**
     * Reads toUser directly rather than getNewToUser, so a callee set only through setNewToUser
     * makes this return false.
     */
    public Boolean isPassivityCall() {

        if (toUser == null) {
            return false;
        } else {
            return UserInfoHelper.getInstance().getToken().equals(toUser.getUserToken());
        }
    }
}

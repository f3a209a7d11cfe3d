/*
 * One object serves both directions for a drift bottle. Fields with only getters (id, sex,
 * dateOfBirth, createtime and both prices) are filled from server replies. Setters cover what the
 * client composes before sending: type, content, voice length, local recording path and the chosen
 * gift. address has a setter but no getter here.
 */
package com.evtazo.evtazo.bean;

/**
 * A drift bottle ("universe" message) with the gift attached to it. type 0 = wish, 1 = summon;
 * contenttype 0 = text in content, 1 = voice whose uploaded key goes into content (the recording
 * is at soundLocalTemp, second long). createtime is in seconds.
 */
public class DriftBottleEntity {
    private int id;
    private int type;
    private int sex;
    private String dateOfBirth;
    /**
     * In seconds, not milliseconds, so multiply by 1000 before building a Date.
     */
    private long createtime;
    private String skillContent;
    private int contenttype;
    /**
     * Meaning depends on contenttype: the text when it is 0, the uploaded voice key when it is 1.
     */
    private String content;
    private int second;
    /**
     * Local recording path; content holds only the uploaded key, never this path.
     */
    private String soundLocalTemp;
    private String giftName;
    private String address;
    private int number;
    /**
     * Neither price has a setter, so a bottle built on the client keeps 0.0 until one parsed from
     * a reply replaces it.
     */
    private double unitPrice;
    private double totalPrice;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSex() {
        return sex;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getSkillContent() {
        return skillContent;
    }

    public void setSkillContent(String skillContent) {
        this.skillContent = skillContent;
    }

    public int getContenttype() {
        return contenttype;
    }

    public void setContenttype(int contenttype) {
        this.contenttype = contenttype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getSoundLocalTemp() {
        return soundLocalTemp;
    }

    public void setSoundLocalTemp(String soundLocalTemp) {
        this.soundLocalTemp = soundLocalTemp;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}

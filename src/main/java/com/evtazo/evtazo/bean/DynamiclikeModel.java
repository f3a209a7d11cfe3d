/*
 * Serializable record of a mobile string and a name plus integer id, community, label, dynamic id,
 * three counters and an update value, each read and written through its own getter and setter with
 * no checks.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;

public class DynamiclikeModel implements Serializable {

    /**
     * All int fields default to 0 and both String fields to null. A fresh or partly filled object
     * therefore cannot be told apart from one whose counters were set to 0.
     */
    private int id;
    private String mobile;
    private int community_id;
    private int label;
    private int dynamic_id;
    private String name;
    /**
     * The counters are plain int: going past 2147483647 wraps to -2147483648 without any error.
     */
    private int clicknumber;
    private int likenumber;
    private int dynumber;
    private int updatetime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(int dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClicknumber() {
        return clicknumber;
    }

    public void setClicknumber(int clicknumber) {
        this.clicknumber = clicknumber;
    }

    public int getLikenumber() {
        return likenumber;
    }

    public void setLikenumber(int likenumber) {
        this.likenumber = likenumber;
    }

    public int getDynumber() {
        return dynumber;
    }

    public void setDynumber(int dynumber) {
        this.dynumber = dynumber;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }
}

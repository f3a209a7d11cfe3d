/*
 * Serializable pair of user states seen from two sides: an in-house int, a one-to-one state int
 * and a mobile string for each of from and to, with a nested house model held only on the to side.
 * Accessors pass references in and out with no checks.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;

public class UserStateNewModel implements Serializable {
    /**
     * Written out along with this object, so serializing an instance throws
     * NotSerializableException if this field is non-null and its class is not Serializable.
     */
    private HomeBean.LivingLiveHousModelListBean livingHouseModel_to;

    public HomeBean.LivingLiveHousModelListBean getLivingHouseModel_to() {
        return livingHouseModel_to;
    }

    public void setLivingHouseModel_to(HomeBean.LivingLiveHousModelListBean livingHouseModel_to) {
        this.livingHouseModel_to = livingHouseModel_to;
    }

    /**
     * No serialVersionUID is declared, so one is computed from the class shape and changes when
     * fields change.
     */
    private int from_inhouse;
    private int to_inhouse;
    private int from_onetoonestate;
    private int to_onetoonestate;
    private String from_mobile;
    private String to_mobile;

    public int getFrom_inhouse() {
        return from_inhouse;
    }

    public void setFrom_inhouse(int from_inhouse) {
        this.from_inhouse = from_inhouse;
    }

    public int getTo_inhouse() {
        return to_inhouse;
    }

    public void setTo_inhouse(int to_inhouse) {
        this.to_inhouse = to_inhouse;
    }

    public int getFrom_onetoonestate() {
        return from_onetoonestate;
    }

    public void setFrom_onetoonestate(int from_onetoonestate) {
        this.from_onetoonestate = from_onetoonestate;
    }

    public int getTo_onetoonestate() {
        return to_onetoonestate;
    }

    public void setTo_onetoonestate(int to_onetoonestate) {
        this.to_onetoonestate = to_onetoonestate;
    }

    public String getFrom_mobile() {
        return from_mobile;
    }

    public void setFrom_mobile(String from_mobile) {
        this.from_mobile = from_mobile;
    }

    public String getTo_mobile() {
        return to_mobile;
    }

    public void setTo_mobile(String to_mobile) {
        this.to_mobile = to_mobile;
    }
}

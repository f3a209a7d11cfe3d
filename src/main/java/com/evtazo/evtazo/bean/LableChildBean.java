/*
 * Wrapper holding a String status, a String tips and a list of DataBean records. Each DataBean is
 * a flat profile with counters, rates, several photo strings and one embedded
 * HomeBean.LivingLiveHousModelListBean. The outer class does not implement Serializable while
 * DataBean does, so a DataBean can be serialized on its own, but serializing the wrapper throws
 * NotSerializableException. Every member is a plain getter or setter; no value is checked or
 * computed.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;
import java.util.List;

public class LableChildBean {

    /**
     * status is kept as a String, so comparisons against it need equals, e.g.
     * "1".equals(getStatus()). With that form, a null status fails the test instead of throwing.
     */
    private String status;
    private String tips;
    /**
     * Null until setData runs. The getter returns the stored list itself, so callers that modify
     * it change this object.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable. Its object-typed field livingHouseModel is
     * HomeBean.LivingLiveHousModelListBean, which is also Serializable, so writing a DataBean
     * writes that embedded record too.
     */
    public static class DataBean implements Serializable{

        private int charm_value;
        private int usercpid;
        private int age;
        private String personal_introduction;
        private int boolearn_sealed;
        private int warning_number;
        /**
         * current_rates and call_rate are both int, so they cannot store a fraction. A value like
         * 2.5 must be rounded or scaled by whoever sets it.
         */
        private int current_rates;
        private int coin;
        private String password;
        private String nickname;
        /**
         * Six photo strings are held in separate fields, photo_address and photo_address2 through
         * photo_address6, rather than in a list. Code that wants all of them must read each
         * getter, and any unset one is null.
         */
        private String photo_address5;
        private int id;
        private int userid;
        private int call_duration;
        private int personal_introduction_second;
        private int heat_value;
        private int call_rate;
        /**
         * state, vipstate, boolearn_sealed and moneylevel are bare int codes with no constants
         * here. Each reads 0 when unset, so 0 cannot be told apart from a missing value.
         */
        private int state;
        private String photo_address6;
        /**
         * sex is a String here, while HomeBean.FirstLabelModelListBean keeps sex as an int.
         */
        private String sex;
        private String phone;
        private String photo_address2;
        private int heroism_value;
        private String photo_address3;
        private String photo_address4;



        private String photo_address;

        public String getPhoto_address2() {
            return photo_address2;
        }

        public void setPhoto_address2(String photo_address2) {
            this.photo_address2 = photo_address2;
        }

        public String getPhoto_address3() {
            return photo_address3;
        }

        public void setPhoto_address3(String photo_address3) {
            this.photo_address3 = photo_address3;
        }

        public String getPhoto_address4() {
            return photo_address4;
        }

        public void setPhoto_address4(String photo_address4) {
            this.photo_address4 = photo_address4;
        }

        public String getPhoto_address6() {
            return photo_address6;
        }

        public void setPhoto_address6(String photo_address6) {
            this.photo_address6 = photo_address6;
        }


        /**
         * vipstate and moneylevel are declared among the accessors. The placement has no effect,
         * since Java field scope covers the whole class body.
         */
        private int vipstate;

        public int getMoneylevel() {
            return moneylevel;
        }

        public void setMoneylevel(int moneylevel) {
            this.moneylevel = moneylevel;
        }

        private int moneylevel;

        public int getVipstate() {
            return vipstate;
        }

        public void setVipstate(int vipstate) {
            this.vipstate = vipstate;
        }

        public int getPersonal_introduction_second() {
            return personal_introduction_second;
        }

        public void setPersonal_introduction_second(int personal_introduction_second) {
            this.personal_introduction_second = personal_introduction_second;
        }

        /**
         * The personal_introduction text and personal_introduction_second are separate fields.
         * Nothing here keeps the seconds count consistent with the text.
         */
        public String getPersonal_introduction() {
            return personal_introduction;
        }

        public void setPersonal_introduction(String personal_introduction) {
            this.personal_introduction = personal_introduction;
        }





        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getBoolearn_sealed() {
            return boolearn_sealed;
        }

        public void setBoolearn_sealed(int boolearn_sealed) {
            this.boolearn_sealed = boolearn_sealed;
        }

        public int getCall_duration() {
            return call_duration;
        }

        public void setCall_duration(int call_duration) {
            this.call_duration = call_duration;
        }

        public int getCall_rate() {
            return call_rate;
        }

        public void setCall_rate(int call_rate) {
            this.call_rate = call_rate;
        }

        public int getCharm_value() {
            return charm_value;
        }

        public void setCharm_value(int charm_value) {
            this.charm_value = charm_value;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getCurrent_rates() {
            return current_rates;
        }

        public void setCurrent_rates(int current_rates) {
            this.current_rates = current_rates;
        }

        public int getHeat_value() {
            return heat_value;
        }

        public void setHeat_value(int heat_value) {
            this.heat_value = heat_value;
        }

        public int getHeroism_value() {
            return heroism_value;
        }

        public void setHeroism_value(int heroism_value) {
            this.heroism_value = heroism_value;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhoto_address() {
            return photo_address;
        }

        public void setPhoto_address(String photo_address) {
            this.photo_address = photo_address;
        }

        public String getPhoto_address5() {
            return photo_address5;
        }

        public void setPhoto_address5(String photo_address5) {
            this.photo_address5 = photo_address5;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getUsercpid() {
            return usercpid;
        }

        public void setUsercpid(int usercpid) {
            this.usercpid = usercpid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getWarning_number() {
            return warning_number;
        }

        public void setWarning_number(int warning_number) {
            this.warning_number = warning_number;
        }

        /**
         * Shares its type with HomeBean's two house lists, so any field change in
         * LivingLiveHousModelListBean affects this embedded record too. It is null until
         * setLivingHouseModel runs, after which getLivingHouseModel returns the same object that
         * was passed in.
         */
        private HomeBean.LivingLiveHousModelListBean livingHouseModel;

        public HomeBean.LivingLiveHousModelListBean getLivingHouseModel() {
            return livingHouseModel;
        }

        public void setLivingHouseModel(HomeBean.LivingLiveHousModelListBean livingHouseModel) {
            this.livingHouseModel = livingHouseModel;
        }
    }
}

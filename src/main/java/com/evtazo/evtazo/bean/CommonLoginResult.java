/*
 * Response wrapper for a login request: status and tips strings plus a nested DataBean with the
 * user's profile and account numbers. DataBean is a static nested class, so it can be created on
 * its own and attached with setData. Both classes only store and return values. Nothing here links
 * the contents of data to the status text, so data may be null whatever status says.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;

public class CommonLoginResult implements Serializable {

    /**
     * DataBean implements Serializable as well, so Java serialization of this object carries
     * data along with it.
     */
    private DataBean data;
    /**
     * status and tips are plain strings kept exactly as set; no parsing or checks happen here.
     */
    private String status;
    private String tips;

    /**
     * Returns the held DataBean itself, not a copy, so changes made through it show up in this
     * result.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * One flat record with no nesting. Nearly every field is an int defaulting to 0. The String
     * fields channelNumber, login_id, nickname, password, phone, photo_address, registrationID and
     * sex default to null.
     */
    public static class DataBean implements Serializable {

        private int age;
        private int answer;
        /**
         * boo, booleanlahei and boolearn_sealed are ints, not booleans, so they can hold any int
         * value; nothing here limits them to 0 and 1.
         */
        private int boo;
        private int booleanlahei;
        private int boolearn_sealed;
        /**
         * call_duration and call_rate are ints and keep whole numbers only, unlike the double coin
         * amounts in CallOverSummaryBean.
         */
        private int call_duration;
        private int call_rate;
        private String channelNumber;
        private int charm_value;
        private int coin;
        private int createtime;
        /**
         * Held apart from call_rate; no code here relates the two.
         */
        private int current_rates;
        private int giftnumber;
        private int heat_value;
        private int heroism_value;
        private int hongbaonumber;
        /**
         * id and userid are separate fields and nothing here requires them to match.
         * CallAccountBean keeps userid as a long, so passing this int there widens without loss,
         * while going the other way needs a cast.
         */
        private int id;
        private int infofull;
        private int is_show;
        private String login_id;
        private int moneylevel;
        private String nickname;
        /**
         * An ordinary non-transient field, so it is part of DataBean's Java serialized form and is
         * returned unchanged by getPassword.
         */
        private String password;
        private int personal_introduction_second;
        private String phone;
        private String photo_address;
        /**
         * platform is an int code stored unchecked.
         */
        private int platform;
        private int qiandaonumber;
        private String registrationID;
        /**
         * sex is a String here, while CallAccountBean and CallOverSummaryBean hold sex or gender
         * as int. Converting it needs parsing, and Integer.parseInt throws NumberFormatException
         * on non-numeric text or null.
         */
        private String sex;
        private int state;
        /**
         * createtime and updatetime are ints, so they cannot hold values above 2147483647.
         */
        private int updatetime;
        private int usercpid;
        private int userid;
        /**
         * vipstate, like state, is an int code with no range enforced here.
         */
        private int vipstate;
        private int warning_number;
        private int weektime;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getAnswer() {
            return answer;
        }

        public void setAnswer(int answer) {
            this.answer = answer;
        }

        public int getBoo() {
            return boo;
        }

        public void setBoo(int boo) {
            this.boo = boo;
        }

        public int getBooleanlahei() {
            return booleanlahei;
        }

        public void setBooleanlahei(int booleanlahei) {
            this.booleanlahei = booleanlahei;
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

        public String getChannelNumber() {
            return channelNumber;
        }

        public void setChannelNumber(String channelNumber) {
            this.channelNumber = channelNumber;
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

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public int getCurrent_rates() {
            return current_rates;
        }

        public void setCurrent_rates(int current_rates) {
            this.current_rates = current_rates;
        }

        public int getGiftnumber() {
            return giftnumber;
        }

        public void setGiftnumber(int giftnumber) {
            this.giftnumber = giftnumber;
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

        public int getHongbaonumber() {
            return hongbaonumber;
        }

        public void setHongbaonumber(int hongbaonumber) {
            this.hongbaonumber = hongbaonumber;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInfofull() {
            return infofull;
        }

        public void setInfofull(int infofull) {
            this.infofull = infofull;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public String getLogin_id() {
            return login_id;
        }

        public void setLogin_id(String login_id) {
            this.login_id = login_id;
        }

        public int getMoneylevel() {
            return moneylevel;
        }

        public void setMoneylevel(int moneylevel) {
            this.moneylevel = moneylevel;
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

        public int getPersonal_introduction_second() {
            return personal_introduction_second;
        }

        public void setPersonal_introduction_second(int personal_introduction_second) {
            this.personal_introduction_second = personal_introduction_second;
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

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public int getQiandaonumber() {
            return qiandaonumber;
        }

        public void setQiandaonumber(int qiandaonumber) {
            this.qiandaonumber = qiandaonumber;
        }

        public String getRegistrationID() {
            return registrationID;
        }

        public void setRegistrationID(String registrationID) {
            this.registrationID = registrationID;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(int updatetime) {
            this.updatetime = updatetime;
        }

        public int getUsercpid() {
            return usercpid;
        }

        public void setUsercpid(int usercpid) {
            this.usercpid = usercpid;
        }

        /**
         * Returns the int userid; CallAccountBean.setUserid takes a long, so this value can be
         * passed straight in.
         */
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getVipstate() {
            return vipstate;
        }

        public void setVipstate(int vipstate) {
            this.vipstate = vipstate;
        }

        public int getWarning_number() {
            return warning_number;
        }

        public void setWarning_number(int warning_number) {
            this.warning_number = warning_number;
        }

        public int getWeektime() {
            return weektime;
        }

        /**
         * As with every setter in DataBean, the value is stored without validation; weektime is
         * accepted even if negative.
         */
        public void setWeektime(int weektime) {
            this.weektime = weektime;
        }
    }
}

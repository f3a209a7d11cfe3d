/*
 * Wraps a list response: a status string, a tips string and a list of DataBean rows, one per user.
 * DataBean repeats 32 of the NewDetialsBean fields under the same names but is an unrelated class,
 * so moving data between the two means copying field by field. The rows leave out text details
 * such as password and signature, the extra photo slots and the living house model. Nothing here
 * sorts or filters, so rows keep the order of the list passed to setData.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;
import java.util.List;

public class RankingBean implements Serializable {

    /**
     * A String, so test it with equals; == compares references and can fail for equal text.
     */
    private String status;
    private String tips;
    /**
     * Null until setData runs, so callers must check it before iterating or reading its size.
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

    /**
     * Returns the stored list itself, so adding or removing rows through it changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference without copying it, so later changes to that list show
     * here too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so rows can be created without a RankingBean instance. Serializing the outer bean
     * also writes each row, and the list itself must be a serializable implementation.
     */
    public static class DataBean implements Serializable {

        /**
         * Each int starts at 0, so a row built without a value reads as zero rather than missing.
         */
        private int age;
        private int answer;
        /**
         * Kept as an int despite its name. No 0/1 limit applies, so any int is stored unchanged.
         */
        private int booleanlahei;
        private int boolearn_sealed;
        private int call_duration;
        private int call_rate;
        /**
         * charm_value, heat_value and heroism_value are plain ints with no ordering logic here.
         * Any ranking by them must be computed by the caller, for example by comparing
         * getCharm_value of two rows.
         */
        private int charm_value;
        private int coin;
        private int createtime;
        private int current_rates;
        private int giftnumber;
        private int heat_value;
        private int heroism_value;
        private int hongbaonumber;
        /**
         * id and userid are separate fields: a row with id 3 and userid 90 returns 3 from getId
         * and 90 from getUserid.
         */
        private int id;
        private int infofull;
        private int is_show;
        private int moneylevel;
        /**
         * nickname, phone, photo_address and sex are the row's only String fields, and each is
         * null until set.
         */
        private String nickname;
        private int personal_introduction_second;
        private String phone;
        private String photo_address;
        /**
         * No range or enum check; platform holds whatever int the setter receives.
         */
        private int platform;
        private int qiandaonumber;
        private String sex;
        private int state;
        private int updatetime;
        private int usercpid;
        private int userid;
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

        public int getBooleanlahei() {
            return booleanlahei;
        }

        public void setBooleanlahei(int booleanlahei) {
            this.booleanlahei = booleanlahei;
        }

        /**
         * Returns the int as stored, so a caller treating it as a flag must decide how nonzero
         * values count.
         */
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

        /**
         * Returns a single address; unlike NewDetialsBean, rows carry no second to sixth photo
         * slot.
         */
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

        /**
         * The last accessor of the row; like the others, it returns exactly what was last set, or
         * 0.
         */
        public int getWeektime() {
            return weektime;
        }

        public void setWeektime(int weektime) {
            this.weektime = weektime;
        }
    }
}

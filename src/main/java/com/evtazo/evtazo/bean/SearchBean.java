/*
 * Holds one user's profile as a mutable data carrier. Each private field has a matching getter
 * that returns it and a setter that overwrites it, with no checks, conversions or side effects.
 * Numeric fields are primitive int, so a field that was never set reads as 0, and String fields
 * read as null until set. The class implements Serializable, so Java serialization writes every
 * field, including the nested livingHouseModel reference declared at the end. No method reads any
 * other field, so the setters can be called in any order.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;

/**
 * Only the compiler-supplied no-argument constructor exists. A new instance starts with every int
 * at 0 and every reference at null, and callers fill it through the setters one field at a time.
 */
public class SearchBean implements Serializable {

    /**
     * userid and id are separate int fields with separate accessors. Setting one leaves the other
     * unchanged, so calling code must pick the one it needs.
     */
    private int userid;
    private String login_id;
    private int id;
    /**
     * provinceName and cityName are independent strings. Nothing here joins them, and neither
     * requires the other to be set.
     */
    private String provinceName;
    private String cityName;
    /**
     * state, is_show, vipstate and the other int flags below accept any int. No setter limits them
     * to a range, so the meaning of each value rests with whoever sets and reads it.
     */
    private int state;
    private int is_show;
    private String nickname;
    private String registrationID;
    /**
     * sex is kept as a String rather than an int, so checks against it must use string equality,
     * not numeric comparison.
     */
    private String sex;
    private String phone;
    private int vipstate;
    /**
     * photo_address and photo_address2 to photo_address6 are six separate fields with no array or
     * list behind them. Code that walks all photos must call each getter by name, and a null in
     * one slot does not shift the others.
     */
    private String photo_address;
    private int giftnumber;
    private int hongbaonumber;
    private int age;
    private String signature;
    private int booleanlahei;
    private String password;
    /**
     * updatetime, createtime and weektime are ints, so they hold values only up to 2147483647. The
     * setters store whatever int they receive without conversion.
     */
    private int updatetime;
    private int usercpid;
    private int createtime;
    private int platform;
    private int infofull;
    private int weektime;
    /**
     * coin and the counters below are plain ints with no lower bound, so negative values are
     * stored as given. An increment done outside this class can also wrap past Integer.MAX_VALUE
     * to a negative number.
     */
    private int coin;
    private int moneylevel;
    private int warning_number;
    private int qiandaonumber;
    private int heat_value;
    private int current_rates;
    private int heroism_value;
    private int charm_value;
    private int call_rate;
    /**
     * level is a String, unlike the int counters around it, so a reader that needs a numeric level
     * must parse it first.
     */
    private String level;
    private int boolearn_sealed;
    private int answer;
    private int call_duration;
    private int personal_introduction_second;
    /**
     * personal_introduction holds text, while personal_introduction_second is a separate int.
     * Setting one does not update the other.
     */
    private String personal_introduction;
    private String photo_address2;
    private String photo_address3;
    private String photo_address4;
    private String photo_address5;
    private String photo_address6;

    /**
     * Each accessor pair below only reads or writes its own field. For example, getAge after
     * setAge(25) returns 25, and on a never-set instance it returns 0.
     */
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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public String getPersonal_introduction() {
        return personal_introduction;
    }

    public void setPersonal_introduction(String personal_introduction) {
        this.personal_introduction = personal_introduction;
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

    public String getPhoto_address5() {
        return photo_address5;
    }

    public void setPhoto_address5(String photo_address5) {
        this.photo_address5 = photo_address5;
    }

    public String getPhoto_address6() {
        return photo_address6;
    }

    public void setPhoto_address6(String photo_address6) {
        this.photo_address6 = photo_address6;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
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

    public int getWeektime() {
        return weektime;
    }

    public void setWeektime(int weektime) {
        this.weektime = weektime;
    }

    /**
     * This field is declared after the accessors; Java gives a field the same meaning wherever it
     * sits in the class body. The reference is stored as passed, not copied, so changes made to
     * that object after setLivingHouseModel show through this bean.
     */
    private HomeBean.LivingLiveHousModelListBean livingHouseModel;

    /**
     * Returns null until setLivingHouseModel has been called with a non-null value.
     */
    public HomeBean.LivingLiveHousModelListBean getLivingHouseModel() {
        return livingHouseModel;
    }

    /**
     * When this bean is serialized and the field is non-null, the referenced object is written
     * too. Serialization then fails with NotSerializableException if that object's class does not
     * implement Serializable.
     */
    public void setLivingHouseModel(HomeBean.LivingLiveHousModelListBean livingHouseModel) {
        this.livingHouseModel = livingHouseModel;
    }

}

/*
 * Keeps a full user profile as one flat Serializable record: counters and flags as int, text as
 * String, six photo address slots, and a nested living house model. Every accessor only reads or
 * writes its own field, with no checks or conversions. No serialVersionUID is declared, so Java
 * computes one from the class shape. Adding, removing or retyping any member makes previously
 * serialized instances fail to load with InvalidClassException.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;

public class NewDetialsBean implements Serializable {

    /**
     * Each int field starts at 0, so an unset value and a real zero look the same to callers.
     */
    private int age;
    private int answer;
    /**
     * Both of these fields are plain ints. Nothing limits them to 0 or 1, so any int passed to the
     * setter is stored as given.
     */
    private int booleanlahei;
    private int boolearn_sealed;
    private int call_duration;
    private int call_rate;
    private int charm_value;
    /**
     * cityName and provinceName are separate Strings, and each stays null until its own setter
     * runs.
     */
    private String cityName;
    private int coin;
    /**
     * Stored as int, so this field and updatetime hold at most 2147483647.
     */
    private int createtime;
    private int current_rates;
    private int giftnumber;
    private int heat_value;
    private int heroism_value;
    private int hongbaonumber;
    /**
     * id and userid are distinct fields. Setting one leaves the other unchanged, so code must pick
     * the right getter.
     */
    private int id;
    private int infofull;
    private int is_show;
    /**
     * level is a String while moneylevel is an int, so the two cannot be compared directly.
     */
    private String level;
    private String login_id;
    private int moneylevel;
    private String nickname;
    /**
     * The field is not transient, so Java serialization writes it along with every other field of
     * the object.
     */
    private String password;
    private String personal_introduction;
    private int personal_introduction_second;
    private String phone;
    /**
     * These are six separate slots rather than an array. Code that needs all photos calls six
     * getters and must skip the ones left null.
     */
    private String photo_address;
    private String photo_address2;
    private String photo_address3;
    private String photo_address4;
    private String photo_address5;
    private String photo_address6;
    private int platform;
    private String provinceName;
    private int qiandaonumber;
    private String registrationID;
    /**
     * sex is a String rather than an int or enum, so compare it with equals and expect null when
     * it is unset.
     */
    private String sex;
    private String signature;
    private int state;
    private int updatetime;
    private int usercpid;
    private int userid;
    private int vipstate;
    private int warning_number;
    private int weektime;
    /**
     * Declared after the other ints, with its accessors placed before livingHouseModel. Its
     * position in the class has no effect on behaviour or on serialization, which matches fields
     * by name.
     */
    private int boo;
    public int getBoo() {
        return boo;
    }

    public void setBoo(int boo) {
        this.boo = boo;
    }
    /**
     * The only field of a non-String object type, and serializing this bean also serializes it.
     * That needs HomeBean.LivingLiveHousModelListBean to be Serializable whenever the field is
     * non-null. LiveTagBean holds the same type, so one instance can be passed between the two
     * beans through their setters.
     */
    private HomeBean.LivingLiveHousModelListBean livingHouseModel;

    /**
     * Returns the stored object itself, so changes made through it show in this bean.
     */
    public HomeBean.LivingLiveHousModelListBean getLivingHouseModel() {
        return livingHouseModel;
    }

    public void setLivingHouseModel(HomeBean.LivingLiveHousModelListBean livingHouseModel) {
        this.livingHouseModel = livingHouseModel;
    }

    /**
     * Accessors follow JavaBean naming, so java.beans introspection derives property names from
     * them exactly as spelled, such as call_duration and boolearn_sealed.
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

    /**
     * Returns id, which is independent of userid. For a bean with id 7 and userid 42, this gives 7
     * and getUserid gives 42.
     */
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

    /**
     * Returns the stored string as set, or null if it was never set.
     */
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

    /**
     * Gives the first slot only; getPhoto_address2 through getPhoto_address6 must be read
     * separately.
     */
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

    /**
     * Returns the int as stored; the bean defines no meaning or range for state values.
     */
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
     * Like every getter here, returns the last value passed to its setter, or the field default if
     * none was.
     */
    public int getWeektime() {
        return weektime;
    }

    public void setWeektime(int weektime) {
        this.weektime = weektime;
    }
}

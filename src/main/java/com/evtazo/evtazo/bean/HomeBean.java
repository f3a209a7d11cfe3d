/*
 * Serializable container for four lists of nested records: advert entries, first-level tag
 * entries, and two lists that share the LivingLiveHousModelListBean shape. Each nested type is a
 * static, Serializable record with only getters and setters, so Java serialization can write a
 * HomeBean and all its list elements together. LableChildBean.DataBean also reuses the
 * LivingLiveHousModelListBean shape, so changing its fields changes both places. No field is
 * initialized, so each list is null until its setter runs, and the setters keep the caller's list
 * object rather than a copy.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {

    /**
     * Null until setAdvertModelList is called. A caller that iterates getAdvertModelList() on a
     * fresh object gets a NullPointerException, not an empty loop.
     */
    private List<AdvertModelListBean> advertModelList;

    public List<AdvertModelListBean> getAdvertModelList() {
        return advertModelList;
    }

    public void setAdvertModelList(List<AdvertModelListBean> advertModelList) {
        this.advertModelList = advertModelList;
    }

    /**
     * Static nested, so instances are created without a HomeBean, e.g. new
     * HomeBean.AdvertModelListBean(), and they hold no hidden reference to one.
     */
    public static class AdvertModelListBean implements Serializable{

        private int id;
        private String address;
        private String detail;
        /**
         * type and site are bare int codes. Nothing here limits their values, and both read 0 when
         * unset.
         */
        private int type;
        private int createtime;
        private int site;
        private String ip;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSite() {
            return site;
        }

        public void setSite(int site) {
            this.site = site;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }
    }

    private List<FirstLabelModelListBean> firstLabelModelList;


    public List<FirstLabelModelListBean> getFirstLabelModelList() {
        return firstLabelModelList;
    }

    public void setFirstLabelModelList(List<FirstLabelModelListBean> firstLabelModelList) {
        this.firstLabelModelList = firstLabelModelList;
    }

    /**
     * Holds an int id plus a separate int tag_id and a String tag_name. Nothing here ties tag_name
     * to tag_id, so whoever fills the record must keep them consistent.
     */
    public static class FirstLabelModelListBean implements Serializable{

        private int id;
        private String tag_name;
        /**
         * sex is an int here, while LableChildBean.DataBean keeps sex as a String, so the two
         * cannot be compared without conversion.
         */
        private int sex;
        private int tag_id;
        private int createtime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getTag_id() {
            return tag_id;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }
    }

    /**
     * Its elements share the LivingLiveHousModelListBean type with livingYuYouHouseModelList
     * below, so any field added to that class appears in both lists.
     */
    private List<LivingLiveHousModelListBean> livingLiveHousModelList;

    public List<LivingLiveHousModelListBean> getLivingLiveHousModelList() {
        return livingLiveHousModelList;
    }

    public void setLivingLiveHousModelList(List<LivingLiveHousModelListBean> livingLiveHousModelList) {
        this.livingLiveHousModelList = livingLiveHousModelList;
    }

    /**
     * One record type serves livingLiveHousModelList, livingYuYouHouseModelList and
     * LableChildBean.DataBean.livingHouseModel. Several fields are declared after the accessors
     * that use them; Java resolves fields across the whole class body, so this ordering compiles
     * and behaves the same as declaring them first.
     */
    public static class LivingLiveHousModelListBean implements Serializable{

        private int id;
        private int create_userid;
        /**
         * house_id is a String while id is an int. Equal-looking values such as id 5 and house_id
         * "5" are of different types and compare unequal with equals.
         */
        private String house_id;
        private String house_name;
        private String house_notice;
        private String photo_address;
        private String tag_name;
        private String nickname;
        private int house_type;
        private int house_contenttype;
        private int is_del;
        private int updateTime;
        private int createTime;

        /**
         * noout and onlinenumber are declared next to their accessors in the middle of the class.
         * Like every int here, they read 0 when unset.
         */
        private int noout;
        public int getNoout() {
            return noout;
        }
        public void setNoout(int noout) {
            this.noout = noout;
        }

        private int onlinenumber;
        public int getOnlinenumber() {
            return onlinenumber;
        }
        public void setOnlinenumber(int onlinenumber) {
            this.onlinenumber = onlinenumber;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCreate_userid() {
            return create_userid;
        }

        public void setCreate_userid(int create_userid) {
            this.create_userid = create_userid;
        }

        public String getHouse_id() {
            return house_id;
        }

        public void setHouse_id(String house_id) {
            this.house_id = house_id;
        }

        public String getHouse_name() {
            return house_name;
        }

        public void setHouse_name(String house_name) {
            this.house_name = house_name;
        }

        public String getHouse_notice() {
            return house_notice;
        }

        public void setHouse_notice(String house_notice) {
            this.house_notice = house_notice;
        }

        public String getPhoto_address() {
            return photo_address;
        }

        public void setPhoto_address(String photo_address) {
            this.photo_address = photo_address;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getHouse_type() {
            return house_type;
        }

        public void setHouse_type(int house_type) {
            this.house_type = house_type;
        }

        public int getHouse_contenttype() {
            return house_contenttype;
        }

        public void setHouse_contenttype(int house_contenttype) {
            this.house_contenttype = house_contenttype;
        }

        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public int getTone_id() {
            return tone_id;
        }

        public void setTone_id(int tone_id) {
            this.tone_id = tone_id;
        }

        public int getFeature_id() {
            return feature_id;
        }

        public void setFeature_id(int feature_id) {
            this.feature_id = feature_id;
        }

        public String getFeature_name() {
            return feature_name;
        }

        public void setFeature_name(String feature_name) {
            this.feature_name = feature_name;
        }

        public String getTone_name() {
            return tone_name;
        }

        public void setTone_name(String tone_name) {
            this.tone_name = tone_name;
        }

        /**
         * Tone and feature each come as an int id plus a String name. Nothing here keeps each pair
         * in step.
         */
        private String tone_name ;
        private String feature_name ;
        private int feature_id ;
        private int tone_id ;

        public String getCreate_usersex() {
            return create_usersex;
        }

        public void setCreate_usersex(String create_usersex) {
            this.create_usersex = create_usersex;
        }
        /**
         * create_usersex is a String, unlike the int sex in FirstLabelModelListBean.
         */
        private String create_usersex ;

        public String getYuyou_single_identifier() {
            return yuyou_single_identifier;
        }

        public void setYuyou_single_identifier(String yuyou_single_identifier) {
            this.yuyou_single_identifier = yuyou_single_identifier;
        }

        private String yuyou_single_identifier ;

        public int getCall_duration() {
            return call_duration;
        }

        public void setCall_duration(int call_duration) {
            this.call_duration = call_duration;
        }

        /**
         * call_duration is an int, as are ConfessionLikeBean's callDuration and
         * LableChildBean.DataBean's call_duration, so values move between them without conversion.
         */
        private int call_duration;

        public int getIs_making() {
            return is_making;
        }

        public void setIs_making(int is_making) {
            this.is_making = is_making;
        }

        private int is_making;

        public String getCreate_mobile() {
            return create_mobile;
        }

        public void setCreate_mobile(String create_mobile) {
            this.create_mobile = create_mobile;
        }

        private String create_mobile;
    }
    /**
     * Second list of the same element type as livingLiveHousModelList. It is kept in its own
     * field, so the two lists are set and read independently. Null until
     * setLivingYuYouHouseModelList runs.
     */
    private List<LivingLiveHousModelListBean> livingYuYouHouseModelList;

    public List<LivingLiveHousModelListBean> getLivingYuYouHouseModelList() {
        return livingYuYouHouseModelList;
    }

    public void setLivingYuYouHouseModelList(List<LivingLiveHousModelListBean> livingYuYouHouseModelList) {
        this.livingYuYouHouseModelList = livingYuYouHouseModelList;
    }
}

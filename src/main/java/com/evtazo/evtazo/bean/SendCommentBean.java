/*
 * Carries one comment record as a mutable data holder. Private fields are paired with getters that
 * return them and setters that replace them, with no checks or side effects. Every numeric field
 * uses the Integer wrapper rather than int, so each can be null, which lets an unset value be told
 * apart from 0. Unlike several neighbouring beans, it does not implement Serializable.
 */
package com.evtazo.evtazo.bean;

public class SendCommentBean {

    /**
     * These fields are Integer, so assigning a getter result to an int, as in int n =
     * bean.getReply(), auto-unboxes the value. That throws NullPointerException when the field was
     * never set.
     */
    private Integer id;
    private Integer dynamicId;
    /**
     * The from-user and to-user groups mirror each other field for field but are stored
     * separately. Setting a from-user value never fills the matching to-user value.
     */
    private String fromUserToken;
    private String fromUserNickname;
    private String fromUserMobile;
    private String fromUserPhoto;
    private Integer fromUserSex;
    private String content;
    private Integer reply;
    private Integer praise;
    private String toUserToken;
    private String toUserNickname;
    private String toUserMobile;
    /**
     * createtime is an Integer, so it may be null, and any stored value is bounded by
     * Integer.MAX_VALUE. The setter keeps it exactly as passed.
     */
    private Integer createtime;
    private Integer isShow;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(Integer dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getFromUserToken() {
        return fromUserToken;
    }

    public void setFromUserToken(String fromUserToken) {
        this.fromUserToken = fromUserToken;
    }

    public String getFromUserNickname() {
        return fromUserNickname;
    }

    public void setFromUserNickname(String fromUserNickname) {
        this.fromUserNickname = fromUserNickname;
    }

    public String getFromUserMobile() {
        return fromUserMobile;
    }

    public void setFromUserMobile(String fromUserMobile) {
        this.fromUserMobile = fromUserMobile;
    }

    public String getFromUserPhoto() {
        return fromUserPhoto;
    }

    public void setFromUserPhoto(String fromUserPhoto) {
        this.fromUserPhoto = fromUserPhoto;
    }

    public Integer getFromUserSex() {
        return fromUserSex;
    }

    public void setFromUserSex(Integer fromUserSex) {
        this.fromUserSex = fromUserSex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getReply() {
        return reply;
    }

    public void setReply(Integer reply) {
        this.reply = reply;
    }

    public Integer getPraise() {
        return praise;
    }

    public void setPraise(Integer praise) {
        this.praise = praise;
    }

    public String getToUserToken() {
        return toUserToken;
    }

    public void setToUserToken(String toUserToken) {
        this.toUserToken = toUserToken;
    }

    public String getToUserNickname() {
        return toUserNickname;
    }

    public void setToUserNickname(String toUserNickname) {
        this.toUserNickname = toUserNickname;
    }

    public String getToUserMobile() {
        return toUserMobile;
    }

    public void setToUserMobile(String toUserMobile) {
        this.toUserMobile = toUserMobile;
    }

    public Integer getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Integer createtime) {
        this.createtime = createtime;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }
}

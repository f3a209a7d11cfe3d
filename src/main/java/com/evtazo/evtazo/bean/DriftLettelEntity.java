/*
 * Mutable record of a sender and receiver pair (token and mobile strings), a content type code,
 * text content, a seconds count, a creation value, a local sound string and a show flag, each
 * reached through a getter and setter. Unlike ConfessionLikeBean, it does not implement
 * Serializable, so writing an instance with Java serialization throws NotSerializableException.
 */
package com.evtazo.evtazo.bean;

public class DriftLettelEntity {

    private Integer id;

    private String fromUserToken;

    private String fromUserMobile;

    private String toUserToken;

    private String toUserMobile;

    private Integer contenttype;

    private String content;

    /**
     * The only field with an initializer. getSecond returns 0, not null, on a fresh object, but
     * setSecond(null) still stores null, so the zero default does not guarantee a non-null value.
     */
    private Integer second = 0;

    /**
     * Integer, so it holds values up to 2147483647 and is null until set.
     */
    private Integer createtime;

    private String localSound;

    private Integer isShow;

    public String getLocalSound() {
        return localSound;
    }

    public void setLocalSound(String localSound) {
        this.localSound = localSound;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFromUserToken() {
        return fromUserToken;
    }

    public void setFromUserToken(String fromUserToken) {
        this.fromUserToken = fromUserToken;
    }

    public String getFromUserMobile() {
        return fromUserMobile;
    }

    public void setFromUserMobile(String fromUserMobile) {
        this.fromUserMobile = fromUserMobile;
    }

    public String getToUserToken() {
        return toUserToken;
    }

    public void setToUserToken(String toUserToken) {
        this.toUserToken = toUserToken;
    }

    public String getToUserMobile() {
        return toUserMobile;
    }

    public void setToUserMobile(String toUserMobile) {
        this.toUserMobile = toUserMobile;
    }

    public Integer getContenttype() {
        return contenttype;
    }

    public void setContenttype(Integer contenttype) {
        this.contenttype = contenttype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getSecond() {
        return second;
    }

    public void setSecond(Integer second) {
        this.second = second;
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

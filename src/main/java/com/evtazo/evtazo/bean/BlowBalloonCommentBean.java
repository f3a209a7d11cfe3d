/*
 * Mutable record for one voice comment attached to a dynamic. It holds the sender's token,
 * nickname, mobile, photo and sex, the voice file name and length, praise and step counts,
 * rewarded coins, timestamps and display flags. Getters and setters store and return values
 * unchanged with no validation, so any rule on these values is left to the code that fills or
 * reads the bean.
 */
package com.evtazo.evtazo.bean;

public class BlowBalloonCommentBean {

    /**
     * Kept apart from id, so one comment can carry both its own id and a best-comment id; nothing
     * here relates the two.
     */
    private Integer bestCommontId;
    private Integer id;
    /**
     * Links the comment to its dynamic by id only; the bean holds no reference to that object.
     */
    private Integer dynamicId;
    private String fromUserToken;
    private String fromUserNickname;
    private String fromUserMobile;
    private String fromUserPhoto;
    private Integer fromUserSex;
    /**
     * commentVoiceName and commentVoiceLength describe the recording as sent; localSound, declared
     * further down, is a separate string that setLocalSound fills independently.
     */
    private String commentVoiceName;
    private Integer commentVoiceLength;
    private Integer praiseNumber;
    private Integer stepNumber;
    private Integer rewardedCoin;
    /**
     * Integer rather than int, so createtime and update read back as null when unset; unboxing
     * such a null into an int throws NullPointerException.
     */
    private Integer createtime;
    private Integer update;
    private Integer isShow;
    /**
     * Unlike the boxed counters above, isPraise and isStep are primitive ints, so they default to
     * 0 and can never read back as null.
     */
    private int isPraise;
    private int isStep;
    private Integer isRefunded;
    /**
     * Boxed like most fields here, so an unset isRefunded returns null rather than 0.
     */
    public Integer getIsRefunded() {
        return isRefunded;
    }

    public void setIsRefunded(Integer isRefunded) {
        this.isRefunded = isRefunded;
    }



    public Integer getBestCommontId() {
        return bestCommontId;
    }

    public void setBestCommontId(Integer bestCommontId) {
        this.bestCommontId = bestCommontId;
    }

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

    public String getCommentVoiceName() {
        return commentVoiceName;
    }

    public void setCommentVoiceName(String commentVoiceName) {
        this.commentVoiceName = commentVoiceName;
    }

    public Integer getCommentVoiceLength() {
        return commentVoiceLength;
    }

    public void setCommentVoiceLength(Integer commentVoiceLength) {
        this.commentVoiceLength = commentVoiceLength;
    }

    public Integer getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(Integer praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public Integer getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(Integer stepNumber) {
        this.stepNumber = stepNumber;
    }

    public Integer getRewardedCoin() {
        return rewardedCoin;
    }

    public void setRewardedCoin(Integer rewardedCoin) {
        this.rewardedCoin = rewardedCoin;
    }

    public Integer getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Integer createtime) {
        this.createtime = createtime;
    }

    public Integer getUpdate() {
        return update;
    }

    public void setUpdate(Integer update) {
        this.update = update;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsStep() {
        return isStep;
    }

    public void setIsStep(int isStep) {
        this.isStep = isStep;
    }

    /**
     * Declared after the accessors but behaves like any other field: nothing derives it from
     * commentVoiceName, and it stays null until setLocalSound is called.
     */
    private String localSound;

    public String getLocalSound() {
        return localSound;
    }

    public void setLocalSound(String localSound) {
        this.localSound = localSound;
    }
}

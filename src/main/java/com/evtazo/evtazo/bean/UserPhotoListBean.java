/*
 * Mutable data holder for one user photo: int fields for the id, the secret and show flags, the
 * sort order and two times, string fields for a remote address, a local path and a user token, and
 * one client-side boolean. Each accessor reads or writes its field directly with no checks, so
 * null strings and zero ints pass through unchanged. Unlike the two model classes beside it, it
 * does not implement Serializable.
 */
package com.evtazo.evtazo.bean;

public class UserPhotoListBean {
    private int createtime;
    private int id;
    private int isSecret;
    private int isShow;
    private String photoAddress;
    private String photoLocalPath;
    private int photoSort;
    private int updatetime;
    private String userToken;
    /**
     * Defaults to false and changes only through setAddIcon; under JavaBean naming its property is
     * addIcon, not isAddIcon.
     */
    private boolean isAddIcon = false;

    public boolean isAddIcon() {
        return isAddIcon;
    }

    public void setAddIcon(boolean addIcon) {
        isAddIcon = addIcon;
    }

    public String getPhotoLocalPath() {
        return photoLocalPath;
    }

    public void setPhotoLocalPath(String photoLocalPath) {
        this.photoLocalPath = photoLocalPath;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsSecret() {
        return isSecret;
    }

    public void setIsSecret(int isSecret) {
        this.isSecret = isSecret;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getPhotoAddress() {
        return photoAddress;
    }

    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }

    public int getPhotoSort() {
        return photoSort;
    }

    public void setPhotoSort(int photoSort) {
        this.photoSort = photoSort;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}

/*
 * Holds one user's display and state data as a JavaBean: a nickname and photo address, an int user
 * id, a house id kept as a String, and three boolean flags. Each setter writes only its own field,
 * so mute, locking and createMute change independently.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;

public class LiveOnWheatBean implements Serializable {
    private  String nikeName;
    private  String photoAddress;
    /**
     * A new instance has all three flags false until they are set, so isMute, isLocking and
     * isCreateMute read false for a bean built without them.
     */
    private boolean mute;
    private boolean locking;
    private int userId;
    private  String  house_id;
    private boolean createMute;

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getPhotoAddress() {
        return photoAddress;
    }

    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isLocking() {
        return locking;
    }

    public void setLocking(boolean locking) {
        this.locking = locking;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public boolean isCreateMute() {
        return createMute;
    }

    public void setCreateMute(boolean createMute) {
        this.createMute = createMute;
    }
}

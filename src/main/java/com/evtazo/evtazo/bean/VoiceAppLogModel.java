/*
 * Serializable record of one voice log entry: numeric ids, a mobile, a voice name, a reason text,
 * an integer success field and a creation time, all read and written directly through plain
 * accessors.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;

public class VoiceAppLogModel implements Serializable {
    private int id;
    private String mobile;
    private String voicename;
    private String reason;
    /**
     * Held as an int, not a boolean; no range is enforced, so any value set is stored and returned
     * as given, and it is 0 when never set.
     */
    private int issuccessful;
    private int voice_id;
    private int createtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVoicename() {
        return voicename;
    }

    public void setVoicename(String voicename) {
        this.voicename = voicename;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getIssuccessful() {
        return issuccessful;
    }

    public void setIssuccessful(int issuccessful) {
        this.issuccessful = issuccessful;
    }

    public int getVoice_id() {
        return voice_id;
    }

    public void setVoice_id(int voice_id) {
        this.voice_id = voice_id;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }
}

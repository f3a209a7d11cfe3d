/*
 * Holds which balloon user a message came from, the voice channel it refers to and when it was
 * sent. The accessors store and return these values as given, with no checks or logic.
 */
package com.evtazo.evtazo.bean;

public class BalloonChannelBean {
    private BalloonUserBean from_balloonUser;
    private String voiceChannel;
    /**
     * A boxed Long, so the send time stays null until setBalloonSendTime is called; the
     * two-argument constructor does not set it.
     */
    private Long balloonSendTime;

    public BalloonChannelBean(){

    }
    public BalloonChannelBean(BalloonUserBean from_balloonUser, String voiceChannel) {
        this.from_balloonUser = from_balloonUser;
        this.voiceChannel = voiceChannel;
    }

    public BalloonUserBean getFrom_balloonUser() {
        return from_balloonUser;
    }

    public void setFrom_balloonUser(BalloonUserBean from_balloonUser) {
        this.from_balloonUser = from_balloonUser;
    }

    public String getVoiceChannel() {
        return voiceChannel;
    }

    public void setVoiceChannel(String voiceChannel) {
        this.voiceChannel = voiceChannel;
    }
    public Long getBalloonSendTime() {
        return balloonSendTime;
    }

    public void setBalloonSendTime(Long balloonSendTime) {
        this.balloonSendTime = balloonSendTime;
    }
}

/*
 * A plain holder for one voiceChannel string, read and replaced through its getter and setter.
 */
package com.evtazo.evtazo.base;

public class UCSBean {
    private String voiceChannel;

    public String getVoiceChannel() {
        return voiceChannel;
    }

    public void setVoiceChannel(String voiceChannel) {
        this.voiceChannel = voiceChannel;
    }
}

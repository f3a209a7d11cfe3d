/*
 * Pairs an Agora RTM message with a peer id string so the two travel as one event object. Either
 * one can be replaced later through its setter.
 */
package com.evtazo.evtazo.event;

import io.agora.rtm.RtmMessage;

public class VoiceEvent {

    private RtmMessage rtmMessage;
    private String peerId;

    public VoiceEvent(RtmMessage rtmMessage, String peerId) {
        this.rtmMessage = rtmMessage;
        this.peerId = peerId;
    }

    public RtmMessage getRtmMessage() {
        return rtmMessage;
    }

    public void setRtmMessage(RtmMessage rtmMessage) {
        this.rtmMessage = rtmMessage;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }
}

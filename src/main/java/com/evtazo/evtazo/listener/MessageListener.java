package com.evtazo.evtazo.listener;

import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

/**
 * RTM channel events that manager.CallManager hands to every registered listener.
 */
public interface MessageListener {

    void onMessageReceived(RtmMessage message, RtmChannelMember member);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}

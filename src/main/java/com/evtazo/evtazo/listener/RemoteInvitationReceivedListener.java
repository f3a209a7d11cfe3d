package com.evtazo.evtazo.listener;

import io.agora.rtm.RemoteInvitation;

/**
 * Incoming call invitation, handed on by manager.CallManager.
 */
public interface RemoteInvitationReceivedListener {

    void onRemoteInvitationReceived(RemoteInvitation invitation);
}

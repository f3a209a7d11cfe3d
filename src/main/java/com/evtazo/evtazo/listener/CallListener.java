/*
 * Declares six callbacks split by side. The LocalInvitation callbacks concern a call this user
 * sent, and the RemoteInvitation callbacks a call this user received. Only the local accepted and
 * refused callbacks also carry the response string from the invitation.
 */
package com.evtazo.evtazo.listener;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

/**
 * Call-invitation events that manager.CallManager forwards to the invite screen.
 */
public interface CallListener {

    void onLocalInvitationAccepted(LocalInvitation localInvitation, String response);

    void onLocalInvitationRefused(LocalInvitation localInvitation, String response);

    void onLocalInvitationCanceled(LocalInvitation localInvitation);

    void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation);

    void onRemoteInvitationRefused(RemoteInvitation remoteInvitation);

    void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation);
}

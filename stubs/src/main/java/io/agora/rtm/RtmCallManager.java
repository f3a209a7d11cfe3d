// Stand-in for io.agora.rtm.RtmCallManager of the Agora RTM 1.x SDK (not served here). Written from the project's
// callers (manager/CallManager, ui/activity/CallInviteActivity). Invitations are routed between the RtmClients of this
// process: sending to a logged-in callee reaches its onRemoteInvitationReceived; accept/refuse/cancel reach both sides'
// listeners. Sending to an offline callee succeeds as a request and then fails with onLocalInvitationFailure(PEER_OFFLINE).
// A logout (or remote login) fails the pending invitations of that client on both sides. Invitations never expire.
// Callbacks are posted to the main Looper (see RtmClient); the listener is read when the event is delivered.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class RtmCallManager {
    private static final List<LocalInvitation> PENDING = new ArrayList<>();

    private final RtmClient client;
    private volatile RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(client, calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        synchronized (RtmClient.LOCK) {
            if (!check(client.userId != null, callback, ErrorInfo.NOT_LOGGED_IN, "not logged in")
                    || !check(invitation != null && invitation.caller == client && invitation.state == LocalInvitation.IDLE,
                    callback, ErrorInfo.INVALID_STATE, "invitation already sent or not from this client")) {
                return;
            }
            RtmClient.reply(callback, null, null);
            RtmClient callee = RtmClient.online(invitation.calleeId);
            if (callee == null) {
                invitation.state = LocalInvitation.FAILED;
                emit(this, l -> l.onLocalInvitationFailure(invitation, ErrorInfo.PEER_OFFLINE));
                return;
            }
            RemoteInvitation remote = new RemoteInvitation(invitation, callee, client.userId);
            invitation.remote = remote;
            invitation.state = LocalInvitation.SENT;
            PENDING.add(invitation);
            emit(this, l -> l.onLocalInvitationReceivedByPeer(invitation));
            emit(callee.callManager, l -> l.onRemoteInvitationReceived(remote));
        }
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        synchronized (RtmClient.LOCK) {
            if (!check(invitation != null && invitation.caller == client && invitation.state == LocalInvitation.SENT,
                    callback, ErrorInfo.INVALID_STATE, "no pending invitation to cancel")) {
                return;
            }
            end(invitation, LocalInvitation.CANCELED);
            RtmClient.reply(callback, null, null);
            emit(this, l -> l.onLocalInvitationCanceled(invitation));
            emit(invitation.remote.callee.callManager, l -> l.onRemoteInvitationCanceled(invitation.remote));
        }
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, callback, true);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, callback, false);
    }

    private void answer(RemoteInvitation remote, ResultCallback<Void> callback, boolean accept) {
        synchronized (RtmClient.LOCK) {
            if (!check(remote != null && remote.callee == client && remote.local.state == LocalInvitation.SENT,
                    callback, ErrorInfo.INVALID_STATE, "no pending invitation to answer")) {
                return;
            }
            LocalInvitation local = remote.local;
            end(local, accept ? LocalInvitation.ACCEPTED : LocalInvitation.REFUSED);
            RtmClient.reply(callback, null, null);
            RtmCallManager caller = local.caller.callManager;
            if (accept) {
                emit(this, l -> l.onRemoteInvitationAccepted(remote));
                // The response here is always the empty string, whereas the SDK passes the text
                // the callee set with RemoteInvitation.setResponse before accepting; the refusal
                // at 531 is the same.
                emit(caller, l -> l.onLocalInvitationAccepted(local, ""));
            } else {
                emit(this, l -> l.onRemoteInvitationRefused(remote));
                emit(caller, l -> l.onLocalInvitationRefused(local, ""));
            }
        }
    }

    /** Under RtmClient.LOCK: the client is going offline. */
    static void failInvitationsOf(RtmClient gone) {
        for (LocalInvitation local : new ArrayList<>(PENDING)) {
            RemoteInvitation remote = local.remote;
            if (local.caller == gone || remote.callee == gone) {
                end(local, LocalInvitation.FAILED);
                emit(local.caller.callManager, l -> l.onLocalInvitationFailure(local, ErrorInfo.PEER_OFFLINE));
                emit(remote.callee.callManager, l -> l.onRemoteInvitationFailure(remote, ErrorInfo.PEER_OFFLINE));
            }
        }
    }

    private static void end(LocalInvitation invitation, int state) {
        invitation.state = state;
        PENDING.remove(invitation);
    }

    private static boolean check(boolean ok, ResultCallback<Void> callback, int code, String description) {
        if (!ok) {
            RtmClient.reply(callback, null, new ErrorInfo(code, description));
        }
        return ok;
    }

    private static void emit(RtmCallManager target, Consumer<RtmCallEventListener> event) {
        // Each invitation event runs on the main Looper here, while the SDK calls its listeners on
        // a thread of its own, so listener code that touches views may work here and fail with the
        // SDK.
        RtmClient.post(() -> {
            RtmCallEventListener l = target.listener;
            if (l != null) {
                event.accept(l);
            }
        });
    }
}

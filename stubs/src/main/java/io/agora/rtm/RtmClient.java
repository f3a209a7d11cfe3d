// Stand-in for io.agora.rtm.RtmClient of the Agora RTM 1.x SDK (not served here; the real one is native and talks to
// Agora's servers). Written from the project's callers. All clients of one process form the "network": login puts a
// client in a static registry by user id, and online status, peer messages, channels (RtmChannel) and call invitations
// (RtmCallManager) are routed through that registry. A second client created by a test plays the other user.
// Threading: state changes happen inside the call; every ResultCallback and listener call is posted to the main Looper
// (under Robolectric: run when the main looper idles). Connection-state events are never sent.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RtmClient {
    static final Object LOCK = new Object();
    private static final Map<String, RtmClient> ONLINE = new HashMap<>();

    final RtmClientListener listener;
    final RtmCallManager callManager = new RtmCallManager(this);
    final List<RtmChannel> joinedChannels = new ArrayList<>();
    String userId; // null while logged out

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (context == null || appId == null || appId.isEmpty() || listener == null) {
            throw new IllegalArgumentException("RtmClient needs a context, an app id and a listener");
        }
        return new RtmClient(listener);
    }

    /** A user id logged in on another client of this process ends that client's session (as a remote login). */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        synchronized (LOCK) {
            if (userId == null || userId.trim().isEmpty()) {
                reply(callback, null, new ErrorInfo(ErrorInfo.INVALID_ARGUMENT, "invalid user id"));
            } else if (this.userId != null) {
                reply(callback, null, new ErrorInfo(ErrorInfo.ALREADY_LOGGED_IN, "already logged in as " + this.userId));
            } else {
                RtmClient previous = ONLINE.get(userId);
                if (previous != null) {
                    previous.endSession();
                }
                this.userId = userId;
                ONLINE.put(userId, this);
                reply(callback, null, null);
            }
        }
    }

    public void logout(ResultCallback<Void> callback) {
        synchronized (LOCK) {
            if (userId == null) {
                reply(callback, null, new ErrorInfo(ErrorInfo.NOT_LOGGED_IN, "not logged in"));
            } else {
                endSession();
                reply(callback, null, null);
            }
        }
    }

    /** Answers every asked id with true (logged in on a client of this process) or false. */
    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback) {
        synchronized (LOCK) {
            if (userId == null) {
                reply(callback, null, new ErrorInfo(ErrorInfo.NOT_LOGGED_IN, "not logged in"));
            } else if (peerIds == null || peerIds.isEmpty()) {
                reply(callback, null, new ErrorInfo(ErrorInfo.INVALID_ARGUMENT, "no peer ids"));
            } else {
                Map<String, Boolean> status = new HashMap<>();
                for (String id : peerIds) {
                    status.put(id, ONLINE.containsKey(id));
                }
                reply(callback, status, null);
            }
        }
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    /** Delivers a copy to the peer's RtmClientListener.onMessageReceived; an offline peer fails the send. */
    public void sendMessageToPeer(String peerId, RtmMessage message, ResultCallback<Void> callback) {
        synchronized (LOCK) {
            RtmClient peer = peerId == null ? null : ONLINE.get(peerId);
            if (userId == null) {
                reply(callback, null, new ErrorInfo(ErrorInfo.NOT_LOGGED_IN, "not logged in"));
            } else if (message == null) {
                reply(callback, null, new ErrorInfo(ErrorInfo.INVALID_ARGUMENT, "no message"));
            } else if (peer == null) {
                reply(callback, null, new ErrorInfo(ErrorInfo.PEER_OFFLINE, "peer " + peerId + " is offline"));
            } else {
                RtmMessage copy = message.copy();
                String from = userId;
                post(() -> peer.listener.onMessageReceived(copy, from));
                reply(callback, null, null);
            }
        }
    }

    /** Returns null for an empty channel id or a missing listener. */
    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        if (channelId == null || channelId.isEmpty() || listener == null) {
            return null;
        }
        return new RtmChannel(this, channelId, listener);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    /** Under LOCK: leaves the registry, every joined channel, and fails the invitations this client takes part in. */
    private void endSession() {
        if (ONLINE.get(userId) == this) {
            ONLINE.remove(userId);
        }
        for (RtmChannel channel : new ArrayList<>(joinedChannels)) {
            channel.leaveLocked();
        }
        RtmCallManager.failInvitationsOf(this);
        userId = null;
    }

    static RtmClient online(String userId) {
        return userId == null ? null : ONLINE.get(userId);
    }

    static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    static <T> void reply(ResultCallback<T> callback, T result, ErrorInfo error) {
        if (callback == null) {
            return;
        }
        post(() -> {
            if (error == null) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(error);
            }
        });
    }
}

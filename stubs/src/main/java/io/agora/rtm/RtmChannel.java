// Stand-in for io.agora.rtm.RtmChannel of the Agora RTM 1.x SDK (not served here). Written from the project's callers:
// channels of one process are matched by id in a static registry; members get onMemberJoined/onMemberLeft/
// onMemberCountUpdated and each other's channel messages. Callbacks are posted to the main Looper (see RtmClient).
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmChannel {
    private static final Map<String, List<RtmChannel>> CHANNELS = new HashMap<>();

    final RtmClient client;
    final String channelId;
    final RtmChannelListener listener;
    private RtmChannelMember member; // set while joined
    private boolean released;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public void join(ResultCallback<Void> callback) {
        synchronized (RtmClient.LOCK) {
            if (client.userId == null) {
                RtmClient.reply(callback, null, new ErrorInfo(ErrorInfo.NOT_LOGGED_IN, "not logged in"));
                return;
            }
            if (member != null || released) {
                RtmClient.reply(callback, null, new ErrorInfo(ErrorInfo.INVALID_STATE, "already joined or released"));
                return;
            }
            List<RtmChannel> members = CHANNELS.get(channelId);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelId, members);
            }
            members.add(this);
            member = new RtmChannelMember(client.userId, channelId);
            client.joinedChannels.add(this);
            RtmClient.reply(callback, null, null);
            RtmChannelMember joined = member;
            for (RtmChannel other : members) {
                if (other != this) {
                    // Member events here run on the main Looper, while the SDK calls channel
                    // listeners on a thread of its own.
                    RtmClient.post(() -> other.listener.onMemberJoined(joined));
                }
            }
            countChanged(members);
        }
    }

    public void leave(ResultCallback<Void> callback) {
        synchronized (RtmClient.LOCK) {
            if (member == null) {
                RtmClient.reply(callback, null, new ErrorInfo(ErrorInfo.INVALID_STATE, "not joined"));
            } else {
                leaveLocked();
                RtmClient.reply(callback, null, null);
            }
        }
    }

    /** Leaves if still joined; the channel object cannot be joined again. */
    public void release() {
        synchronized (RtmClient.LOCK) {
            if (member != null) {
                leaveLocked();
            }
            released = true;
        }
    }

    /** Delivers a copy to every other member's onMessageReceived. */
    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        synchronized (RtmClient.LOCK) {
            if (member == null) {
                RtmClient.reply(callback, null, new ErrorInfo(ErrorInfo.INVALID_STATE, "not joined"));
                return;
            }
            if (message == null) {
                RtmClient.reply(callback, null, new ErrorInfo(ErrorInfo.INVALID_ARGUMENT, "no message"));
                return;
            }
            RtmChannelMember from = member;
            for (RtmChannel other : CHANNELS.get(channelId)) {
                if (other != this) {
                    RtmMessage copy = message.copy();
                    RtmClient.post(() -> other.listener.onMessageReceived(copy, from));
                }
            }
            RtmClient.reply(callback, null, null);
        }
    }

    /** Under RtmClient.LOCK, while joined. */
    void leaveLocked() {
        List<RtmChannel> members = CHANNELS.get(channelId);
        members.remove(this);
        if (members.isEmpty()) {
            CHANNELS.remove(channelId);
        }
        client.joinedChannels.remove(this);
        RtmChannelMember left = member;
        member = null;
        for (RtmChannel other : members) {
            RtmClient.post(() -> other.listener.onMemberLeft(left));
        }
        countChanged(members);
    }

    private static void countChanged(List<RtmChannel> members) {
        int count = members.size();
        for (RtmChannel channel : members) {
            RtmClient.post(() -> channel.listener.onMemberCountUpdated(count));
        }
    }
}

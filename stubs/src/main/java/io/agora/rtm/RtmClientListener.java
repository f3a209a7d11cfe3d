// Stand-in for io.agora.rtm.RtmClientListener of the Agora RTM 1.x SDK (not served here). Written from the project's
// callers. This stand-in only ever calls onMessageReceived (peer messages); the others exist because callers override them.
package io.agora.rtm;

import java.util.Map;

public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenExpired();

    void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus);
}

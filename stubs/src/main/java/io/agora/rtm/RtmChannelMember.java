// Stand-in for io.agora.rtm.RtmChannelMember of the Agora RTM 1.x SDK (not served here). The project only passes it on,
// so the member's ids are package-private (readable by tests in package io.agora.rtm).
package io.agora.rtm;

public class RtmChannelMember {
    final String userId;
    final String channelId;

    RtmChannelMember(String userId, String channelId) {
        this.userId = userId;
        this.channelId = channelId;
    }
}

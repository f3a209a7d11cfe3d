// Stand-in for io.agora.rtm.RtmChannelListener of the Agora RTM 1.x SDK (not served here). Written from the project's
// callers. onAttributesUpdated is never called by this stand-in (channel attributes are not used).
package io.agora.rtm;

import java.util.List;

public interface RtmChannelListener {
    void onMemberCountUpdated(int memberCount);

    void onAttributesUpdated(List<RtmChannelAttribute> attributes);

    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}

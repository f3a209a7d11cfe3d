// Stand-in for io.agora.rtm.RtmChannelAttribute of the Agora RTM 1.x SDK (not served here). The project only names the
// type (RtmChannelListener.onAttributesUpdated), so it has no members.
package io.agora.rtm;

public class RtmChannelAttribute {
}

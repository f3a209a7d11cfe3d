// Stand-in for io.agora.rtm.LocalInvitation of the Agora RTM 1.x SDK (not served here): the caller's side of a call
// invitation, made by RtmCallManager.createLocalInvitation. Fields are package-private (readable by tests in io.agora.rtm).
package io.agora.rtm;

public class LocalInvitation {
    static final int IDLE = 0, SENT = 1, ACCEPTED = 2, REFUSED = 3, CANCELED = 4, FAILED = 5;

    final RtmClient caller;
    final String calleeId;
    String channelId;
    String content;
    int state = IDLE;
    RemoteInvitation remote;

    LocalInvitation(RtmClient caller, String calleeId) {
        this.caller = caller;
        this.calleeId = calleeId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

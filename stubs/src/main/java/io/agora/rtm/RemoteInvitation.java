// Stand-in for io.agora.rtm.RemoteInvitation of the Agora RTM 1.x SDK (not served here): the callee's side of a call
// invitation. The project reads only the content; caller id and channel id are package-private (tests in io.agora.rtm).
package io.agora.rtm;

public class RemoteInvitation {
    final LocalInvitation local;
    final RtmClient callee;
    final String callerId;
    final String channelId;
    final String content;

    RemoteInvitation(LocalInvitation local, RtmClient callee, String callerId) {
        this.local = local;
        this.callee = callee;
        this.callerId = callerId;
        this.channelId = local.channelId;
        this.content = local.content;
    }

    /** The text the caller set with LocalInvitation.setContent. */
    public String getContent() {
        return content;
    }
}

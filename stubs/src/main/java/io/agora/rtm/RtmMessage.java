// Stand-in for io.agora.rtm.RtmMessage of the Agora RTM 1.x SDK (not served here). Written from the project's callers:
// a text message made by RtmClient.createMessage(). Receivers get their own copy.
package io.agora.rtm;

public class RtmMessage {
    private String text;

    RtmMessage() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    RtmMessage copy() {
        RtmMessage copy = new RtmMessage();
        copy.text = text;
        return copy;
    }
}

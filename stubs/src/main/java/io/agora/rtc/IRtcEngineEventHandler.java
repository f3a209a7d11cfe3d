// Stand-in for io.agora.rtc.IRtcEngineEventHandler of the Agora RTC 3.x SDK (not served here). Written from the
// project's callers (manager/AgoraManager): an abstract class whose callbacks do nothing until overridden.
// The stand-in RtcEngine never sends onRejoinChannelSuccess or onConnectionStateChanged (no network to lose).
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** Statistics of a finished channel session; the project only passes it on, so it carries nothing. */
    public static class RtcStats {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }
}

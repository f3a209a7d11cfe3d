/*
 * Declares seven callbacks, one for each engine event, each receiving the engine's own arguments:
 * channel name, numeric uid, elapsed time, session stats, or a state or reason code.
 */
package com.evtazo.evtazo.listener;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * RTC engine events that manager.AgoraManager forwards to the call/live service.
 */
public interface AgoraListener {

    void onJoinSuccess(String channel, int uid, int elapsed);

    void onRejoinSuccess(String channel, int uid, int elapsed);

    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onConnectionStateChanged(int state, int reason);

    void onAudioMixingStateChanged(int state, int reason);
}

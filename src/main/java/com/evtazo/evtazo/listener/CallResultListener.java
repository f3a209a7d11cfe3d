package com.evtazo.evtazo.listener;

import io.agora.rtm.ErrorInfo;

/**
 * Result of an invitation operation of manager.CallManager; tag is "send", "cancel", "refuse" or "accept".
 */
public interface CallResultListener {

    void onSuccess(String tag, Void v);

    void onFailure(String tag, ErrorInfo errorInfo);
}

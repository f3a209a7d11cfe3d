package com.evtazo.evtazo.utils;

import android.util.Log;

/**
 * Debug log of the app under one tag.
 */
public class LogUtil {

    private static final String TAG = "evtazo";

    public static void showLog(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

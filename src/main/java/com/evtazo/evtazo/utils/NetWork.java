package com.evtazo.evtazo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check; getInstance(Context) must run before isConnectInternet().
 */
public class NetWork {

    private static NetWork instance;
    private final Context context;

    private NetWork(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized NetWork getInstance(Context context) {
        if (instance == null) instance = new NetWork(context);
        return instance;
    }

    /** True if there is a connected network. */
    public static boolean isConnectInternet() {
        if (instance == null) return false;
        ConnectivityManager cm = (ConnectivityManager) instance.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

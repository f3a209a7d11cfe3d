package com.evtazo.evtazo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.solsazo.MainApplication;

/**
 * Version of the installed app.
 */
public class PackageUtil {

    /** versionCode of this app, 0 if unknown. */
    public static int gettVersionCode() {
        Context context = MainApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

package com.evtazo.evtazo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsazo.MainApplication;

/**
 * Wrapper of one SharedPreferences file; getInstance() is the app's default file.
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil instance;
    private final SharedPreferences sp;

    public SharedPreferencesUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil(MainApplication.getInstance(), "app_config");
        }
        return instance;
    }

    public SharedPreferences.Editor getEditor() {
        return sp.edit();
    }

    public String getStringValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putStringValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBooleanValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getIntValue(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putIntValue(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}

// Stand-in for com.facebook.react.bridge.ReactContextBaseJavaModule of React Native (the JS host cannot run here):
// the base of the project's bridge modules (com/solsazo/*Module.java).
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

public abstract class ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    /** The name the host registers the module under. */
    public abstract String getName();

    /** Constants exported to the host; none unless overridden. */
    public Map<String, Object> getConstants() {
        return null;
    }

    protected final Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }
}

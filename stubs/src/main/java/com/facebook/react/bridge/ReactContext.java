// Stand-in for com.facebook.react.bridge.ReactContext of React Native (the JS host cannot run here). A ContextWrapper
// (startActivity, registerReceiver etc. go to the wrapped Context) that the host program drives: it sets the current
// activity and forwards activity results with onActivityResult. Events emitted through
// getJSModule(RCTDeviceEventEmitter.class) are logged and recorded (getEmittedEvents), as no JS side exists.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    private static final String TAG = "ReactContext";

    private final List<ActivityEventListener> activityEventListeners = new CopyOnWriteArrayList<>();
    private final List<Pair<String, Object>> emittedEvents = new CopyOnWriteArrayList<>();
    private final DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter = (eventName, data) -> {
        Log.i(TAG, "event " + eventName + ": " + data);
        emittedEvents.add(new Pair<>(eventName, data));
    };
    private volatile Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Host side: the activity the modules should use (null when none is in front). */
    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityEventListeners.add(listener);
    }

    /** Host side: hands an activity result to every registered listener. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : activityEventListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** Only the device event emitter exists here. */
    public <T> T getJSModule(Class<T> moduleInterface) {
        if (moduleInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return moduleInterface.cast(eventEmitter);
        }
        throw new IllegalArgumentException("no JS module " + moduleInterface.getName() + " in this stand-in");
    }

    /** Host side: the (name, data) pairs emitted so far, oldest first. */
    public List<Pair<String, Object>> getEmittedEvents() {
        return Collections.unmodifiableList(emittedEvents);
    }
}

// Stand-in for com.facebook.react.modules.core.DeviceEventManagerModule of React Native (the JS host cannot run here).
// Only its nested emitter interface is used; ReactContext.getJSModule supplies a logging/recording implementation.
package com.facebook.react.modules.core;

public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}

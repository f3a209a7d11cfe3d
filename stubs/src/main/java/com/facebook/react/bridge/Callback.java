// Stand-in for com.facebook.react.bridge.Callback of React Native (the JS host cannot run here). The host implements it.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}

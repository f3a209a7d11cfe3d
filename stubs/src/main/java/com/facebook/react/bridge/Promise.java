// Stand-in for com.facebook.react.bridge.Promise of React Native (the JS host cannot run here). The host program
// implements it; only the calls the project's modules make.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}

// Stand-in for com.facebook.react.bridge.ReactApplicationContext of React Native (the JS host cannot run here): the
// ReactContext a host program creates around its Context and passes to the modules' constructors.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context);
    }
}

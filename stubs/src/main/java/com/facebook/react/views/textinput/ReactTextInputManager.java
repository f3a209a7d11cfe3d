// Stand-in for com.facebook.react.views.textinput.ReactTextInputManager of React Native (the JS host cannot run here).
// The project only uses its log tag (com/solsazo/HuaWeiModule).
package com.facebook.react.views.textinput;

public final class ReactTextInputManager {
    public static final String TAG = "ReactTextInputManager";

    private ReactTextInputManager() {
    }
}

// Stand-in for com.facebook.react.bridge.ActivityEventListener of React Native (the JS host cannot run here).
// ReactContext.onActivityResult dispatches to it.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

public interface ActivityEventListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}

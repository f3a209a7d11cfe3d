/*
 * When run, hides the notice by passing the listener's context and view to hideNotice on the
 * listener's notice.
 */
package com.huawei.hms.jos.games.d;

import android.content.Context;
import android.view.View;

class ShowAnimationRunnable implements Runnable {
    final ShowAnimationListener listener;

    ShowAnimationRunnable(ShowAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        final Context context = listener.context;
        final View view = listener.view;
        listener.notice.hideNotice(context, view);
    }
}

/*
 * Schedules the banner's slide-out. When the slide-in animation ends, a ShowAnimationRunnable
 * built from this listener is posted to the main thread with a DISPLAY_MILLIS delay. The start and
 * repeat callbacks do nothing.
 */
package com.huawei.hms.jos.games.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

/**
 * Listener of the banner's slide-in: once it has ended the banner stays DISPLAY_MILLIS, then ShowAnimationRunnable
 * slides it out.
 */
class ShowAnimationListener implements Animation.AnimationListener {

    static final long DISPLAY_MILLIS = 3000;

    /**
     * These fields are kept for the ShowAnimationRunnable that receives this listener.
     */
    final AchievementNotice notice;
    final Context context;
    final View view;

    ShowAnimationListener(AchievementNotice notice, Context context, View view) {
        this.notice = notice;
        this.context = context;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The Handler is bound to the main looper, so the slide-out runs on the UI thread
        // whichever thread posts it.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowAnimationRunnable(this), DISPLAY_MILLIS);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Shows a slide-in notice as an overlay window on top of an activity, and the shared singleton
 * holds at most one notice at a time. show builds the view and the window parameters on the
 * caller's thread, then posts addView to the main looper. Once the window is added, the view
 * slides in from the left; hideNotice slides it back out and removes the window. The notice field
 * is the shared state: a new show removes the previous view first, the posted task checks that its
 * view is still current, and removeNotice always clears the field.
 */
package com.huawei.hms.jos.games.d;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.huawei.hms.support.api.game.e.e;
import com.huawei.hms.support.log.HMSLog;

public class AchievementNotice {
    private static AchievementNotice instance = new AchievementNotice();
    private boolean portrait;
    private NoticeView notice;

    public static AchievementNotice getInstance() {
        return instance;
    }

    /**
     * A null or empty name is logged and replaced by an empty string rather than ending the call.
     * An activity that is null, finishing or destroyed turns the call into a logged no-op.
     */
    public void show(final Activity activity, String achievementName) {
        if (TextUtils.isEmpty(achievementName)) {
            HMSLog.e("AchievementFinishNotice", "achievementName is null");
            achievementName = "";
        }

        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (this.notice != null) {
                HMSLog.e("AchievementFinishNotice", "achievementNotice is not null");
                this.removeNotice(activity);
            }

            try {
                final WindowManager.LayoutParams params = this.createLayoutParams(activity);
                this.notice = new NoticeView(activity, achievementName);
                // x and y are offsets from the top-start corner.
                params.gravity = Gravity.TOP | Gravity.START;
                // The offsets come from e.a with 8 for x and 24 for y; y is recomputed from 32
                // when the screen is in portrait.
                params.x = e.a(activity, 8.0F);
                params.y = e.a(activity, 24.0F);
                // the offset follows the current orientation
                this.portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                if (this.portrait) {
                    params.y = e.a(activity, 32.0F);
                }
                // addView runs later on the main thread under its own catch; the catch below covers
                // failures in the setup here.
                final WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
                final View noticeTopView = this.notice.getTopNoticeView();
                final NoticeView noticeView = this.notice;
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    public void run() {
                        // If another show replaced the notice before this task ran, noticeView no
                        // longer matches the field and the stale view is never added. The activity
                        // is checked again because it may have finished in the meantime.
                        if (windowManager != null && noticeView == AchievementNotice.this.notice
                                && !activity.isFinishing() && !activity.isDestroyed()) {
                            try {
                                windowManager.addView(noticeView, params);
                                AchievementNotice.this.showNotice(activity, noticeTopView);
                            } catch (Exception exception) {
                                HMSLog.e("AchievementFinishNotice", "add achievementNotice exception");
                                AchievementNotice.this.removeNotice(activity);
                            }
                        }

                    }
                });
            } catch (Throwable throwable) {
                HMSLog.e("AchievementFinishNotice", "show Async achievementNotice exception");
                // The view is hidden before removal, so nothing stays visible if removeView fails.
                if (this.notice != null) {
                    this.notice.setVisibility(View.GONE);
                }

                this.removeNotice(activity);
            }

        } else {
            HMSLog.e("AchievementFinishNotice", "activity is invalid");
        }
    }

    private WindowManager.LayoutParams createLayoutParams(Context context) {
        WindowManager.LayoutParams params;
        // show always passes an Activity, so from show, API 26 and later use an application
        // window. The other cases build a toast-type window that also lets touches outside it pass
        // to the windows behind.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context instanceof Activity) {
                params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT);
            } else {
                params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_TOAST,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSPARENT);
            }
        } else {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_TOAST,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSPARENT);
        }

        return params;
    }

    private void removeNotice(Context context) {
        if (context != null && this.notice != null) {
            try {
                WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                if (manager != null) {
                    manager.removeView(this.notice);
                }
            } catch (Exception exception) {
                HMSLog.e("AchievementFinishNotice", "remove achievementNotice exception");
            } finally {
                // The field is cleared in finally, so even a failed removeView leaves no current
                // notice and the next show starts fresh.
                this.notice = null;
            }
        }

    }

    private void showNotice(Context context, View view) {
        if (context != null && view != null) {
            HMSLog.i("AchievementFinishNotice", "showAchievementNotice start.");
            // The view moves horizontally from one width to the left back to its place over 500
            // ms. The listener receives this instance, the context and the view.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            animation.setDuration(500L);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setAnimationListener(new ShowAnimationListener(this, context, view));
            view.startAnimation(animation);
        }
    }

    void hideNotice(final Context context, final View view) {
        // A null view, or one already GONE, is skipped, so a second hide request neither animates
        // nor removes again.
        if (view != null && view.getVisibility() != View.GONE) {
            HMSLog.i("AchievementFinishNotice", "hideAchievementNotice start.");
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            animation.setDuration(500L);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setAnimationListener(new AchievementNotice.AnimationListenerAdapter() {
                // When the animation ends, the view is set GONE and its window is removed through
                // getInstance.
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                    AchievementNotice.getInstance().removeNotice(context);
                }
            });
            view.startAnimation(animation);
        }
    }

    /**
     * No-op implementation of all three callbacks, so an anonymous subclass overrides only the one
     * it needs.
     */
    public class AnimationListenerAdapter implements Animation.AnimationListener {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }
}

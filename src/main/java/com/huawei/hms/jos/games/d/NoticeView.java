/*
 * Builds the achievement banner in code, with no layout file. The constructor makes a vertical bar
 * with a rounded background and two single-line white labels, and wraps it in this FrameLayout.
 * getTopNoticeView hands out only the inner bar, so the animation moves the bar and not the frame.
 * Sizes go through dp, so padding and corners scale with screen density.
 */
package com.huawei.hms.jos.games.d;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The achievement banner AchievementNotice adds as a window: a rounded dark bar with a title line and the
 * achievement's name. getTopNoticeView() is the bar itself, which the notice slides in and out.
 */
public class NoticeView extends FrameLayout {

    private final LinearLayout topNoticeView;

    public NoticeView(Activity activity, String achievementName) {
        super(activity);
        // With a density of 1.5, dp(12) gives 18 px of side padding, and pad / 2 gives 9 px at the
        // top and bottom.
        int pad = dp(12);
        topNoticeView = new LinearLayout(activity);
        topNoticeView.setOrientation(LinearLayout.VERTICAL);
        topNoticeView.setGravity(Gravity.CENTER_VERTICAL);
        topNoticeView.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6202020);
        background.setCornerRadius(dp(8));
        topNoticeView.setBackground(background);
        // The title line uses 12sp and the name below it uses 15sp; because both are single-line,
        // a long name stays on one row.
        topNoticeView.addView(line(activity, "成就达成", 12));
        topNoticeView.addView(line(activity, achievementName, 15));
        // WRAP_CONTENT sizes the bar to its text rather than letting it fill the frame.
        addView(topNoticeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public View getTopNoticeView() {
        return topNoticeView;
    }

    private static TextView line(Activity activity, String text, int sp) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setSingleLine(true);
        return tv;
    }

    private int dp(int value) {
        // The int cast truncates the pixel value, so with a density of 1.33, dp(8) gives 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

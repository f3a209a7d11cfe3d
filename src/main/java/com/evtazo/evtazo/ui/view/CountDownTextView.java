package com.evtazo.evtazo.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Get code" button: start() (once the code was sent) runs a countdown ("60s") during which clicks are ignored;
 * afterwards the original text comes back.
 */
public class CountDownTextView extends AppCompatTextView {

    private long countDownMillis = 60_000;
    private int normalColor;
    private int countingColor;
    private boolean colorsSet;
    private CharSequence normalText;
    private CountDownTimer timer;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountDownMillis(long millis) {
        this.countDownMillis = millis;
    }

    /** Colour resources for the idle and the counting state. */
    public void setCountDownColor(int normalColorRes, int countingColorRes) {
        normalColor = getResources().getColor(normalColorRes, null);
        countingColor = getResources().getColor(countingColorRes, null);
        colorsSet = true;
        if (timer == null) setTextColor(normalColor);
    }

    /** The listener runs on a click that comes while not counting; clicks while counting are ignored. */
    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer != null) return;
                l.onClick(v);
            }
        });
    }

    public boolean isCounting() {
        return timer != null;
    }

    public void start() {
        if (timer != null) return;
        normalText = getText();
        if (colorsSet) setTextColor(countingColor);
        timer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    private void reset() {
        if (timer != null) timer.cancel();
        timer = null;
        setText(normalText);
        if (colorsSet) setTextColor(normalColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) reset();
        super.onDetachedFromWindow();
    }
}

// Stand-in for SnappingStepper (com.bigkoo.snappingstepper; not served by the registry here), written
// from the app's calls: a row "-  value  +"; the buttons step the value (never below the minimum)
// and tell the listener. setValue does not tell it. Backgrounds and text colour take resource ids.
package com.bigkoo.snappingstepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.snappingstepper.listener.SnappingStepperValueChangeListener;

public class SnappingStepper extends LinearLayout {
    private final TextView minus, content, plus;
    private int value;
    private int minValue;
    private SnappingStepperValueChangeListener listener;

    public SnappingStepper(Context context) {
        this(context, null);
    }

    public SnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        minus = cell("-");
        content = cell("0");
        plus = cell("+");
        LayoutParams side = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(minus, side);
        addView(content, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(plus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        minus.setOnClickListener(v -> step(-1));
        plus.setOnClickListener(v -> step(1));
    }

    private TextView cell(String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        t.setPadding(pad, 0, pad, 0);
        return t;
    }

    private void step(int delta) {
        int next = Math.max(minValue, value + delta);
        if (next == value) return;
        setValue(next);
        if (listener != null) listener.onValueChange(this, value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, value);
        content.setText(String.valueOf(this.value));
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (value < minValue) setValue(minValue);
    }

    public void setContentBackground(int drawableRes) {
        content.setBackgroundResource(drawableRes);
    }

    public void setButtonBackGround(int drawableRes) {
        minus.setBackgroundResource(drawableRes);
        plus.setBackgroundResource(drawableRes);
    }

    public void setContentTextColor(int colorRes) {
        content.setTextColor(getResources().getColor(colorRes, getContext().getTheme()));
    }

    public void setOnValueChangeListener(SnappingStepperValueChangeListener listener) {
        this.listener = listener;
    }
}

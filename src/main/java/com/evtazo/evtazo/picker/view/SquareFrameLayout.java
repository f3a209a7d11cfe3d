/*
 * FrameLayout that measures as a square: it takes its normal measured width and uses it for the
 * height too. The constructors only pass their arguments to FrameLayout.
 */
package com.evtazo.evtazo.picker.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * describe: 高度与宽度相等的FrameLayout
 */

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, which is why it carries
     * this annotation.
     */
    @TargetApi(21)
    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured height is replaced by the width. For example, 300 by 500 becomes 300 by
        // 300. Children were already measured by super against the original height spec.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

}

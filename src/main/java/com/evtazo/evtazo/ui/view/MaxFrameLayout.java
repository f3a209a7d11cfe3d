/*
 * Caps a FrameLayout's height at a value read from XML. When a positive maximum is set, measuring
 * asks the children to fit within that height; otherwise it measures as a plain FrameLayout.
 */
package com.evtazo.evtazo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solsazo.R;

/**
 * 设置FrameLayout最大高度
 */
public class MaxFrameLayout extends FrameLayout {
    private int mMaxHeight;

    public MaxFrameLayout(Context context) {
        super(context);
    }

    public MaxFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context, attrs);
    }

    public MaxFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightFrameLayout);
        // 下标0为最大高度属性
        mMaxHeight = ta.getLayoutDimension(0, mMaxHeight);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            // An AT_MOST spec replaces the parent's height spec outright, so the cap applies in
            // place of the parent's own limit.
            int maxHeightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, maxHeightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

/*
 * A ViewPager that gives horizontal drags to itself and vertical drags to a scrolling parent, and
 * sizes its height to the page being shown. Touch dispatch switches parent interception for each
 * move by comparing the horizontal and vertical distance. Measuring finds the non-decor child
 * nearest the scroll position and takes its height, and a layout request on each scroll step keeps
 * that height up to date during a swipe.
 */
package com.evtazo.evtazo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图-可嵌套ScrollView
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Raw screen coordinates from the previous event, so each move is measured against the one
     * before it.
     */
    int lastX = -1;
    int lastY = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        // These start at zero on every event, so each comparison looks only at the latest move
        // step, not the whole gesture.
        int dealtX = 0;
        int dealtY = 0;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 第一次执行，记录下起点位置
                lastX = x;
                lastY = y;
                // 按下时禁止父容器拦截，后续事件交由本控件处理
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动中...对比之前位置，得到此时移动的距离

                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);
                // 横向移动不小于纵向移动时禁止父容器拦截，否则交给父容器
                if (dealtX >= dealtY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // The event always goes on to the normal ViewPager handling, whatever was decided about
        // the parent.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度按当前子View来定

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the page child laid out nearest the current scroll position, since the child
        // index is not the page position.
        View child = findShownChild();
        if (child != null) {
            // The child is measured again with the pager's own specs so its height reflects this
            // width before it is read.
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int childHeight = measureHeight(heightMeasureSpec, child);
        setMeasuredDimension(getMeasuredWidth(), childHeight);

    }


    private View findShownChild() {
        // Scroll position plus left padding is where the current page's left edge lies; for
        // example, with scrollX 1080 and children at 0, 1080 and 2160, the middle child is chosen.
        int target = getScrollX() + getPaddingLeft();
        View best = null;
        int bestDist = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (((LayoutParams) c.getLayoutParams()).isDecor) {
                continue;
            }
            int d = Math.abs(c.getLeft() - target);
            if (d < bestDist) {
                bestDist = d;
                best = c;
            }
        }
        return best;
    }

    private int measureHeight(int heightMeasureSpec, View child) {
        int result = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An exact height wins; otherwise the child's height is used, capped by AT_MOST, and it is
        // 0 when no child was found.
        if (heightMode == MeasureSpec.EXACTLY) {
            // 就这一个值
            result = heightSize;
        } else {
            result = child != null ? child.getMeasuredHeight() : 0;
            if (heightMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, heightSize);
            }
        }

        return result;
    }
    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Asks for a new measure on every scroll step, so the height follows whichever page is
        // nearest during a swipe.
        requestLayout();
    }
}

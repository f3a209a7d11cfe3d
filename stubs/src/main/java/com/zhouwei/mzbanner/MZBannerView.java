// Stand-in for MZBannerView (not served by the registry here), written from the app's calls.
// A ViewPager of pages made by MZViewHolders, with dot indicators, page clicks and auto-advance
// (every delayedTime ms, sliding over duration ms, wrapping back to the first page).
// Not generic: the app uses the type raw from Kotlin.
package com.zhouwei.mzbanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView extends FrameLayout {
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> pages = new ArrayList<>();
    private MZHolderCreator<?> creator;
    private BannerPageClickListener clickListener;
    private int delayedTime = 3000;
    private int duration = 800;
    private boolean running;
    private boolean indicatorVisible = true;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            int count = pages.size();
            if (count > 1) {
                if (pager.getCurrentItem() + 1 >= count) pager.setCurrentItem(0, true);
                else slideToNext();
            }
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        // The attribute set reaches only FrameLayout; MZBannerView also reads its own XML
        // attributes, such as the MZ page mode and looping, so this stub always shows plain
        // full-width pages.
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
            }
        });
    }

    /** Shows one page per item; each page's view comes from a new holder made by creator. */
    public void setPages(List<?> data, MZHolderCreator creator) {
        pages = data == null ? new ArrayList<>() : data;
        this.creator = creator;
        pager.setAdapter(new Pages());
        indicator.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        markIndicator(0);
        indicator.setVisibility(indicatorVisible && pages.size() > 1 ? VISIBLE : GONE);
    }

    public ViewPager getViewPager() {
        return pager;
    }

    public void start() {
        pause();
        running = true;
        handler.postDelayed(advance, delayedTime);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(advance);
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /** How long the automatic slide to the next page takes, in ms. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        indicator.setVisibility(visible && pages.size() > 1 ? VISIBLE : GONE);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    /** Auto-advance waits while a finger is down. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (running && action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(advance);
        } else if (running && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            handler.removeCallbacks(advance);
            handler.postDelayed(advance, delayedTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private void slideToNext() {
        int width = pager.getWidth();
        if (width == 0 || pager.isFakeDragging() || !pager.beginFakeDrag()) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            return;
        }
        int[] done = {0};
        ValueAnimator anim = ValueAnimator.ofInt(0, width);
        anim.setDuration(duration);
        anim.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            if (pager.isFakeDragging()) pager.fakeDragBy(done[0] - value);
            done[0] = value;
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (pager.isFakeDragging()) pager.endFakeDrag();
            }
        });
        anim.start();
    }

    private void markIndicator(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Dots are always plain white ovals here, while the library draws its indicator from
            // drawable resources that can be swapped out.
            dot.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            // Count is the item count, so a manual swipe stops at both ends; the library in its
            // default loop mode reports a much larger count so pages can be swiped round
            // endlessly.
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MZViewHolder<Object> holder = (MZViewHolder<Object>) creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, pages.get(position));
            if (clickListener != null) {
                view.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onPageClick(v, position);
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

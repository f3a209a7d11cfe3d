// Stand-in for StackLayout (com.fashare.stack_layout; not served by the registry here), written from the
// app's calls: a pile of cards made by an Adapter, the current item on top and the next ones under it.
// The top card is dragged sideways; past a quarter of the width it flies off, the next card comes up
// and the OnSwipeListener hears which item went, which way and how many remain. PageTransformers
// shape each card from its place in the pile (0 = top, 1 = next, ...; the top card goes below 0
// while it is dragged away).
package com.fashare.stack_layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StackLayout extends FrameLayout {
    private static final int VISIBLE_CARDS = 3;

    public interface OnSwipeListener {
        void onSwiped(View swipedView, int swipedItemPos, boolean isSwipeLeft, int itemLeft);
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private StackLayout owner;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            if (owner != null) owner.rebuild();
        }
    }

    public abstract static class PageTransformer {
        /** position: place in the pile (0 = top card), below 0 while the top card is swiped away. */
        public abstract void transformPage(View view, float position, boolean isSwipeLeft);
    }

    private final List<PageTransformer> transformers = new ArrayList<>();
    private final int touchSlop;
    private Adapter<ViewHolder> adapter;
    private OnSwipeListener onSwipeListener;
    private int current;
    private float downX, dragX;
    private boolean dragging, animating;

    public StackLayout(Context context) {
        this(context, null);
    }

    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.owner = null;
        this.adapter = (Adapter<ViewHolder>) adapter;
        if (adapter != null) adapter.owner = this;
        current = 0;
        rebuild();
    }

    public void addPageTransformer(PageTransformer... pageTransformers) {
        transformers.addAll(Arrays.asList(pageTransformers));
        applyTransforms();
    }

    public OnSwipeListener getOnSwipeListener() {
        return onSwipeListener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    /** Shows the cards from the current item on, deepest added first so the top card is drawn last. */
    private void rebuild() {
        removeAllViews();
        dragX = 0;
        int count = adapter == null ? 0 : adapter.getItemCount();
        current = Math.max(0, Math.min(current, count));
        for (int depth = Math.min(VISIBLE_CARDS, count - current) - 1; depth >= 0; depth--) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, current + depth);
            addView(holder.itemView);
        }
        applyTransforms();
    }

    private View topCard() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private void applyTransforms() {
        int n = getChildCount();
        float progress = getWidth() == 0 ? 0 : Math.min(1f, Math.abs(dragX) / (getWidth() / 2f));
        boolean left = dragX < 0;
        for (int i = 0; i < n; i++) {
            View card = getChildAt(i);
            int depth = n - 1 - i;
            card.setTranslationX(depth == 0 ? dragX : 0);
            for (PageTransformer t : transformers) t.transformPage(card, depth - progress, left);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyTransforms();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !animating && topCard() != null
                && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topCard() == null || animating) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragX = ev.getX() - downX;
                applyTransforms();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean away = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dragX) > getWidth() / 4f;
                settle(away);
                return true;
        }
        return false;
    }

    /** Flies the top card off (away) or back to the middle. */
    private void settle(boolean away) {
        boolean left = dragX < 0;
        float target = away ? (left ? -1.5f : 1.5f) * getWidth() : 0;
        animating = true;
        ValueAnimator anim = ValueAnimator.ofFloat(dragX, target);
        anim.setDuration(200);
        anim.addUpdateListener(a -> {
            dragX = (float) a.getAnimatedValue();
            applyTransforms();
            if (a.getAnimatedFraction() < 1f) return;
            animating = false;
            if (away) swiped(left);
        });
        anim.start();
    }

    private void swiped(boolean left) {
        View card = topCard();
        int pos = current++;
        rebuild();
        if (onSwipeListener != null) onSwipeListener.onSwiped(card, pos, left, adapter.getItemCount() - current);
    }
}

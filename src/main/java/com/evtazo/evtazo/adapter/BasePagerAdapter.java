/*
 * Serves a fixed list of already built views as ViewPager pages. Each page's key object is the
 * view itself, so isViewFromObject compares identity and destroyItem removes that same view.
 */
package com.evtazo.evtazo.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * PagerAdapter over a ready list of page views.
 */
public class BasePagerAdapter extends PagerAdapter {

    private final List<? extends View> views;

    public BasePagerAdapter(List<? extends View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never calls instantiateItem on it.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view that already has a parent is not added again, because addView throws when the
        // child is attached elsewhere.
        if (view.getParent() == null) container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

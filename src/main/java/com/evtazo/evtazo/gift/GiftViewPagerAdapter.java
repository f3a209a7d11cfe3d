package com.evtazo.evtazo.gift;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the gift panel: the grid pages of one tab, or one child pager per tab.
 */
public class GiftViewPagerAdapter extends PagerAdapter {

    private final List<ViewGroup> pages;

    /** tabs: the tab of each page, or null; not used, as the pages need no titles. */
    public GiftViewPagerAdapter(List<ViewGroup> pages, List<GiftTab> tabs) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        if (page.getParent() == null) container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

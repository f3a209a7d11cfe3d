package com.evtazo.evtazo.gift;

import android.view.ViewGroup;

import com.evtazo.evtazo.adapter.BasePagerAdapter;

import java.util.List;

/**
 * Pages of the gift panel: the grid pages of one tab, or one child pager per tab.
 */
public class GiftViewPagerAdapter extends BasePagerAdapter {

    /** tabs: the tab of each page, or null; not used, as the pages need no titles. */
    public GiftViewPagerAdapter(List<ViewGroup> pages, List<GiftTab> tabs) {
        super(pages);
    }
}

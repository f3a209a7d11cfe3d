package com.evtazo.evtazo.listener;

import android.view.View;

/**
 * Click on a child view of a page of adapter.HomeRecommendPagerAdapter.
 */
public interface PagerAdapterListener {

    void onItemChildListener(int position, View v);
}

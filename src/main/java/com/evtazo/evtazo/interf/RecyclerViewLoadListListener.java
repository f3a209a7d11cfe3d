package com.evtazo.evtazo.interf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Contract of the paged list screens (base.BaseListActivity / base.BaseListFragment); DATA is the item type.
 */
public interface RecyclerViewLoadListListener<DATA> {

    /** Activity that hosts the list. */
    Activity getMListActivity();

    /** Sets up pull-to-refresh, layout manager and adapter. */
    void initRecyclerRefreshAdapter();

    RecyclerView getRecyclerView();

    /** Pull-to-refresh layout, or null when the list has none. */
    SwipeRefreshLayout getSwipeRefreshLayout();

    /** Requests the current page. */
    void loadListData();

    RecyclerView.LayoutManager getLayoutManager();

    void startRefresh();

    /** Hands a loaded page to the list. */
    void onSetLoadData(List<DATA> data);

    void onLoadError();

    boolean isOpenLoadMore();

    boolean isOpenAuthRefresh();

    BaseQuickAdapter<DATA, ? extends BaseViewHolder> getAdapter();
}

/*
 * Supplies the paged lists' footer: it names one layout and the three view ids inside it that the
 * adapter library toggles for the loading, failed and no-more states.
 */
package com.evtazo.evtazo.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.solsazo.R;

/**
 * Footer of the paged lists (layout layout_load_more: loading / failed / no-more rows).
 */
public class MLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}

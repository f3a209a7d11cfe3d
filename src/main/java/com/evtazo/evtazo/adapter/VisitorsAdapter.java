/*
 * Creates rows for visitor models from the given layout, but convert sets nothing on them.
 */
package com.evtazo.evtazo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.evtazo.bean.DetailsBean;

import java.util.List;

public class VisitorsAdapter extends BaseQuickAdapter<DetailsBean.WhoSeeMeModel, BaseViewHolder> {
    public VisitorsAdapter(int layoutResId, List<DetailsBean.WhoSeeMeModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsBean.WhoSeeMeModel item) {

    }
}

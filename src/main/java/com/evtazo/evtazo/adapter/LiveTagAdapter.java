/*
 * Renders label chips and highlights the one whose id matches selectedId, recording that chip's
 * layout position for getPosition.
 */
package com.evtazo.evtazo.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.evtazo.bean.HomeBean;
import com.solsazo.R;

import java.util.List;

public class LiveTagAdapter extends BaseQuickAdapter<HomeBean.FirstLabelModelListBean, BaseViewHolder> {

    /**
     * Stays -1 until setSelectedId is called, so no chip is highlighted unless an item's id is -1.
     */
    private int selectedId = -1;
    private int position = -1;

    public LiveTagAdapter(int layoutResId, List<HomeBean.FirstLabelModelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.FirstLabelModelListBean item) {
        helper.setText(R.id.item_live_tag_tx, item.getTag_name());
        if (selectedId == item.getId()) {
            helper.setBackgroundRes(R.id.item_live_tag_tx, R.drawable.bg_shape_live_tag_selected);
            helper.setTextColor(R.id.item_live_tag_tx, Color.parseColor("#D64B42"));
            // This is set only while a highlighted chip is being bound, so getPosition keeps its
            // old value, or -1, until then.
            position = helper.getLayoutPosition();
        } else {
            helper.setTextColor(R.id.item_live_tag_tx, mContext.getResources().getColor(com.sdk.R.color.black));
            helper.setBackgroundRes(R.id.item_live_tag_tx, R.drawable.bg_shape_live_tag_nomarl);
        }
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        // Refreshes every row so the previous chip loses the highlight and the new one gains it.
        notifyDataSetChanged();
    }

    public int getPosition() {
        return position;
    }
}

/*
 * Shows each topic's name in a row; built without data, so items must be supplied later through
 * the base adapter.
 */
package com.evtazo.evtazo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.evtazo.bean.TopicBean;
import com.solsazo.R;

public class TopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    public TopicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        // Writes to the same text view id that the skill rows use.
        helper.setText(R.id.item_personality_tx, item.getName());
    }
}

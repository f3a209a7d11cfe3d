/*
 * Binds each gift-quantity option to a row, showing its number beside its label string.
 */
package com.evtazo.evtazo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.evtazo.bean.LiveGiftNumBean;
import com.solsazo.R;

import java.util.List;

public class LiveGiftNumAdapter extends BaseQuickAdapter<LiveGiftNumBean, BaseViewHolder> {

    public LiveGiftNumAdapter(int layoutResId, List<LiveGiftNumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGiftNumBean item) {
        // The int count goes through String.valueOf so that setText does not treat it as a string
        // resource id.
        helper.setText(R.id.item_live_gift_num_n, String.valueOf(item.getNum()));
        helper.setText(R.id.item_live_gift_num_tx, item.getNumString());
    }
}

/*
 * Shows gift cards in one of three layouts, chosen by the type passed to the constructor, and
 * fills each card's name and coin price. Limited gifts also show a read-only sold percentage and a
 * give button whose state depends on whether stock has run out. Special gifts show an explanatory
 * line. Taps on the give button are reported through the adapter's child click listener.
 */
package com.evtazo.evtazo.adapter;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.evtazo.evtazo.bean.GiftBean;
import com.solsazo.R;

import java.util.List;

/**
 * 描述 : 礼物item 子item布局
 */
public class GiftChildAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {
    private static final int COMMON = 0;
    private static final int LIMITED = 1;
    private static final int SPECIAL = 2;

    public GiftChildAdapter(List<GiftBean> data, int type) {
        super(data);

        //动态布局
        setMultiTypeDelegate(new MultiTypeDelegate<GiftBean>() {
            @Override
            protected int getItemType(GiftBean item) {
                // The layout depends only on the constructor's type, so every item in one adapter
                // shares one layout; any value other than 0 or 1 falls back to SPECIAL.
                return type == COMMON ? COMMON : type == LIMITED ? LIMITED : SPECIAL;
            }
        });

        //绑定布局
        getMultiTypeDelegate().
                //普通
                        registerItemType(COMMON, R.layout.item_gift_common)
                //限定
                .registerItemType(LIMITED, R.layout.item_gift_limited)
                //特殊
                .registerItemType(SPECIAL, R.layout.item_gift_special);

    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        switch (helper.getItemViewType()) {
            //普通
            case COMMON:
                helper.setText(R.id.item_gift_common_name, item.getName());
                helper.setText(R.id.item_gift_common_num, String.valueOf(item.getCoin()));
                break;
            //限定
            case LIMITED:
                helper.setText(R.id.item_gift_limited_name, item.getName());
                helper.setText(R.id.item_gift_limited_num, String.valueOf(item.getCoin()));
                //进度条
                AppCompatSeekBar seekBar = helper.getView(R.id.item_gift_limited_seekbar);
                //百分比
                int i = item.getSold_number() * 100 / item.getNumber();
                // The percentage above uses integer division, so getNumber must not be zero: 3
                // sold of 8 gives 300 / 8 = 37, shown as 37%. The seek bar is disabled so it only
                // displays progress.
                seekBar.setEnabled(false);
                seekBar.setProgress(i);
                helper.setText(R.id.item_gift_limited_proportion, i + "%");

                TextView textView = helper.getView(R.id.item_gift_limited_giving);
                //售出数量 已售/总数量
                if (item.getSold_number() == item.getNumber()) {
                    // A gift counts as sold out only when sold equals total exactly; then both
                    // labels read 已售完 and the button is disabled.
                    helper.setText(R.id.item_gift_limited_sold, "已售完");
                    textView.setText("已售完");
                    textView.setEnabled(false);
                } else {
                    helper.setText(R.id.item_gift_limited_sold, "已售" + item.getSold_number() + "个");
                    textView.setText(mContext.getResources().getString(R.string.giving));
                    textView.setEnabled(true);
                    helper.setBackgroundRes(R.id.item_gift_limited_giving,R.drawable.bg_call_state_busy);
                }
                // The click is registered in both stock states, but a disabled TextView delivers
                // no clicks, so a sold-out card produces no event.
                helper.addOnClickListener(R.id.item_gift_limited_giving);
                break;
            //特殊
            case SPECIAL:
                helper.setText(R.id.item_gift_special_name, item.getName());
                helper.setText(R.id.item_gift_special_num, String.valueOf(item.getCoin()));
                //解释
                helper.setText(R.id.item_gift_special_title, item.getTishi());
                helper.addOnClickListener(R.id.item_gift_special_giving);
                break;
        }
    }
}

/*
 * Binds each JobBean to one style label. The label shows the bean's title, and isSelect() switches
 * it between pink text with a pink border and grey text with a grey border.
 */
package com.evtazo.evtazo.ui.login.user_sound;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.evtazo.bean.JobBean;
import com.solsazo.R;

public class SoundStyleAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {

    public SoundStyleAdapter() {
        super(R.layout.item_select_sound_style);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {
        TextView textView = helper.getView(R.id.tv_styleName);
        textView.setText(item.getTextTitle());
        // Both branches set the color and the background, because a recycled holder may still
        // carry the other state.
        if (item.isSelect()) {
            textView.setTextColor(0xfffe629e);
            textView.setBackgroundResource(R.drawable.shape_100r_border_fe629e);
        } else {
            textView.setTextColor(0xff666666);
            textView.setBackgroundResource(R.drawable.shape_100r_border_efefef);
        }
    }
}

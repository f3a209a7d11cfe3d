/*
 * Binds mic seat slots in a live room. Each row shows either a numbered seat label or the seated
 * user's nickname, and unlocked seats also toggle a mute icon.
 */
package com.evtazo.evtazo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.evtazo.bean.LiveOnWheatBean;
import com.solsazo.R;

import java.util.List;

public class LiveOnWheatAdapter extends BaseQuickAdapter<LiveOnWheatBean, BaseViewHolder> {
    public LiveOnWheatAdapter(int layoutResId, List<LiveOnWheatBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveOnWheatBean item) {
        ImageView heard=helper.getView(R.id.item_on_wheat_heard);
        if(item.isLocking()){
            // Seat numbers are one-based from the layout position, so the first row shows 1 before
            // the suffix.
            helper.setText(R.id.item_on_wheat_nikename,helper.getLayoutPosition()+1+"号麦");
        }else {
            if(item.getUserId()==0){
                helper.setText(R.id.item_on_wheat_nikename,helper.getLayoutPosition()+1+"号麦");
            }else {
                helper.setText(R.id.item_on_wheat_nikename,item.getNikeName());
            }

            // The icon shows if either mute flag is set; setGone with true makes it visible.
            if(item.isCreateMute()||item.isMute()){
                helper.setGone(R.id.item_on_wheat_mute,true);
            }else {
                helper.setGone(R.id.item_on_wheat_mute,false);
            }
        }
    }
}

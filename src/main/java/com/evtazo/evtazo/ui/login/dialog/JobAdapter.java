/*
 * Lists JobBean items by title, showing the selected job in larger black text and the others in
 * smaller grey text. Selection comes from each bean's own flag, so callers change the flags and
 * then refresh the adapter.
 */
package com.evtazo.evtazo.ui.login.dialog;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.evtazo.bean.JobBean;
import com.solsazo.R;

public class JobAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {
    public JobAdapter() {
        super(R.layout.item_select_job);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {
        TextView tv_jobName=helper.getView(R.id.tv_jobName);
        tv_jobName.setText(item.getTextTitle());
        // Both branches set the size and the colour, because a reused row would otherwise keep the
        // style of its previous item.
        if(item.isSelect()){
            tv_jobName.setTextSize(20);
            tv_jobName.setTextColor(Color.BLACK);
        }else{
            tv_jobName.setTextSize(16);
            tv_jobName.setTextColor(0xffbbbbbb);
        }
    }
}

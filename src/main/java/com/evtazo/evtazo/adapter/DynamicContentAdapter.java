/*
 * Sizes square image cells for a photo list by how many photos the list held when the adapter was
 * built.
 */
package com.evtazo.evtazo.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.evtazo.bean.DynamicContentBean;
import com.evtazo.evtazo.utils.ToolUtil;
import com.evtazo.evtazo.utils.WindowManagerUtil;
import com.solsazo.R;

import java.util.List;

/**
 * 描述 : 我的动态 图片列表适配器
 */
public class DynamicContentAdapter extends BaseQuickAdapter<DynamicContentBean, BaseViewHolder> {

    private int screenWidth;
    private int itemCount;

    public DynamicContentAdapter(int layoutResId, List<DynamicContentBean> data, Context context) {
        super(layoutResId, data);
        // The count is read only once, here, so later changes to the list do not change the cell
        // size chosen in convert.
        itemCount = data.size();
        screenWidth = WindowManagerUtil.getInstance(context).getWidth();
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicContentBean item) {
        ImageView view = helper.getView(R.id.item_photo_image);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // After 25dp of spacing is taken off, a single photo gets two thirds of the remaining
        // width and any other count gets one third. If dpToPx(25) is 75 on a 1080 px screen, that
        // is 670 px against 335 px. The four-photo case computes the same size as the default
        // case.
        if (itemCount == 1) {
            //一个
            int dp200 = (int) ToolUtil.divide(String.valueOf((screenWidth - ToolUtil.dpToPx(mContext, 25)) * 2), "3", 0);
            layoutParams.width = dp200;
            layoutParams.height = dp200;
        } else if (itemCount == 4) {
            //四个
            int dp200 = (int) ToolUtil.divide(String.valueOf(screenWidth - ToolUtil.dpToPx(mContext, 25)), "3", 0);
            layoutParams.width = dp200;
            layoutParams.height = dp200;
        } else {
            // 创建指定宽高 间距
            int dp100 = (int) ToolUtil.divide(String.valueOf(screenWidth - ToolUtil.dpToPx(mContext, 25)), "3", 0);
            layoutParams.width = dp100;
            layoutParams.height = dp100;
        }
    }
}

/*
 * Shows photo URLs in a list, loads each one into an image view through FrescoUtil and sizes that
 * view as a square. The photo count and the screen width are read once in the constructor. convert
 * then sizes every item from those stored values, not from the current data, so adding or removing
 * photos later does not change the side length.
 */
package com.evtazo.evtazo.ui.home.dynamic.detail;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.evtazo.utils.FrescoUtil;
import com.evtazo.evtazo.utils.ToolUtil;
import com.evtazo.evtazo.utils.WindowManagerUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsazo.R;

import java.util.List;

public class DynamicPhotoListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int size;
    private int width;

    /**
     * The list is dereferenced at once for its size, so a null list fails here, and later changes
     * to the list never update size.
     */
    public DynamicPhotoListAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        size = data.size();
        width = WindowManagerUtil.getInstance(context).getWidth();

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        SimpleDraweeView img_photo = helper.getView(R.id.item_photo_image);
        FrescoUtil.loadUrl(item, img_photo);
        ViewGroup.LayoutParams layoutParams = img_photo.getLayoutParams();
        if (size == 1) {   //一张图片，边长为可用宽度的三分之二

            // Two thirds comes from doubling and then dividing by 3 at scale 0. For example, with
            // a width of 1080 and 25dp equal to 75px, (1080 - 75) * 2 = 2010, and 2010 / 3 = 670.
            int onceSize = (width - ToolUtil.dpToPx(mContext, 25)) * 2;
            layoutParams.width = layoutParams.height = (int) ToolUtil.divide(String.valueOf(onceSize), "3", 0);

        } else if (size == 4) {

            // Here the side is one third of the width less 25dp. With the same numbers, (1080 -
            // 75) / 3 = 335. The last branch computes the same value for every other count.
            int onceSize = width - ToolUtil.dpToPx(mContext, 25);
            layoutParams.width = layoutParams.height = (int) ToolUtil.divide(String.valueOf(onceSize), "3", 0);

        } else {
            int onceSize = width - ToolUtil.dpToPx(mContext, 25);
            layoutParams.width = layoutParams.height = (int) ToolUtil.divide(String.valueOf(onceSize), "3", 0);
        }

    }
}

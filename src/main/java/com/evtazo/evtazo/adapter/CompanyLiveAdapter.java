/*
 * Binds room entries into square grid cells and fills each cell from the entry's fields. The cell
 * side is computed once from the screen width. A zero numeric field or an empty string hides the
 * matching label instead of showing it blank. Every cell gets the same animated GIF badge.
 */
package com.evtazo.evtazo.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.evtazo.bean.HomeBean;
import com.evtazo.evtazo.utils.ToolUtil;
import com.evtazo.evtazo.utils.WindowManagerUtil;
import com.solsazo.R;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 描述 : 房屋列表适配器
 */
public class CompanyLiveAdapter extends BaseQuickAdapter<HomeBean.LivingLiveHousModelListBean, BaseViewHolder> {

    private int screenWidth;
    private int itemWidth;

    /**
     * The cell side is one third of the screen width minus 30dp of spacing, cast to int. On a 1080
     * px screen where dpToPx(30) gives 90, that is (1080 − 90) / 3 = 330 px.
     */
    public CompanyLiveAdapter(int layoutResId, List<HomeBean.LivingLiveHousModelListBean> data, Context context) {
        super(layoutResId, data);
        screenWidth = WindowManagerUtil.getInstance(context).getWidth();
        //减去30dp间距 格子数量3个
        String string = String.valueOf(screenWidth - ToolUtil.dpToPx(context, 30));
        // item 宽度
        itemWidth = (int) ToolUtil.divide(string, "3", 0);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.LivingLiveHousModelListBean item) {
        ImageView viewById = helper.getView(R.id.item_company_image);
        //子view宽高设置
        RelativeLayout rootRelative = helper.getView(R.id.item_company_relative);
        ViewGroup.LayoutParams layoutParams = rootRelative.getLayoutParams();
        // The cell's existing layout params are edited so that width and height both equal
        // itemWidth, which makes the cell square.
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        //是否显示声优标签
        if (item.getIs_making() == 0) {
            helper.setGone(R.id.item_company_tag, false);
        } else {
            helper.setGone(R.id.item_company_tag, true);
            helper.setText(R.id.item_company_tag, "声优");
        }
        //价格
        if (item.getCall_duration() == 0) {
            // A zero call_duration hides the price. Otherwise the number is shown followed by
            // 金币/分钟, so 20 becomes 20金币/分钟.
            helper.setGone(R.id.item_company_money, false);
        } else {
            helper.setGone(R.id.item_company_money, true);
            helper.setText(R.id.item_company_money, item.getCall_duration() + "金币/分钟");
        }
        //房间名
        helper.setText(R.id.item_company_room_name, item.getHouse_name());
        //音色名称
        if (ToolUtil.StringIsNull(item.getTone_name())) {
            helper.setGone(R.id.item_company_tone, false);
        } else {
            helper.setGone(R.id.item_company_tone, true);
            helper.setText(R.id.item_company_tone, item.getTone_name());
        }
        //专属特征
        if (ToolUtil.StringIsNull(item.getFeature_name())) {
            helper.setGone(R.id.item_company_feature, false);
        } else {
            helper.setGone(R.id.item_company_feature, true);
            helper.setText(R.id.item_company_feature, item.getFeature_name());
        }
        // A new GifDrawable is decoded from a resource on every bind. If decoding throws
        // IOException, the drawable stays null and the GIF view is given null.
        GifDrawable gifDrawable = null;
        try {
            gifDrawable = new GifDrawable(mContext.getResources(), R.mipmap.voicehome);
        } catch (IOException e) {
            e.printStackTrace();
        }
        GifImageView view = helper.getView(R.id.item_company_gif);
        view.setImageDrawable(gifDrawable);
    }
}

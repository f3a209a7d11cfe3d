/*
 * Builds each page view for an MZBanner of String items: createView inflates the banner layout and
 * keeps its ImageView, and onBind leaves the view as created.
 */
package com.evtazo.evtazo.bannerholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.solsazo.R;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<String> {
    ImageView ivBanner;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.hot_holder_banner, null);
        // Overwritten by every createView, so it refers to the most recently created page.
        ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
        return view;
    }

    @Override
    public void onBind(Context context, int i, String bean) {
    }
}

/*
 * Supplies pages for a banner pager of image URLs built on MZViewHolder. createView inflates the
 * item layout and caches its views, and onBind loads each URL into the cached image view through
 * FrescoUtil. createView must run before onBind, because the lateinit fields are set only there.
 */
package com.evtazo.evtazo.ui.home.dynamic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evtazo.evtazo.utils.FrescoUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.solsazo.R
import com.zhouwei.mzbanner.holder.MZViewHolder

class PhotoListDialogViewHolder : MZViewHolder<String> {

    private lateinit var img_userHead: SimpleDraweeView
    private lateinit var ll_privateLayout: LinearLayout
    private lateinit var tv_vip: TextView

    /**
     * Inflated with no parent, so layout parameters on the item's root element are not applied.
     */
    override fun createView(context: Context?): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_user_detail_photolist, null)
        img_userHead = view.findViewById(R.id.img_userHead)
        ll_privateLayout = view.findViewById(R.id.ll_privateLayout)
        tv_vip = view.findViewById(R.id.tv_vip)
        return view
    }

    /**
     * Shows the photo at the item's URL; the private layout is always hidden.
     */
    override fun onBind(context: Context?, position: Int, item: String) {
        ll_privateLayout.visibility = View.GONE
        FrescoUtil.loadUrl(item, img_userHead)
    }
}

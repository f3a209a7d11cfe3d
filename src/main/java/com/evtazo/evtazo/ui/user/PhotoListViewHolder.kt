/*
 * Binds one user photo into a banner page: createView inflates the item layout and caches its
 * image, private-mask layout and VIP text, and onBind loads the photo with Fresco and decides
 * whether the mask is shown.
 */
package com.evtazo.evtazo.ui.user

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evtazo.evtazo.bean.UserPhotoListBean
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.FrescoUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.solsazo.R
import com.evtazo.evtazo.ui.with_pay.newpay.NewPayActivity
import com.zhouwei.mzbanner.holder.MZViewHolder

class PhotoListViewHolder(private var haveLove: Int) : MZViewHolder<UserPhotoListBean> {
    /**
     * These are set in createView, so onBind must run after it or the lateinit fields throw.
     */
    private lateinit var img_userHead: SimpleDraweeView
    private lateinit var ll_privateLayout: LinearLayout
    private lateinit var tv_vip: TextView
    override fun createView(context: Context?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_photolist, null)
        img_userHead = view.findViewById(R.id.img_userHead)
        ll_privateLayout = view.findViewById(R.id.ll_privateLayout)
        tv_vip = view.findViewById(R.id.tv_vip)
        return view
    }

    /**
     * For example, isSecret 1, vipstate 0 and haveLove 0 show the mask, while a null or non-zero
     * vipstate, or haveLove 1, hides it.
     */
    override fun onBind(context: Context?, position: Int, item: UserPhotoListBean) {
        FrescoUtil.loadUrl(item.photoAddress, img_userHead)
        // Private photos are masked for non-VIP users without a love relation
        if (item.isSecret == 1 && ((UserInfoHelper.getInstance().user.vipstate != null && UserInfoHelper.getInstance().user.vipstate == 0) && haveLove == 0)) {
            ll_privateLayout.visibility = View.VISIBLE
        } else {
            ll_privateLayout.visibility = View.GONE
        }
        tv_vip.setOnClickListener { NewPayActivity.start(context, 1) }
    }


}

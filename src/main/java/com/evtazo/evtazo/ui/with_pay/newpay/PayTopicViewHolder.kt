/*
 * Builds and fills one page of a banner that shows a VIP privilege. createView inflates the item
 * layout and keeps its views in fields, and onBind later writes the privilege's introduction and
 * detail text into those views.
 */
package com.evtazo.evtazo.ui.with_pay.newpay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evtazo.evtazo.bean.PayTopicBean
import com.solsazo.R
import com.zhouwei.mzbanner.holder.MZViewHolder

class PayTopicViewHolder(): MZViewHolder<PayTopicBean.BalloonVipPrivilege> {
    private lateinit var tv_abilityName:TextView
    private lateinit var img_userHead: ImageView
    private lateinit var tv_abilityDetail: TextView
    /**
     * The lateinit fields are set only here, so the banner must call this before onBind on the
     * same holder, or onBind throws.
     */
    override fun createView(context: Context?): View {
        var view = LayoutInflater.from(context).inflate(R.layout.item_pay_vip_ability, null)
        tv_abilityName = view.findViewById(R.id.tv_abilityName)
        img_userHead=view.findViewById(R.id.img_userHead)
        tv_abilityDetail=view.findViewById(com.eryuyin.lovers.R.id.tv_abilityDetail)
        return view
    }

    override fun onBind(context: Context?, position: Int, item: PayTopicBean.BalloonVipPrivilege?) {
        // If item or its field is null, toString() on that null gives the literal text "null".
        tv_abilityName.setText(item?.introduction.toString())
        tv_abilityDetail.setText(item?.detail.toString())
    }

}

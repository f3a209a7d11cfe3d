/*
 * Renders each VIP plan option in a list. Each row is styled by whether the plan is selected, then
 * filled with its title, duration, monthly price and bonus coins.
 */
package com.evtazo.evtazo.ui.with_pay.newpay

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.PayItemInfo
import com.solsazo.R

class PayVipTopicAdapter :BaseQuickAdapter<PayItemInfo,BaseViewHolder>(R.layout.item_pay_vip_topic){
    override fun convert(helper: BaseViewHolder, item: PayItemInfo) {

        // Both branches set the same five view properties, so a recycled row that was selected
        // loses its pink styling when it is rebound as unselected.
        if (item.isSelect){
            helper.setBackgroundRes(R.id.ll_outLine,R.drawable.shape_0r_line_fe629e_bg_white)
            helper.setTextColor(com.eryuyin.lovers.R.id.tv_title,Color.WHITE)
            // An 0xFF… literal exceeds Int's range and is typed as Long, so toInt() is needed to
            // get the ARGB color int.
            helper.setBackgroundColor(com.eryuyin.lovers.R.id.tv_title,0XFFfe629e.toInt())
            helper.setTextColor(R.id.tv_vipTime,0XFFfe629e.toInt())
            helper.setTextColor(R.id.tv_price,0XFFfe629e.toInt())

        }else
        {
            helper.setBackgroundRes(R.id.ll_outLine,R.drawable.shape_0r_line_efefef)
            helper.setTextColor(com.eryuyin.lovers.R.id.tv_title,0XFF000000.toInt())
            helper.setBackgroundColor(com.eryuyin.lovers.R.id.tv_title,Color.TRANSPARENT)
            helper.setTextColor(R.id.tv_vipTime,0XFF000000.toInt())
            helper.setTextColor(R.id.tv_price,0XFF9B9B9B.toInt())
        }

        helper.setText(com.eryuyin.lovers.R.id.tv_title,"会员")
        // For example, coin 3 and unitPrice 30 show "3个月" and "30元/月".
        helper.setText(R.id.tv_vipTime,"${item.coin}个月")
        helper.setText(R.id.tv_price,"${item.unitPrice}元/月")
        helper.setText(com.eryuyin.lovers.R.id.tv_coin,"赠${item.details}金币")
    }
}

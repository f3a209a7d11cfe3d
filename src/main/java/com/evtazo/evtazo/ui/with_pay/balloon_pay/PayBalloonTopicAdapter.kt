/*
 * Binds each balloon price option to a grid cell and styles it by its isSelect flag. A selected
 * option gets the highlighted outline and a colored title strip, and an unselected one gets the
 * plain outline with a transparent title background. The text fields are then filled the same way
 * for both: a fixed title, the coin count and the unit price.
 */
package com.evtazo.evtazo.ui.with_pay.balloon_pay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.PayItemInfo
import com.solsazo.R

class PayBalloonTopicAdapter : BaseQuickAdapter<PayItemInfo, BaseViewHolder>(R.layout.item_pay_balloon_topic) {

    /**
     * Both branches set the same views, so a recycled holder never keeps styling from an earlier
     * item.
     */
    override fun convert(helper: BaseViewHolder, item: PayItemInfo) {
        if (item.isSelect) {//选择
            helper.setBackgroundRes(R.id.ll_outLine, R.drawable.shape_0r_line_fe629e_bg_white)
            helper.setTextColor(com.eryuyin.lovers.R.id.tv_title, 0xFFFFFFFF.toInt())
            helper.setBackgroundColor(com.eryuyin.lovers.R.id.tv_title, 0xfffe629e.toInt())
            helper.setTextColor(R.id.tv_balloonNum, 0xfffe629e.toInt())
            helper.setTextColor(R.id.tv_unit, 0xfffe629e.toInt())
            helper.setTextColor(R.id.tv_price, 0xfffe629e.toInt())
        } else {
            helper.setBackgroundRes(R.id.ll_outLine, R.drawable.shape_0r_line_efefef)
            helper.setTextColor(com.eryuyin.lovers.R.id.tv_title, 0xff000000.toInt())
            helper.setBackgroundColor(com.eryuyin.lovers.R.id.tv_title, 0x00000000.toInt())
            helper.setTextColor(R.id.tv_balloonNum, 0xff000000.toInt())
            helper.setTextColor(R.id.tv_unit, 0xff000000.toInt())
            helper.setTextColor(R.id.tv_price, 0xff9b9b9b.toInt())
        }
        helper.setText(com.eryuyin.lovers.R.id.tv_title, "会员")
        helper.setText(R.id.tv_balloonNum, "${item.coin}")
        // Example: a unitPrice of 1 gives "1元/个".
        helper.setText(R.id.tv_price, "" + item.unitPrice + "元/个")
    }
}

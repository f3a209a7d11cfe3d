/*
 * Binds NewPayItemInfo.DataBean entries to coin tiles, showing the coin count and price and
 * switching the border and text colors on each item's isSelect flag.
 */
package com.evtazo.evtazo.ui.with_pay.newpay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.NewPayItemInfo
import com.solsazo.R

class NewPayCoinTopicAdapter : BaseQuickAdapter<NewPayItemInfo.DataBean, BaseViewHolder>(R.layout.item_pay_coin_topic) {
    override fun convert(helper: BaseViewHolder, item: NewPayItemInfo.DataBean) {
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.ll_outLine, R.drawable.shape_0r_line_fe629e_bg_white)
            // These ARGB literals are Long in Kotlin because they exceed Int.MAX_VALUE; toInt
            // keeps the same 32 bits, so 0xfffe629e becomes a negative Int color.
            helper.setTextColor(R.id.tv_coinNum, 0xfffe629e.toInt())
            helper.setTextColor(com.eryuyin.lovers.R.id.tv_payMoney, 0xfffe629e.toInt())
        } else {
            helper.setBackgroundRes(R.id.ll_outLine, R.drawable.shape_0r_line_efefef)
            helper.setTextColor(R.id.tv_coinNum, 0xff000000.toInt())
            helper.setTextColor(com.eryuyin.lovers.R.id.tv_payMoney, 0xff9b9b9b.toInt())
        }
        helper.setText(R.id.tv_coinNum, "${item.coin}金币")
        helper.setText(com.eryuyin.lovers.R.id.tv_payMoney, "${item.price}元")
    }
}

/*
 * Binds PayItemInfo entries, the list NewPayActivity loads for coin mode, to coin tiles. The
 * activity changes isSelect and calls notifyDataSetChanged, and convert then redraws each tile
 * from that flag.
 */
package com.evtazo.evtazo.ui.with_pay.newpay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.PayItemInfo
import com.solsazo.R

class PayCoinTopicAdapter : BaseQuickAdapter<PayItemInfo, BaseViewHolder>(R.layout.item_pay_coin_topic) {

    override fun convert(helper: BaseViewHolder, item: PayItemInfo) {
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.ll_outLine, R.drawable.shape_0r_line_fe629e_bg_white)
            helper.setTextColor(R.id.tv_coinNum, 0xfffe629e.toInt())
            helper.setTextColor(com.eryuyin.lovers.R.id.tv_payMoney, 0xfffe629e.toInt())
        } else {
            helper.setBackgroundRes(R.id.ll_outLine, R.drawable.shape_0r_line_efefef)
            helper.setTextColor(R.id.tv_coinNum, 0xff000000.toInt())
            // Unselected tiles show both texts in black, while a selected tile colors both with
            // 0xfffe629e.
            helper.setTextColor(com.eryuyin.lovers.R.id.tv_payMoney, 0xff000000.toInt())
        }
        helper.setText(R.id.tv_coinNum, "${item.coin}金币")
        helper.setText(com.eryuyin.lovers.R.id.tv_payMoney, "${item.price}元")
    }

}

/*
 * Binds one coin-pack entry to a grid cell. It shows the coin count, the price and a chat-minutes
 * label, then switches the cell border and text colors by the item's isSelect flag, which the
 * hosting screen sets before it refreshes.
 */
package com.evtazo.evtazo.ui.with_pay.bottle_pay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.PayItemInfo
import com.solsazo.R

class VCPayCoinAdapter :
    BaseQuickAdapter<PayItemInfo, BaseViewHolder>(R.layout.item_vc_pay_coin) {

    override fun convert(helper: BaseViewHolder?, item: PayItemInfo) {

        helper?.setText(R.id.tv_time, "${item.coin}金币")

        helper?.setText(R.id.tv_price, "${item.price}元")

        // Integer division truncates, so 60 coins shows 10 minutes and 65 coins also shows 10.
        helper?.setText(R.id.tv_chatTime, "${item.coin / 6}分钟畅聊")

        if (item.isSelect) {
            helper?.setBackgroundRes(R.id.rl_out, R.drawable.shape_0r_line_fe629e_bg_white)
            helper?.setTextColor(R.id.tv_time, 0xfffe629e.toInt())
            helper?.setTextColor(R.id.tv_price, 0xfffe629e.toInt())
        } else {
            helper?.setBackgroundRes(R.id.rl_out, R.drawable.shape_0r_line_efefef)
            helper?.setTextColor(R.id.tv_time, 0xff000000.toInt())
            helper?.setTextColor(R.id.tv_price, 0xff9b9b9b.toInt())
        }
    }

}

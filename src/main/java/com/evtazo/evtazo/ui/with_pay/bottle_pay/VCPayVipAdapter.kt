/*
 * Binds one VIP plan entry to a grid cell. The coin field is shown as the month count, unitPrice
 * as a per-month price and details as the bonus. Selection styling follows isSelect, as in the
 * coin grid, but the typeName text is recolored too.
 */
package com.evtazo.evtazo.ui.with_pay.bottle_pay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.PayItemInfo
import com.solsazo.R

class VCPayVipAdapter :
    BaseQuickAdapter<PayItemInfo, BaseViewHolder>(R.layout.item_vc_pay_vip) {

    override fun convert(helper: BaseViewHolder?, item: PayItemInfo) {

        helper?.setText(R.id.tv_time, "${item.coin}个月")

        helper?.setText(R.id.tv_price, "${item.unitPrice}元/月")

        helper?.setText(com.eryuyin.lovers.R.id.tv_coin, "赠${item.details}金币")

        // Each styled view is set in both branches, because a recycled holder would otherwise keep
        // the colors of an item shown in it earlier.
        if (item.isSelect) {
            helper?.setBackgroundRes(R.id.rl_out, R.drawable.shape_0r_line_fe629e_bg_white)
            helper?.setTextColor(R.id.tv_typeName, 0xfffe629e.toInt())
            helper?.setTextColor(R.id.tv_time, 0xfffe629e.toInt())
            helper?.setTextColor(R.id.tv_price, 0xfffe629e.toInt())
        } else {
            helper?.setBackgroundRes(R.id.rl_out, R.drawable.shape_0r_line_efefef)
            helper?.setTextColor(R.id.tv_typeName, 0xff9b9b9b.toInt())
            helper?.setTextColor(R.id.tv_time, 0xff000000.toInt())
            helper?.setTextColor(R.id.tv_price, 0xff9b9b9b.toInt())
        }
    }

}

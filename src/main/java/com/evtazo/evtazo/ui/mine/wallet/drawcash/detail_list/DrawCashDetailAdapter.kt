/*
 * Binds each `DrawCashDetailBean` to one row of `item_drawcash_detail`, filling in the date, a
 * status label and the amount, with the amount coloured by status.
 */
package com.evtazo.evtazo.ui.mine.wallet.drawcash.detail_list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.DrawCashDetailBean
import com.solsazo.R

import java.text.SimpleDateFormat
import java.util.Date

class DrawCashDetailAdapter :
    BaseQuickAdapter<DrawCashDetailBean, BaseViewHolder>(R.layout.item_drawcash_detail) {

    val dateFormat : SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd")
    }

    override fun convert(helper: BaseViewHolder, item: DrawCashDetailBean) {
        // `createtime` is taken as seconds and multiplied by 1000 to get the milliseconds `Date`
        // expects. The lazy formatter uses the default locale and time zone.
        helper.setText(R.id.tv_inputDay, dateFormat.format(Date(item.createtime * 1000L)))
        helper.setText(
            R.id.tv_type, when (item.status) {
                0 -> "提现中"
                1 -> "提现失败"
                2 -> "提现成功"
                else -> {
                    ""
                }
            }
        )
        helper.setText(R.id.tv_money, item.realityMoney.toString())
        val color = when (item.status) {
            0 -> 0xFF4ADDDD
            1 -> 0xFFBBBBBB
            2 -> 0xFFFE629E
            else -> {
                0L
            }
        }.toInt()
        helper.setTextColor(R.id.tv_money, color)
    }
}

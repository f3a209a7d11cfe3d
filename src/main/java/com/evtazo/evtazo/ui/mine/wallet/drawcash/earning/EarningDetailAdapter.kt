/*
 * Fills one earnings-list row per record with a date from a seconds timestamp, the sender's
 * nickname, a label chosen by type code, and the coin income.
 */
package com.evtazo.evtazo.ui.mine.wallet.drawcash.earning

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.EarningDetailBean
import com.solsazo.R
import java.text.SimpleDateFormat
import java.util.Date

class EarningDetailAdapter : BaseQuickAdapter<EarningDetailBean, BaseViewHolder>(R.layout.item_earning_detail) {

    val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }

    override fun convert(helper: BaseViewHolder, item: EarningDetailBean) {
        // Seconds times 1000L gives milliseconds in Long arithmetic, so 86400 becomes 86,400,000;
        // the date is formatted in the device's default time zone.
        helper.setText(R.id.tv_inputDay, dateFormat.format(Date(item.createtime * 1000L)))
        helper.setText(R.id.tv_toUser, item.fromUserNickname)
        helper.setText(R.id.tv_toUser, item.fromUserNickname)
        // Type codes 0 to 3 have fixed labels, and any other code shows empty text.
        helper.setText(R.id.tv_type, when(item.type){
            0-> {"普通礼物"}
            1-> {"通话收益"}
            2-> {"告白气球"}
            3-> {"邀友充值"}
            else -> {""}
        })
        helper.setText(R.id.tv_money, item.ownIncomeCoin.toString() + "金币")

    }

}

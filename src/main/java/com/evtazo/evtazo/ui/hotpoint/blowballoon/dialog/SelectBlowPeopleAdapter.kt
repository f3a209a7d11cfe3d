/*
 * Binds each PayItemInfo to a row, showing its details with a 人 suffix and its coin value with a
 * 金币 suffix.
 */
package com.evtazo.evtazo.ui.hotpoint.blowballoon.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.PayItemInfo
import com.solsazo.R

class SelectBlowPeopleAdapter: BaseQuickAdapter<PayItemInfo, BaseViewHolder>(R.layout.item_select_blow_people){
    override fun convert(helper: BaseViewHolder?, item: PayItemInfo) {
        helper?.setText(R.id.tv_peopleNumber,"${item.details}人")
        helper?.setText(R.id.tv_price,"${item.coin}金币")
    }

}

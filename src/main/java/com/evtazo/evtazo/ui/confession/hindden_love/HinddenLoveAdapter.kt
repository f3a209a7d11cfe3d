/*
 * Binds each HinddenLoveItem row to item_hindden_love, showing the nickname and the formatted
 * last-activity time and registering the two icons whose child clicks the activity handles.
 */
package com.evtazo.evtazo.ui.confession.hindden_love

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.HinddenLoveItem
import com.evtazo.evtazo.utils.TimeUtil
import com.solsazo.R

class HinddenLoveAdapter : BaseQuickAdapter<HinddenLoveItem, BaseViewHolder>(R.layout.item_hindden_love) {
    override fun convert(helper: BaseViewHolder, item: HinddenLoveItem) {
        val img_userHead = helper.getView<ImageView>(R.id.img_userHead)
        helper.setText(com.eryuyin.lovers.R.id.tv_userName, item.nickname)
        // lastbehaviortime is in seconds and is multiplied by 1000L into Long milliseconds for
        // TimeUtil, so 60 becomes 60000.
        helper.setText(R.id.tv_sendTime, TimeUtil.getTimeText(item.lastbehaviortime * 1000L))
        helper.addOnClickListener(R.id.img_confession)
        helper.addOnClickListener(R.id.img_phone)
    }
}

/*
 * Binds each gift record into an item_like_gift row. The row shows sender and receiver nicknames,
 * the gift name with its count, and the send time. The first row gets a headline title and border
 * of its own.
 */
package com.evtazo.evtazo.ui.confession.like

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.GiftBoxDetailBean
import com.evtazo.evtazo.utils.TimeUtil
import com.solsazo.R

class LikeGiftAdapter : BaseQuickAdapter<GiftBoxDetailBean, BaseViewHolder>(R.layout.item_like_gift) {
    override fun convert(helper: BaseViewHolder?, item: GiftBoxDetailBean) {

        // The row's adapter position picks the style. Position 0 gets the headline title and
        // yellow border, and setGone with false hides its send time.
        if (helper?.adapterPosition == 0) {
            helper.setText(R.id.tv_giftTitle, "最新告白金榜")
            helper.setBackgroundRes(R.id.ll_itemRoot, R.drawable.shape_10r_line_ffd449)
            helper.setGone(R.id.tv_sendTime, false)
        } else {
            // The later rows are titled by gift name: an exact match of the balloon name keeps
            // that name, and any other gift shows the generic gift title. These rows show their
            // send time.
            helper?.setText(R.id.tv_giftTitle, if ("告白气球" == item.giftName) "告白气球" else "礼物")
            helper?.setBackgroundRes(R.id.ll_itemRoot, R.drawable.shape_10r_line_30fe629e)
            helper?.setGone(R.id.tv_sendTime, true)
        }
        val imgLeftHead = helper?.getView<ImageView>(R.id.img_leftHead)
        val imgRightHead = helper?.getView<ImageView>(R.id.img_rightHead)
        val img_giftImg = helper?.getView<ImageView>(com.eryuyin.lovers.R.id.img_giftImg)

        helper?.setText(com.eryuyin.lovers.R.id.tv_leftName, item.fromUserNickname)
        helper?.setText(com.eryuyin.lovers.R.id.tv_rightName, item.toUserNickname)
        helper?.setText(com.eryuyin.lovers.R.id.tv_giftName, "${item.giftName}x${item.number}")
        // createtime is treated as seconds and scaled to milliseconds for TimeUtil.getTimeText.
        // For example, 1,700,000,000 becomes 1,700,000,000,000.
        helper?.setText(R.id.tv_sendTime, TimeUtil.getTimeText(item.createtime.times(1000L)))
    }
}

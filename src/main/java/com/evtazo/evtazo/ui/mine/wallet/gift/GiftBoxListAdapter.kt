/*
 * Binds a gift-box item to a row, writing only its count with an x prefix, so a number of 5 shows
 * as x5.
 */
package com.evtazo.evtazo.ui.mine.wallet.gift

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.GiftBoxBean
import com.solsazo.R

class GiftBoxListAdapter : BaseQuickAdapter<GiftBoxBean, BaseViewHolder>(R.layout.item_gift_box) {

    override fun convert(helper: BaseViewHolder, item: GiftBoxBean) {
       val ivNavigation = helper.getView<ImageView>(R.id.img_giftImg)
        helper.setText(R.id.tv_giftCount, "x" + item.number)
    }

}

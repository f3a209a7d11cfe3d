/*
 * Binds a gift-store item to a row by setting its name and its unit coin price as text, so a
 * unitCoin of 20 shows as 20.
 */
package com.evtazo.evtazo.ui.mine.wallet.gift

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.GiftStoreBean
import com.solsazo.R

class GiftStoreAdapter : BaseQuickAdapter<GiftStoreBean, BaseViewHolder>(R.layout.item_gift_store) {

    override fun convert(helper: BaseViewHolder, item: GiftStoreBean) {
        val ivNavigation = helper.getView<ImageView>(R.id.img_giftImg)
        helper.setText(R.id.tv_giftName, item.name)
        helper.setText(R.id.tv_price, item.unitCoin.toString() + "")
    }

}

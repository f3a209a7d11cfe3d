/*
 * Declares the presenter calls for paging the gift box and gift box detail lists, loading the gift
 * store and sending a gift, and the view callbacks each call reports its result through.
 */
package com.evtazo.evtazo.ui.mine.wallet

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.GiftBoxBean
import com.evtazo.evtazo.bean.GiftBoxDetailBean
import com.evtazo.evtazo.bean.GiftStoreBean
import com.evtazo.evtazo.bean.SendGiftEntity

interface WalletContract {
    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun loadGiftBoxList(
            pageNum: Int,
            pageSize: Int,
            type: Int = 0
        )

        fun loadGiftStoreList(type: Int)
        fun loadGiftStoreList()
        fun loadGiftBoxDetailList(
            pageNum: Int,
            pageSize: Int
        )

        /**
         * A successful send reports back through onSendGiftSuccess with a SendGiftEntity;
         * voiceChannel may be omitted.
         */
        fun sendGift(
            bean: SendGiftEntity,
            voiceChannel: String = ""
        )
    }

    interface View : BaseContract.BaseView {
        fun onGiftBoxListSuccess(list: List<GiftBoxBean>)
        fun onGiftSotreListSuccess(list: List<GiftStoreBean>)
        fun onGiftBoxDetailListSuccess(list: List<GiftBoxDetailBean>)
        fun onSendGiftSuccess(bean: SendGiftEntity)
    }
}

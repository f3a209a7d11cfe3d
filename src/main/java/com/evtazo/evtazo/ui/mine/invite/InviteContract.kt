/*
 * Pairs the invite view's prize callback with the presenter request that loads the prize.
 */
package com.evtazo.evtazo.ui.mine.invite

import com.evtazo.evtazo.base.BaseContract

interface InviteContract {
    interface View : BaseContract.BaseView {
        fun onLoadInvitePrizeSuccess(prize: String)
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun loadInvitePrize()
    }
}

/*
 * Pairs a view that is told whether a drift letter was sent with a presenter that is given the
 * letter to send.
 */
package com.evtazo.evtazo.ui.balloon_page.drift_lettle

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.DriftLettelEntity

interface DriftLettleContract {
    interface View : BaseContract.BaseView{
        fun sendDriftLettleSuccess(success : Boolean)
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun sendDriftLettle(bean : DriftLettelEntity)
    }
}

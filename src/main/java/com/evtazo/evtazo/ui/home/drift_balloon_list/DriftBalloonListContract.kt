/*
 * Defines the view callback and the presenter request for the paged drift balloon list, which
 * DriftBalloonListPresenter and its view implement.
 */
package com.evtazo.evtazo.ui.home.drift_balloon_list

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.DriftBalloonBean

interface DriftBalloonListContract {
    interface View : BaseContract.BaseView{
        fun loadDriftBalloonListSuccess(bean:DriftBalloonBean)
    }
    interface Presenter<T> : BaseContract.BasePresenter<T>{
        fun loadDriftBalloonList(pageNum:Int,pageSize:Int)
    }
}

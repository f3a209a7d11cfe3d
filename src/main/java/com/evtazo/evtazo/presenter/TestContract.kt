/*
 * Declares the view callbacks and presenter requests for mobile-code login and fetching another
 * user's latest status, with results delivered through View.
 */
package com.evtazo.evtazo.presenter

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.base.NewLoginBean
import com.evtazo.evtazo.bean.LateststatusBean

interface TestContract {

    interface View : BaseContract.BaseView {
        fun registerOrLoginSuccess(bean: NewLoginBean)
        fun lateststatusSuccess(user: LateststatusBean.Data)
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun codeRegisterLogin(mobile: String, code: String, type: Int)
        fun getthelateststatus(userid:String)

        fun initializeData()
    }
}

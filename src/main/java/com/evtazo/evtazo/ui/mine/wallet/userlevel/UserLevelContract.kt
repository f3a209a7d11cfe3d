/*
 * Pairs a view that receives the loaded level info with a presenter that loads it.
 * UserLevelActivity implements View and calls loadUserLevelInfo on its presenter.
 */
package com.evtazo.evtazo.ui.mine.wallet.userlevel

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.UserLevelInfoBean

interface UserLevelContract {
    interface View : BaseContract.BaseView {
        fun loadUserLevelInfoSuccess(bean: UserLevelInfoBean)
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun loadUserLevelInfo()
    }
}

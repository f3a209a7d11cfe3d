/*
 * Pairs a settings view that is told when logout succeeds with a presenter that starts the logout.
 */
package com.evtazo.evtazo.ui.mine.wallet.setting

import com.evtazo.evtazo.base.BaseContract

interface SettingContract {

     interface View : BaseContract.BaseView {
         fun loginExitSuccess()
    }

     interface Presenter<T> : BaseContract.BasePresenter<T> {

        fun loginExit()
    }
}

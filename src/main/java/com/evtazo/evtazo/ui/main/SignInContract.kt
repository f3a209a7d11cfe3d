/*
 * Pairs the sign-in presenter's two requests with view callbacks that receive the SignInBean and
 * JobBean list the sign-in and guide dialogs display.
 */
package com.evtazo.evtazo.ui.main

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.SignInBean

interface SignInContract {
    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun checkSignInStateAndTake()
        fun loadNewUserGuide()
    }
    interface View:BaseContract.BaseView{
        fun onSignInSuccess(bean: SignInBean)
        fun onGuideListSuccess(list: List<JobBean>)
    }
}

/*
 * Pairs the login screen's callbacks with the presenter calls that trigger them. A presenter call
 * starts a server request, and the matching View method runs when that request succeeds.
 */
package com.evtazo.evtazo.ui.login

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.UserInfoBean

interface LoginContract {
    interface View : BaseContract.BaseView {
        fun oneKeyLoginSuccess(bean: UserInfoBean?)
        fun registerOrLoginSuccess(bean: UserInfoBean)
        fun needToRegister()
        /**
         * Receives null when the success response carried no data, the same as oneKeyLoginSuccess.
         */
        fun checkUserRegisterSuccess(bean: UserInfoBean?)
        fun onJobListSuccess(list: List<JobBean>)
        fun updataUserInfoSuccess()
        fun onImageUploadSuccess(fileUrl: String)
        fun sendCodeSuccess()
    }

    /**
     * T is the view type handed to BasePresenter; LoginPresenter binds it to LoginContract.View.
     */
    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun codeRegisterLogin(mobile: String, code: String, type: Int)
        fun sendCode(mobile: String, type: Int)
        fun checkUserRegister(mobile: String)
        fun getJobList(type: Int)
        fun oneKeyLogin(loginToken: String)
        fun updataUserInfo(bean: UserInfoBean)
        fun updataUserAddress(bean: UserInfoBean)
        fun uploadImage(imgPath: String)
    }
}

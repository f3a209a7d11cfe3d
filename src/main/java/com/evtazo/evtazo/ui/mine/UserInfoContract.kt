/*
 * Declares the callbacks a user-info view receives and the requests its presenter can start.
 * Presenter results come back through these View methods or through showToast inherited from
 * BaseView.
 */
package com.evtazo.evtazo.ui.mine

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.TargetUserBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.UserInfoBean
import com.evtazo.evtazo.bean.UserInfoWrapperBean

interface UserInfoContract {

    interface View : BaseContract.BaseView {
        fun onLoadUserInfoSuccess(wrapperBean: UserInfoWrapperBean)
        fun onLoadTargetUserSuccess(bean: TargetUserBean)
        fun loadTargetCallStateSuccess(bean: TelephoneCallState)
        fun onJobListSuccess(list: List<JobBean>)

        // 修改用户资料成功
        fun updataUserInfoSuccess()

        // 接听状态已修改 (2: 勿扰)
        fun onAnswerStateSuccess(state: Int) {}

        // 意见反馈已提交
        fun onFeedBackSuccess() {}
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun loadTargetUserInfo(targetUserToken: String)
        /**
         * Callers that omit type send 1; an override may not restate a default value, so it lives
         * only here.
         */
        fun loadTargetCallState(to_user_token: String, type: Int = 1)
        fun loadUserInfo()
        fun getJobList(type: Int)

        // 修改用户资料
        fun uploadUserInfo(bean: UserInfoBean)

        // 初始化用户状态
        fun initializeUserState()

        // 修改接听状态: 2 勿扰, 0 可接听
        fun updateAnswerState(state: Int)

        // 提交意见反馈
        fun feedBack(content: String)

    }

}

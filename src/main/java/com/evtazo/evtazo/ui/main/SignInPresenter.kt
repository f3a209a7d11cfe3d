/*
 * Fetches a guide list and today's sign-in record for the main screen. Both methods post an empty
 * parameter map through ApiRetrofit and hand the subscription to addDisposable. In each observer,
 * the presenter checks again that the view is attached, parses bean.data with Gson and passes the
 * result to a view callback.
 */
package com.evtazo.evtazo.ui.main

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.SignInBean

class SignInPresenter : RPresenter<SignInContract.View>(), SignInContract.Presenter<SignInContract.View> {



    override fun loadNewUserGuide() {
        if (!isViewAttached) return
        val map = HashMap<String,Any>()
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/getCoupleLead",map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                // The response arrives after the request was sent, so attachment is checked again
                // before touching view.
                if (!isViewAttached) return
                if ("1001" == bean.status) {
                    // The anonymous TypeToken keeps the List<JobBean> element type at runtime, so
                    // Gson builds JobBean items rather than untyped maps.
                    val list: List<JobBean> = Gson().fromJson(bean.data, object : TypeToken<List<JobBean>>() {}.type)
                    view.onGuideListSuccess(list)
                } else view.showToast(bean.tips)
            }
        })
    }

    // 检查今日是否签到
    override fun checkSignInStateAndTake() {
        if(!isViewAttached)return
        val map = HashMap<String,Any>()
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("home/querysignin",map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                // Unlike loadNewUserGuide, a status other than "1001" shows nothing, so the view
                // hears nothing in that case.
                if ("1001" == bean.status) {
                    val signInBean: SignInBean = Gson().fromJson(bean.data.toString(), SignInBean::class.java)
                    view.onSignInSuccess(signInBean)
                }
            }
        })
    }
}

/*
 * Wraps five wallet calls to the server, each posted to its own path through `postRequestUsually`
 * with a small parameter map: income details, withdrawal records, a withdrawal request, real-name
 * verification and withdrawal setup info. Each method checks that a view is attached both before
 * sending and again when the reply arrives. Only a reply whose status is "1001" leads to a view
 * callback, with `data` parsed into the matching bean where one is needed. Any other status shows
 * `tips` as a toast. Each request is handed to `addDisposable` with a `BaseObserver` built on the
 * current view.
 */
package com.evtazo.evtazo.ui.mine.wallet.drawcash

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.ApplyDrawCashBean
import com.evtazo.evtazo.bean.DrawCashDetailBean
import com.evtazo.evtazo.bean.DrawCashPrepareBean
import com.evtazo.evtazo.bean.EarningDetailBean

class DrawCashPresenter : RPresenter<DrawCashContract.View>(), DrawCashContract.Presenter<DrawCashContract.View> {

    /**
     * Sends the caller's page number and size unchanged, so paging is decided by the view.
     */
    override fun loadEarningDetailList(pageNum: Int, pageSize: Int) {
        if (!isViewAttached) return
        val param = HashMap<String, Any>()
        param["pageNum"] = pageNum
        param["pageSize"] = pageSize
        // Passing the call to `addDisposable` ties it to this presenter, and `onSuccess` runs only
        // for replies the observer treats as delivered.
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/getuserincomedetail", param), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                // The reply can arrive after the view has been detached, so this second check
                // stops callbacks into a view that is gone.
                if (!isViewAttached) return
                if ("1001" == bean.status) {
                    // The anonymous `TypeToken` subclass keeps the generic element type, which
                    // Gson needs to build `EarningDetailBean` items instead of plain maps.
                    val data = Gson().fromJson<MutableList<EarningDetailBean>>(bean.data, object : TypeToken<List<EarningDetailBean>>() {}.type)
                    view.loadEarningDetailListSuccess(data)
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }

    override fun loadDrawCashDetailList(pageNum: Int, pageSize: Int) {
        if (!isViewAttached) return
        val param = HashMap<String, Any>()
        param["pageNum"] = pageNum
        param["pageSize"] = pageSize
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/getwithdrawalRecordlog", param), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                if ("1001" == bean.status) {
                    val data = Gson().fromJson<List<DrawCashDetailBean>>(bean.data, object : TypeToken<List<DrawCashDetailBean>>() {}.type)
                    view.onDrawCashDetailListSuccess(data)
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }

    override fun srartDrawCash(bean: ApplyDrawCashBean) {
        if (!isViewAttached) return
        val param = HashMap<String, Any>()
        // The whole bean goes as a single JSON string under one key, not as separate form fields.
        param["balloonUserTixianDetail"] = Gson().toJson(bean)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/requestwithdrawal", param), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                if ("1001" == bean.status) {
                    view.onDrawCashSuccess();
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }

    override fun authUserRealName(name: String, idcard: String) {
        if (!isViewAttached) return
        val param = HashMap<String, Any>()
        param["name"] = name
        param["idcard"] = idcard
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/identityauthentication", param), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                if ("1001" == bean.status) {
                    view.onAuthUserSuccess()
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }

    override fun loadDrawCashInfo() {
        if (!isViewAttached) return
        val param = HashMap<String, Any>()
        // Sends an empty map, so the server gets no extra parameters for this request.
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/getewithdrawaluserinfo", param), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                if ("1001" == bean.status) {
                    val obj = Gson().fromJson(bean.data, DrawCashPrepareBean::class.java)
                    view.drawCashInfoSuccess(obj)
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }
}

/*
 * Sends a filled report to the server and tells the view on success. The bean is serialized with
 * Gson under reportUserString. A status of "1001" calls sendReportSuccess, and any other status
 * shows the server's tips. Nothing happens if the view is detached before the request or when the
 * reply arrives.
 */
package com.evtazo.evtazo.ui.mine.report

import com.google.gson.Gson
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.ReportBean

class ReportPresenter : RPresenter<ReportContract.View>(),ReportContract.Presenter<ReportContract.View> {
    override fun sendReport(bean: ReportBean) {
        if (!isViewAttached) return
        val jsonParams: MutableMap<String, Any> = HashMap()
        jsonParams["reportUserString"] = Gson().toJson(bean)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("home/reportUser", jsonParams), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                if ("1001" == bean.status) {
                    view.sendReportSuccess()
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }
}

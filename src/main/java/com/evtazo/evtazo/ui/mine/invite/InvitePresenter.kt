/*
 * Fetches the invite prize text by posting type 13 to user/gettextBytype. A status of "1001"
 * passes the response data to the view, and any other status shows the response tips as a toast.
 */
package com.evtazo.evtazo.ui.mine.invite

import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter

class InvitePresenter : RPresenter<InviteContract.View>(), InviteContract.Presenter<InviteContract.View> {
    override fun loadInvitePrize() {
        // No request is sent while no view is attached, so there is never a call without a
        // receiver.
        if (!isViewAttached) {
            return
        }
        val map: MutableMap<String, Any> = HashMap()
        map["type"] = 13
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/gettextBytype", map),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        // The view may have detached while the request was in flight, so
                        // attachment is checked again before the view is used.
                        if (!isViewAttached) return
                        if ("1001" == bean.status) {
                            view.onLoadInvitePrizeSuccess(bean.data)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }
}

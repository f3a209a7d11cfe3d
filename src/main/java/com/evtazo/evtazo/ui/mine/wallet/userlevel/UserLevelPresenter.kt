/*
 * Fetches level data for a UserLevelContract view: it posts an empty parameter map to
 * user/getMyRatinData, parses the reply's data into UserLevelInfoBean when the status is "1001",
 * and otherwise shows the server's tips as a toast.
 */
package com.evtazo.evtazo.ui.mine.wallet.userlevel

import com.google.gson.Gson
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.UserLevelInfoBean

class UserLevelPresenter : RPresenter<UserLevelContract.View>(), UserLevelContract.Presenter<UserLevelContract.View> {

    override fun loadUserLevelInfo() {
        // No request is made while no view is attached.
        if (!isViewAttached) return
        val map: HashMap<String, Any> = HashMap()
        addDisposable(ApiRetrofit.getInstance()
                .apiService.postRequestUsually("user/getMyRatinData",map)
                , object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        // The view can detach while the request is in flight, so attachment is
                        // checked again before the view is touched.
                        if (!isViewAttached) {
                            return
                        }
                        if ("1001" == bean.status) {
                            val levelInfo = Gson().fromJson(bean.data, UserLevelInfoBean::class.java)
                            view.loadUserLevelInfoSuccess(levelInfo)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

}

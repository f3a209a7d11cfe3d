/*
 * Sends the logout request for the settings screen. It tells the view when the request succeeds
 * and otherwise shows the server's tip.
 */
package com.evtazo.evtazo.ui.mine.wallet.setting

import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter

class SettingPresenter : RPresenter<SettingContract.View>(), SettingContract.Presenter<SettingContract.View> {

    override fun loginExit() {
        if (!isViewAttached()) return

        val params = HashMap<String, Any>()
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/logout",params),
            object : BaseObserver<BaseBean>(view){
                override fun onSuccess(bean: BaseBean) {
                    // The view is checked again because it can detach while the request is in
                    // flight.
                    if (!isViewAttached()) return
                    // Only status "1001" counts as success; any other status shows bean.tips as a
                    // toast.
                    if ("1001" == bean.status) {
                        view.loginExitSuccess()
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            })

    }
}

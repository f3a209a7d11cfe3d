/*
 * Implements the address contract with two independent requests. getAddressByIP calls the AMap
 * REST service on a Retrofit instance built for that base URL and forwards the decoded
 * AmapAddressBean as is. updateUserAddress posts province and city to the app's own API and, on
 * status "1001", parses the returned user. Neither request runs if no view is attached, and both
 * check attachment again when the reply arrives.
 */
package com.evtazo.evtazo.ui.user_info

import com.google.gson.Gson
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.api.ApiServer
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.AmapAddressBean
import com.evtazo.evtazo.bean.UserInfoBean

class AddressPresenter : RPresenter<AddressContract.View>(), AddressContract.Presenter<AddressContract.View> {

    override fun getAddressByIP() {
        if (!isViewAttached) return

        // Uses getRetrofit with the AMap base URL instead of the shared apiService, so this
        // request goes to the external service.
        addDisposable(ApiRetrofit.getInstance()
                .getRetrofit("https://restapi.amap.com/")
                .create(ApiServer::class.java)
                .getAddressByIP("YOUR_AMAP_KEY")
                , object : BaseObserver<AmapAddressBean>(view) {
                    override fun onSuccess(bean: AmapAddressBean) {
                        if (!isViewAttached) {
                            return
                        }
                        view.onAddressSuccess(bean)
                    }
                })
    }

    override fun updateUserAddress(province: String, city: String) {
        if (!isViewAttached) return
        val map = HashMap<String, Any>()
        map["province"] = province
        map["city"] = city
        addDisposable(ApiRetrofit.getInstance()
                .apiService
                .postRequestUsually("user/updateGeographicalLocation", map)
                , object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        if (!isViewAttached) {
                            return
                        }
                        if ("1001" == bean.status) {

                            val user = Gson().fromJson<UserInfoBean>(bean.data.toString(), UserInfoBean::class.java)

                            view.updateUserAddressSuccess(user)

                        } else {
                            // Any other status shows the server's tips text, and no success
                            // callback fires.
                            view.showToast(bean.tips)
                        }
                    }

                })
    }
}

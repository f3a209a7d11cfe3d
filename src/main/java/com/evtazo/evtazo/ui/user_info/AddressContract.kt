/*
 * Pairs an IP-based address lookup and a province-and-city update request with View callbacks that
 * receive the AmapAddressBean and the updated UserInfoBean respectively.
 */
package com.evtazo.evtazo.ui.user_info

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.AmapAddressBean
import com.evtazo.evtazo.bean.UserInfoBean

interface AddressContract {
    interface View : BaseContract.BaseView {
        fun onAddressSuccess(bean: AmapAddressBean)
        fun updateUserAddressSuccess(user: UserInfoBean)
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun getAddressByIP()
        fun updateUserAddress(province: String, city: String)
    }
}

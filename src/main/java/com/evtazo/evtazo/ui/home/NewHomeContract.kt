/*
 * Declares the home screen's view–presenter pair. The presenter loads top users and posts by page
 * number and size, plus online info. Each result returns to the View through its matching success
 * callback.
 */
package com.evtazo.evtazo.ui.home

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.HomeDateBean
import com.evtazo.evtazo.bean.HomeOnlineInfoBean
import com.evtazo.evtazo.bean.HomeTopBean

interface NewHomeContract {
    interface View : BaseContract.BaseView {
        fun onHomeTopUserListSuccess(bean:HomeTopBean)
        fun onDynamicListSuccess(bean:HomeDateBean)
        fun loadOnlineInfoSuccess(bean:HomeOnlineInfoBean)
    }


    interface Presenter<T>: BaseContract.BasePresenter<T> {
        fun loadHomeTopUserList(pageNum: Int, pageSize: Int)
        fun loadDynamicList(pageNum: Int, pageSize: Int)
        fun loadOnlineInfo()


    }
}

/*
 * Requests one page of topics by posting pageNum, pageSize and type to home/selectAllcommunity. On
 * status 1001 it parses the payload into TopicBean objects for the view, and any other status
 * shows the server's tips as a toast.
 */
package com.evtazo.evtazo.ui.home.dynamic.topic

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.TopicBean

class TopicPresenter : RPresenter<TopicContract.View>(), TopicContract.Presenter<TopicContract.View> {
    override fun getTopic(pageNum: Int, pageSize: Int,type:Int) {
        // Without an attached view the call returns early and no request is sent.
        if (!isViewAttached) return
        val map = HashMap<String, Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        map["type"] = type
        addDisposable(
            ApiRetrofit.getInstance().apiService.postRequestUsually("home/selectAllcommunity", map),
            object : BaseObserver<BaseBean>(view) {
                override fun onSuccess(bean: BaseBean) {
                    // Checked again because the view can detach while the request is in flight.
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        // The TypeToken keeps the List<TopicBean> element type, which a plain
                        // class literal would lose to erasure.
                        val list =
                            Gson().fromJson<List<TopicBean>>(bean.data, object : TypeToken<List<TopicBean>>() {
                            }.type)
                        view.onTopicListSuccess(list)

                    } else {
                        view.showToast(bean.tips)
                    }
                }
            })
    }
}

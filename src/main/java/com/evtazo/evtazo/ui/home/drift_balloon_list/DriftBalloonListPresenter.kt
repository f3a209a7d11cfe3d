/*
 * Fetches one page of the balloon square. It hands the parsed DriftBalloonBean to the view, or
 * shows the server's tips when the status is not "1001".
 */
package com.evtazo.evtazo.ui.home.drift_balloon_list

import com.google.gson.Gson
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.DriftBalloonBean

class DriftBalloonListPresenter: RPresenter<DriftBalloonListContract.View>(),DriftBalloonListContract.Presenter<DriftBalloonListContract.View> {
    override fun loadDriftBalloonList(pageNum: Int, pageSize: Int) {
        if (!isViewAttached) return//没有连接返回
        val params = HashMap<String, Any>()
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        addDisposable(ApiRetrofit.getInstance()
            .apiService
            .postRequestUsually("home/selectAllBalloonSquare",params),
            object : BaseObserver<BaseBean>(view){
                override fun onSuccess(bean: BaseBean) {
                    // Checked again because the view may have detached before the response
                    // arrived.
                    if (!isViewAttached) return
                    if("1001"==bean.status){
                        // Gson parses the text of bean.data, so that text must be the JSON of a
                        // DriftBalloonBean.
                        val _data = Gson().fromJson(bean.data.toString(), DriftBalloonBean::class.java)
                        view.loadDriftBalloonListSuccess(_data)
                    }else{
                        view.showToast(bean.tips)
                    }
                }
            })
    }
}

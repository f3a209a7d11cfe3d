/*
 * Loads the home screen's three data sets (online info, the dynamic list and the top user list) by
 * posting a parameter map to a named endpoint through the shared Retrofit service. Each request
 * goes to addDisposable with a BaseObserver bound to the view. Its success callback either parses
 * the data into a bean for the matching view callback or shows the server's tips text.
 */
package com.evtazo.evtazo.ui.home

import com.google.gson.Gson
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.HomeDateBean
import com.evtazo.evtazo.bean.HomeOnlineInfoBean
import com.evtazo.evtazo.bean.HomeTopBean

class NewHomePresenter:RPresenter<NewHomeContract.View>(),NewHomeContract.Presenter<NewHomeContract.View>{

    /**
     * Posts an empty parameter map, so this endpoint gets no paging values, and the parsed
     * HomeOnlineInfoBean goes to loadOnlineInfoSuccess.
     */
    override fun loadOnlineInfo() {
        if (!isViewAttached) return//没有连接返回
        val params = HashMap<String, Any>()
        addDisposable(ApiRetrofit.getInstance()
            .apiService
            .postRequestUsually("confession/queryhomeballoonlimiteddata",params),
            object : BaseObserver<BaseBean>(view){
                override fun onSuccess(bean: BaseBean) {
                    // The view is checked again here because it can detach while the request is in
                    // flight, and calling it after that is skipped.
                    if (!isViewAttached) return
                    if("1001"==bean.status){
                        // Only status "1001" counts as success; data is turned back into text with
                        // toString and parsed by Gson, so that text must be the JSON of a
                        // HomeOnlineInfoBean.
                        val _data = Gson().fromJson(bean.data.toString(), HomeOnlineInfoBean::class.java)
                        view.loadOnlineInfoSuccess(_data)
                    }else{
                        // Any other status shows the server's tips text, and the view callback is
                        // not called.
                        view.showToast(bean.tips)
                    }
                }
            })
    }


    override fun loadDynamicList(pageNum: Int, pageSize: Int) {
        if (!isViewAttached) return//没有连接返回
        val params = HashMap<String, Any>()
        // Paging values pass through unchanged; for example, page 2 of size 10 posts pageNum=2 and
        // pageSize=10.
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        addDisposable(ApiRetrofit.getInstance()
            .apiService
            .postRequestUsually("home/queryhomeballoondata",params),
            object : BaseObserver<BaseBean>(view){
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if("1001"==bean.status){
                        val _data = Gson().fromJson(bean.data.toString(), HomeDateBean::class.java)
                        view.onDynamicListSuccess(_data)
                    }else{
                        view.showToast(bean.tips)
                    }
                }
            })
    }

    /**
     * Follows the same flow as loadDynamicList with a different endpoint, and the result reaches
     * the view as a HomeTopBean through onHomeTopUserListSuccess.
     */
    override fun loadHomeTopUserList(pageNum: Int, pageSize: Int) {
        if (!isViewAttached) return//没有连接返回
        val params = HashMap<String, Any>()
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        addDisposable(ApiRetrofit.getInstance()
            .apiService
            .postRequestUsually("home/queryhomeshufflingdata",params),
            object : BaseObserver<BaseBean>(view){
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if("1001"==bean.status){
                        val _data = Gson().fromJson(bean.data.toString(), HomeTopBean::class.java)
                        view.onHomeTopUserListSuccess(_data)
                    }else{
                        view.showToast(bean.tips)
                    }
                }
            })
    }
}

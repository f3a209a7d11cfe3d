/*
 * Sends each confession request as a POST of a key-value map through the shared Retrofit service
 * and routes the reply to the attached view. Every method follows the same path: return early if
 * no view is attached, build the parameter map, then pass the request and a BaseObserver bound to
 * the current view to addDisposable. In onSuccess the attachment is checked again. A status of
 * "1001" leads to a typed View callback, with list data first parsed from bean.data by Gson. Any
 * other status shows bean.tips as a toast.
 */
package com.evtazo.evtazo.ui.confession

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.ConfessionLikeBean
import com.evtazo.evtazo.bean.GiftBoxDetailBean
import com.evtazo.evtazo.bean.HinddenLoveItem
import com.evtazo.evtazo.bean.PrivateChatListBean

/**
 * Binding the generic to ConfessionContract.View is what lets deleteChatItem and receiveBalloon
 * call getView().onDeleteChatSuccess and onReceiveBalloonSuccess without a cast.
 */
class ConfessionPresenter : RPresenter<ConfessionContract.View>() ,ConfessionContract.Presenter<ConfessionContract.View>{
    override fun loadLikeGiftList(pageNum: Int, pageSize: Int) {
        // With no attached view, nothing is sent and no callback ever fires, so the caller gets no
        // signal at all.
        if (!isViewAttached) {
            return
        }
        val map = HashMap<String, Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        addDisposable(
            ApiRetrofit.getInstance().apiService.postRequestUsually("balloondynamic/getallgiftdetail",map),object :BaseObserver<BaseBean>(getView()){
                override fun onSuccess(bean: BaseBean) {
                    // Checked again because the view can detach while the request is in flight.
                    // Without this check the callback would reach a view that is gone.
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        // The anonymous TypeToken subclass keeps the full List<GiftBoxDetailBean>
                        // type, which a plain class literal would lose to erasure, so Gson builds
                        // typed elements.
                        val type = object : TypeToken<List<GiftBoxDetailBean>>(){}.type
                        val list = Gson().fromJson<MutableList<GiftBoxDetailBean>>(bean.data,type)
                        (view as ConfessionContract.View).loadLikeGiftListSuccess(list)
                    }else{
                        view.showToast(bean.tips)
                    }
                }

            }
        )
    }



    override fun loadNotReadMsg() {
        if (!isViewAttached) {
            return
        }
        // This request sends an empty parameter map.
        val map = HashMap<String, Any>()
        addDisposable(
            ApiRetrofit.getInstance().apiService.postRequestUsually("home/selectunreadmessageNumber",map),object :BaseObserver<BaseBean>(getView()){
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        (view as ConfessionContract.View).loadNotReadMsgSuccess(bean.data)
                    }else{
                        view.showToast(bean.tips)
                    }
                }

            }
        )
    }

    override fun loadHinddenLoveList(pageNum: Int, pageSize: Int,type:Int) {
        if (!isViewAttached) {
            return
        }
        val map = HashMap<String, Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        // type goes to the server and is also captured by the observer, so the reply is reported
        // with the type it was requested for, even when several types are loaded.
        map["type"] = type
        addDisposable(
            ApiRetrofit.getInstance().apiService.postRequestUsually("confession/querywholikemeuserlist",map),object :BaseObserver<BaseBean>(getView()){
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        // Named listType because type here is still the method parameter, which
                        // the callback on the next line needs.
                        val listType = object : TypeToken<List<HinddenLoveItem>>(){}.type
                        val list = Gson().fromJson<MutableList<HinddenLoveItem>>(bean.data,listType)
                        (view as ConfessionContract.View).onHinddenLoveListSuccess(type,list)
                    }else{
                        view.showToast(bean.tips)
                    }
                }

            }
        )
    }

    override fun deleteChatItem(targetToken: String, type: Int) {
        if (!isViewAttached) {
            return
        }
        val map = HashMap<String, Any>()
        // Both targetToken and type are captured by the observer and echoed back to the view on
        // success.
        map["to_user_token"] = targetToken
        map["type"] = type
        addDisposable(
            ApiRetrofit.getInstance().apiService.postRequestUsually("confession/deletechatobject",map),object :BaseObserver<BaseBean>(getView()){
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        // No data is read from the reply; success is signalled by the status
                        // alone.
                        getView().onDeleteChatSuccess(targetToken,type)
                    }else{
                        view.showToast(bean.tips)
                    }
                }

            }
        )
    }

    override fun loadPrivateChatList(pageNum: Int, pageSize: Int) {
        if (!isViewAttached) {
            return
        }
        val map = HashMap<String, Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        addDisposable(
            ApiRetrofit.getInstance().apiService.postRequestUsually("confession/querydirectmessageslist",map),object :BaseObserver<BaseBean>(getView()){
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        val type = object : TypeToken<List<PrivateChatListBean>>(){}.type
                        val list = Gson().fromJson<MutableList<PrivateChatListBean>>(bean.data,type)
                        (view as ConfessionContract.View).onPrivateChatListSuccess(list)
                    }else{
                        view.showToast(bean.tips)
                    }
                }

            }
        )
    }

    override fun receiveBalloon(bean: ConfessionLikeBean,type: Int){
        if (!isViewAttached) {
            return
        }
        val map = HashMap<String, Any>()
        // The whole ConfessionLikeBean is sent as one JSON string under a single key, not as
        // separate fields. For example, a bean with two fields becomes one value holding a
        // two-field JSON object.
        map["balloonLikeMeparam"] = Gson().toJson(bean)
        map["type"] = type
        addDisposable(
            ApiRetrofit.getInstance().apiService.postRequestUsually("confession/confirmorrefusedconfession",map),object :BaseObserver<BaseBean>(getView()){
                // This bean is the response and shadows the ConfessionLikeBean parameter, so the
                // request bean cannot be reached by that name inside this method.
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        // Only type is reported back, so the view must itself remember which item
                        // it accepted or refused.
                        getView().onReceiveBalloonSuccess(type)
                    }else{
                        view.showToast(bean.tips)
                    }
                }

            }
        )
    }



    override fun loadLikeList(pageNum: Int, pageSize: Int) {
        if (!isViewAttached) {
            return
        }
        val map = HashMap<String, Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        addDisposable(
            ApiRetrofit.getInstance().apiService.postRequestUsually("confession/querylikedmeuserlist",map),object :BaseObserver<BaseBean>(getView()){
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        val type = object : TypeToken<List<ConfessionLikeBean>>(){}.type
                        // The parsed MutableList is passed to a callback that takes a read-only
                        // List.
                        val list = Gson().fromJson<MutableList<ConfessionLikeBean>>(bean.data,type)
                        (view  as ConfessionContract.View).onLikeListSuccess(list)
                    }else{
                        getView().showToast(bean.tips)
                    }
                }

            }
        )
    }
}

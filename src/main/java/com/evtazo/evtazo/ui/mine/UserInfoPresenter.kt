/*
 * Loads and updates the current user's data and call status and reports them to a
 * UserInfoContract.View. Every method returns early when no view is attached, then builds a
 * parameter map. It starts a request through ApiRetrofit's postRequestUsually or through
 * AccountModel and hands the subscription to addDisposable. Each observer checks attachment again
 * when the response arrives. On status "1001" most of them parse the payload with Gson and call a
 * view method, and on any other status every one toasts bean.tips. uploadUserInfo alone also
 * writes shared client state, the cached user in UserInfoHelper.
 */
package com.evtazo.evtazo.ui.mine

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.TargetUserBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.UserInfoBean
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.model.AccountModel
import com.evtazo.evtazo.user.UserInfoHelper
import okhttp3.ResponseBody

class UserInfoPresenter : RPresenter<UserInfoContract.View>(), UserInfoContract.Presenter<UserInfoContract.View> {

    // 初始化用户状态
    override fun initializeUserState() {
        if (!isViewAttached) return
        val map = HashMap<String,Any>()
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("home/initializeData",map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                // A "1001" status produces no view callback; only other statuses surface
                // bean.tips.
                if ("1001" != bean.status) view.showToast(bean.tips)
            }
        })
    }

    // 检查拨打电话状态
    override fun loadTargetCallState(to_user_token: String, type: Int) {
        if (!isViewAttached) return
        val map = HashMap<String,Any>()
        map["to_user_token"] = to_user_token
        map["type"] = type
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("voicecall/getthelateststatusBytoken",map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                if ("1001" == bean.status) {
                    var state  =  Gson().fromJson(bean.data, TelephoneCallState::class.java)
                    // 自身状态优先于对方状态提示
                    if (state.from_status != 0) {
                        when(state.from_status){
                            1-> view.showToast("您正在通话中")
                            2-> view.showToast("您已开启勿扰,请在我的页面中关闭")
                            3-> view.showToast("您正在通话中")
                        }
                    } else if (state.to_status != 0) {
                        when(state.to_status){
                            1-> view.showToast("对方正忙")
                            2-> view.showToast("对方已开启勿扰")
                            3-> view.showToast("对方正在通话中")
                        }
                    }
                    // The view gets the parsed state on every "1001" response, whether or not a
                    // toast was shown.
                    view.loadTargetCallStateSuccess(state)
                } else view.showToast(bean.tips)
            }
        })
    }

    override fun loadTargetUserInfo(targetUserToken: String) {
        if (!isViewAttached) return
        val map = HashMap<String,Any>()
        map["to_user_token"] = targetUserToken
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/checkeachotherdetailsinfo",map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                if (view == null) return
                if ("1001" == bean.status) {
                    // This method alone wraps parsing in a try block. A Gson failure, or an
                    // exception thrown by the view callback, is printed and replaced by a fixed
                    // parse-error toast.
                    try {
                        var info = Gson().fromJson(bean.data, TargetUserBean::class.java)
                        view.onLoadTargetUserSuccess(info)
                    }catch (e:Exception){
                        e.printStackTrace()
                        view.showToast("数据解析错误")

                    }
                } else view.showToast(bean.tips)
            }
        })
    }

    override fun getJobList(type: Int) {
        if (!isViewAttached) return
        val map = HashMap<String,Any>()
        map["type"] = type
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/gettextBytype",map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                if ("1001" == bean.status) {
                    // Same parsing as the guide list in SignInPresenter; only the endpoint and the
                    // type parameter differ.
                    val list: List<JobBean> = Gson().fromJson(bean.data, object : TypeToken<List<JobBean>>() {}.type)
                    view.onJobListSuccess(list)

                } else view.showToast(bean.tips)
            }
        })
    }

    override fun uploadUserInfo(bean: UserInfoBean) {
        if (!isViewAttached) return
        val map = HashMap<String,Any>()
        // The whole bean is sent as one JSON string under the balloonUser key rather than as
        // separate fields.
        map["balloonUser"] = Gson().toJson(bean)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/updateUserInfo",map), object : BaseObserver<BaseBean>(view) {
            // The parameter bean shadows the UserInfoBean argument, so inside onSuccess bean is
            // the server response.
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                if ("1001" == bean.status) {
                    var obj  = Gson().fromJson(bean.data.toString(), UserInfoBean::class.java)
                    // The cached user in UserInfoHelper is replaced with the server's copy before
                    // the view is told. A view reading that cache in updataUserInfoSuccess
                    // therefore sees the new data.
                    UserInfoHelper.getInstance().user  = obj
                    view.updataUserInfoSuccess()
                } else view.showToast(bean.tips)
            }
        })
    }

    override fun updateAnswerState(state: Int) {
        if (!isViewAttached) return
        // This map holds strings, as AccountModel.updateAnswerState takes; state 2 is sent as "2".
        val map = HashMap<String, String>()
        map["state"] = state.toString()
        addDisposable(AccountModel.updateAnswerState(map), object : BaseObserver<ResponseBody>(view) {
            override fun onSuccess(body: ResponseBody) {
                if (!isViewAttached) return
                // The observer receives a raw ResponseBody, so the JSON is read and parsed here.
                // OkHttp's string() consumes the body, which can be read only once.
                val bean = Gson().fromJson(body.string(), BaseBean::class.java)
                // onAnswerStateSuccess receives the requested state captured from the call, not a
                // value from the response.
                if ("1001" == bean.status) view.onAnswerStateSuccess(state) else view.showToast(bean.tips)
            }
        })
    }

    override fun feedBack(content: String) {
        if (!isViewAttached) return
        val map = HashMap<String, String>()
        map["content"] = content
        // Unlike updateAnswerState, AccountModel.feedBack yields a BaseBean directly, so no manual
        // parsing is needed.
        addDisposable(AccountModel.feedBack(map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                if ("1001" == bean.status) view.onFeedBackSuccess() else view.showToast(bean.tips)
            }
        })
    }

    override fun loadUserInfo() {
        if (!isViewAttached) return
        val map = HashMap<String,Any>()
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/getuerinfoByuserToken",map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                if ("1001" == bean.status) {
                    // The whole payload maps to UserInfoWrapperBean and goes to the view
                    // unchanged. Unlike uploadUserInfo, this leaves the UserInfoHelper cache
                    // alone.
                    var info: UserInfoWrapperBean = Gson().fromJson(bean.data, UserInfoWrapperBean::class.java)
                    view.onLoadUserInfoSuccess(info)
                } else  view.showToast(bean.tips)
            }
        })
    }
}

/*
 * Sends the heart and confession screen's server requests: starting a private chat, loading a
 * paged recommendation list, and deleting or hiding entries. Each method checks that a view is
 * attached, builds a string-keyed parameter map, and posts it through the shared API service,
 * registering the call with addDisposable and a BaseObserver. Responses come back later, so each
 * onSuccess checks attachment again before touching the view. Status "1001" takes the success path
 * and calls a view callback; other statuses show the server's tips as a toast, except that
 * hiddenLoveTo opens the VIP dialog on "1111".
 */
package com.evtazo.evtazo.ui.heart

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.BalloonUserBean

class HeartPresenter : RPresenter<HeartContract.View>(), HeartContract.Presenter<HeartContract.View> {

    /**
     * 表白 发私信操作
     */
    override fun startPrivateChat(targetUser: BalloonUserBean) {
        // With no view attached, nothing is sent and no callback will fire.
        if (!isViewAttached) {
            return
        }

        val params = HashMap<String, Any>()
        params["to_user_token"] = targetUser.userToken

        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("cardiac/privateletter", params), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                // The view may detach while the request is in flight, so the first check does not
                // cover the response.
                if (!isViewAttached) {
                    return
                }
                if ("1001" == bean.status) {
                    // The response body is not read; the view gets back the same targetUser the
                    // caller passed in.
                    view.onStartPrivateChatSuccess(targetUser)
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }

    override fun loadHeartRecommendList(pageNum: Int, pageSize: Int, type: Int) {
        if (!isViewAttached) {
            return
        }

        val params = HashMap<String, Any>()
        // Paging values are passed through unchecked, so the server decides what page 0 or a size
        // of 0 means.
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        params["type"] = type

        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("cardiac/queryhomeshufflingdata", params), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) {
                    return
                }
                if ("1001" == bean.status) {
                    // bean.data is parsed as a JSON array, and the TypeToken keeps the
                    // List<BalloonUserBean> element type; a "[]" payload yields an empty list.
                    val datas = Gson().fromJson<List<BalloonUserBean>>(bean.data, object : TypeToken<List<BalloonUserBean>>() {
                    }.type)
                    view.onLoadHeartrecommendResult(datas)
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }

    /**
     * 删除表白会话,删除气球和心跳
     *
     * @param targetToken 对方的token 或者 自己的token
     */
    override fun deleteChatItem(targetToken: String, type: Int) {
        if (!isViewAttached) {
            return
        }

        val params = HashMap<String, Any>()
        // The token may be the other user's or the current user's own, as the doc comment says.
        params["to_user_token"] = targetToken
        params["type"] = type

        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("confession/deletechatobject", params), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) {
                    return
                }
                if ("1001" == bean.status) {
                    // The token and type are echoed back so the view can tell which entry the
                    // server removed.
                    view.onDeleteChatSuccess(targetToken, type)
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }

    override fun alreadLookUser(targetToken: String, type: Int) {
        if (!isViewAttached) {
            return
        }

        val params = HashMap<String, Any>()
        params["to_user_token"] = targetToken
        params["type"] = type

        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("cardiac/hiddenUserPort", params), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) {
                    return
                }
                if ("1001" == bean.status) {
                    // Success calls onDeleteChatSuccess, so the view handles this exactly like a
                    // deleteChatItem result for that token and type.
                    view.onDeleteChatSuccess(targetToken, type)
                } else {
                    view.showToast(bean.tips)
                }
            }
        })


    }

    /**
     * 隐藏表白发件箱中的某个人的爱意
     */
    override fun hiddenLoveTo(to_user_token: String, type: Int) {
        if (!isViewAttached) {
            return
        }

        val params = HashMap<String, Any>()
        params["to_user_token"] = to_user_token
        params["type"] = type

        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("cardiac/expresshiddenlove", params), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) {
                    return
                }
                if ("1001" == bean.status) {
                    // Only the type is returned here, not the token, so the view cannot tell from
                    // this callback which user was hidden.
                    view.onHindenLoveSuccess(type)
                } else if ("1111" == bean.status) {
                    // 需要开通会员
                    showVipDialog()
                } else {
                    // Any status other than "1001" and "1111" shows the server's tips.
                    view.showToast(bean.tips)
                }
            }
        })
    }
}

/*
 * Drives the payment screen: each request method checks that the view is attached, posts to the
 * server through ApiRetrofit, and registers the subscription with addDisposable. Callbacks check
 * attachment again because the view may detach while a request is pending. A status of "1001"
 * marks success; the two topic loads parse the response data with Gson and hand it to the view, or
 * toast the server's tips otherwise. Both order methods call the same generateorders endpoint, one
 * with form parameters and one with a JSON body, then pass the returned payment string to pay,
 * which dispatches to PayUtil by pay way.
 */
package com.evtazo.evtazo.ui.with_pay

import android.Manifest
import android.app.Activity

import com.google.gson.Gson
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.NewAlipayBean
import com.evtazo.evtazo.base.NewWechatBean
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.CoinAndVipTopic
import com.evtazo.evtazo.bean.NewPayItemInfo
import com.evtazo.evtazo.bean.PayItemInfo
import com.evtazo.evtazo.bean.PayTopicBean
import com.evtazo.evtazo.bean.ReQuestPayBean
import com.evtazo.evtazo.pay.PayUtil

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import pub.devrel.easypermissions.EasyPermissions

// Pay ways: 0 = Alipay, 1 = WeChat Pay
class PayPresenter:RPresenter<PayContract.View>() ,PayContract.Presenter<PayContract.View> {
    override fun loadCoinAndVipTopic() {
       if (!isViewAttached) return
        // The request carries an empty parameter map.
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("balloondynamic/gethometopUpParam", HashMap<String, Any>()),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        // The view may have detached while the request was in flight, so touching
                        // it without this check could fail.
                        if (!isViewAttached) return
                        if ("1001" == bean.status) {
                            // The data field holds JSON that is parsed here into the topic bean.
                            val topic = Gson().fromJson<CoinAndVipTopic>(bean.data, CoinAndVipTopic::class.java)
                            view.loadCoinAndVipTopicSuccess(topic)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

    override fun loadPayTopic(type: Int) {
        if (!isViewAttached) return
        val params = HashMap<String, Any>()
        params["type"] = type

        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/gettopupparametersBytype", params),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        if (!isViewAttached) return
                        if ("1001" == bean.status) {
                            // This local shadows the response parameter only inside this branch,
                            // so the else branch still reads tips from the raw response.
                            val bean = Gson().fromJson<PayTopicBean>(bean.data, PayTopicBean::class.java)
                            view.onPayTopicSuccess(bean)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

    /**
     * Wraps the pay way and item into a ReQuestPayBean sent as a JSON body. If the status is not
     * "1001" or the pay way is neither 0 nor 1, nothing is shown and no payment starts.
     */
    override fun createNewOrderAndPay(payWay: Int, balloonPrice: NewPayItemInfo.DataBean) {
        if (!isViewAttached) return

        val request = ReQuestPayBean()
        request.type=payWay
        request.yuyinPrice=balloonPrice
        val json: String = Gson().toJson(request)
        val body = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(), json)
        addDisposable(ApiRetrofit.getInstance().apiService.stringPostRequest("tradzs/generateorders", body),
                object :BaseObserver<String>(view){
                    override fun onSuccess(s: String) {
                        if (!isViewAttached) return
                        // The raw response string is parsed per pay way because the Alipay and
                        // WeChat replies have different shapes.
                        if (payWay==0){
                            var alipayBean:NewAlipayBean=Gson().fromJson<NewAlipayBean>(s,NewAlipayBean::class.java)
                            if ("1001"==alipayBean.status){
                                // For Alipay, the order body string is handed to pay unchanged.
                                pay(payWay,alipayBean.data.body)
                            }
                        } else if (payWay==1){
                            var bean = Gson().fromJson<NewWechatBean>(s,NewWechatBean::class.java)
                            if ("1001"==bean.status){
                                // The WeChat trade fields are serialized back to JSON for PayUtil;
                                // a null trade bean means no payment starts.
                                val tradeBean = bean.weChatTradeBean
                                if (tradeBean != null) {
                                    pay(payWay, Gson().toJson(tradeBean))
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Sends form parameters with the item serialized under balloonPricejson, and forwards the
     * response data unchanged to pay for either pay way.
     */
    override fun createOrderAndPay(payWay: Int, balloonPrice: PayItemInfo) {
        if (!isViewAttached) return
        val params = HashMap<String,Any>()
        params["type"]=payWay
        params["balloonPricejson"]= Gson().toJson(balloonPrice)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("tradzs/generateorders", params),
                object :BaseObserver<BaseBean>(view){
                    override fun onSuccess(o: BaseBean) {
                        if (!isViewAttached) return
                        if ("1001"==o.status){
                            val data = o.data
                            pay(payWay,data)
                        }
                    }

                } )

    }

    override fun pay(type: Int, orderInfo: String) {
        // The view's context must be an Activity; otherwise this cast throws ClassCastException.
        val context: Activity = view.getContext() as Activity
        val payUtil = PayUtil(context)
        if (type==0){
           // Alipay starts only when both permissions are already held; otherwise the permissions
           // are requested with request code 51, and this call does not start the payment.
           if (EasyPermissions.hasPermissions(view.getContext(),Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
               payUtil.alipay(orderInfo)
           }else  EasyPermissions.requestPermissions(view.getContext() as Activity,"为保证您的支付功能使用正常，请开启这些权限",51,Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else if (type==1){
            // The WeChat path runs without any permission check.
            payUtil.wechatPay(orderInfo)
        }
    }

}

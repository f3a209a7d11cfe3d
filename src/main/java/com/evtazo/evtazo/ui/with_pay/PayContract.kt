/*
 * Declares the payment screen's view and presenter contract: the presenter loads top-up options
 * and creates orders, and the view receives parsed results through its two success callbacks.
 */
package com.evtazo.evtazo.ui.with_pay

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.CoinAndVipTopic
import com.evtazo.evtazo.bean.NewPayItemInfo
import com.evtazo.evtazo.bean.PayItemInfo
import com.evtazo.evtazo.bean.PayTopicBean

interface PayContract {
    interface View:BaseContract.BaseView{
        fun loadCoinAndVipTopicSuccess(bean: CoinAndVipTopic)
        fun onPayTopicSuccess(payTopic: PayTopicBean)
    }

    interface Presenter<T>:BaseContract.BasePresenter<T>{
        fun loadCoinAndVipTopic()
        fun loadPayTopic(type:Int)
        /**
         * Receives the payment string that the order-creation methods get back from the server.
         */
        fun pay(type:Int,orderInfo:String)
        fun createOrderAndPay(payWay:Int,balloonPrice: PayItemInfo)
        fun createNewOrderAndPay(payWay: Int,balloonPrice:NewPayItemInfo.DataBean)
    }
}

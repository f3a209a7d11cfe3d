/*
 * Declares the requests a presenter offers and the callbacks a view receives. Each Presenter
 * method has one matching View callback, and ConfessionPresenter calls it only after a successful
 * reply.
 */
package com.evtazo.evtazo.ui.confession

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.ConfessionLikeBean
import com.evtazo.evtazo.bean.GiftBoxDetailBean
import com.evtazo.evtazo.bean.HinddenLoveItem
import com.evtazo.evtazo.bean.PrivateChatListBean

interface ConfessionContract {

    interface View :BaseContract.BaseView{
        fun loadLikeGiftListSuccess(list:MutableList<GiftBoxDetailBean>)
        /**
         * The number arrives as the raw data string from the reply and is not parsed into a
         * numeric type.
         */
        fun loadNotReadMsgSuccess(number:String)
        /**
         * The type passed to loadHinddenLoveList is handed back here, so the view can tell which
         * list a page belongs to.
         */
        fun onHinddenLoveListSuccess(type:Int,list:MutableList<HinddenLoveItem>)
        /**
         * Receives the same targetToken and type that were given to deleteChatItem, so the view
         * can remove the matching row without any other lookup.
         */
        fun onDeleteChatSuccess(targetToken:String,type:Int)
        fun onPrivateChatListSuccess(list:MutableList<PrivateChatListBean>)
        fun onReceiveBalloonSuccess(type:Int)
        //喜欢我的用户列表
        fun onLikeListSuccess(list:List<ConfessionLikeBean>)
    }

    /**
     * T is the view type; ConfessionPresenter binds it to ConfessionContract.View.
     */
    interface Presenter<T>:BaseContract.BasePresenter<T>{
        fun loadLikeGiftList(pageNum:Int,pageSize:Int)
        fun loadNotReadMsg()
        fun loadHinddenLoveList(pageNum:Int,pageSize:Int,type:Int)
        fun deleteChatItem(targetToken:String,type:Int)
        fun loadPrivateChatList(pageNum:Int,pageSize:Int)
        fun receiveBalloon(bean:ConfessionLikeBean,type:Int)
        //喜欢列表
        fun loadLikeList(pageNum: Int,pageSize: Int)
    }
}

/*
 * Declares the contract between the dynamic feed screen and its presenter: requests for listing,
 * liking, deleting, commenting on and releasing dynamics, each answered by a view callback.
 */
package com.evtazo.evtazo.ui.home.dynamic

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.DynamicCommentListBean
import com.evtazo.evtazo.bean.ReleaseDynamicBean
import com.evtazo.evtazo.bean.SendCommentBean
import com.evtazo.evtazo.bean.UserDynamicBean

interface NewDynamicContract {
    interface View : BaseContract.BaseView{
        fun onDynamicListSuccess(list:List<UserDynamicBean>)
        fun onCLickGoodSuccess(isGood:Int)
        fun deleteDynamicSuccess()
        fun onDynamicCommentListSuccess(bean: DynamicCommentListBean)
        fun onSendCommentSuccess()
        fun onReleaseDynamicSuccess()
        /**
         * Release is the only request with a separate failure callback; the others declare success
         * callbacks only.
         */
        fun onReleaseDynamicFailed()
    }
    interface Presenter<T> : BaseContract.BasePresenter<T>{
        /**
         * to_user_token has a default value, so callers may leave it out.
         */
        fun loadDynamicList(pageNum:Int,pageSize:Int,type:Int,community_id:Int,to_user_token:String="")
        fun clickGood(toUserToken:String,dynamicId:Int,type:Int)
        fun deleteDynamic(id:Int)
        fun loadDynamicCommentList(pageNum:Int,pageSize:Int,dynamic_id: Int)
        fun sendComment(bean:SendCommentBean)//点啊对别人的动态进行评论
        fun releaseDynamic(bean:ReleaseDynamicBean)
    }
}

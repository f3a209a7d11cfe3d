/*
 * Pairs a presenter and a view for the balloon feed. The presenter sends posts and comments,
 * handles praise, pages the post list, loads pricing and selects a best comment. The view receives
 * the matching results. Only sending a post and sending a comment have failure callbacks here.
 */
package com.evtazo.evtazo.ui.hotpoint.blowballoon

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.BlowBalloonBean
import com.evtazo.evtazo.bean.BlowBalloonCommentBean
import com.evtazo.evtazo.bean.PayTopicBean

interface BlowBalloonContract {

    interface Presenter<T> : BaseContract.BasePresenter<T> {

        fun sendBlowBalloon(bean: BlowBalloonBean)

        fun sendBlowBalloonComment(beanBlowBalloon: BlowBalloonCommentBean)

        fun praiseHandle(id: Int, type: Int)

        fun loadBlowBalloonList(pageNum: Int, pageSize: Int, type: Int, community_id: Int, to_user_token: String)

        fun loadBlowPeoplePrice()

        fun selectBestComment(dynamicid: Int, commentid: Int)
    }

    interface View : BaseContract.BaseView {

        fun onSendBlowBalloonSuccess()

        fun onSendBlowBalloonFailed()

        fun sendBlowBalloonCommentSuccess()

        fun sendBlowBalloonCommentFailed()

        fun loadBlowPeoplePriceSuccess(payTopic: PayTopicBean)

        fun loadBlowBalloonList(list: List<BlowBalloonBean>)

        fun selectBestCommentSuccess()

        fun praiseHandleSuccess(id: Int, type: Int)
    }
}

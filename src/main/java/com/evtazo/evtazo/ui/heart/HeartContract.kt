/*
 * Pairs the heart list view callbacks with presenter requests. loadHeartRecommendList results come
 * back through onLoadHeartrecommendResult, while hiddenLoveTo, deleteChatItem and startPrivateChat
 * pair by name with success callbacks carrying the same type or bean.
 */
package com.evtazo.evtazo.ui.heart

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.BalloonUserBean

interface HeartContract {
    interface View: BaseContract.BaseView {
        fun onLoadHeartrecommendResult(list: List<BalloonUserBean>)

        fun onHindenLoveSuccess (type: Int)
        fun onDeleteChatSuccess(targetToken: String, type: Int)
        fun onStartPrivateChatSuccess (bean: BalloonUserBean)
    }

    interface Presenter<T>: BaseContract.BasePresenter<T> {
        fun loadHeartRecommendList(pageNum:Int, pageSize:Int, type: Int)
        fun hiddenLoveTo (to_user_token: String, type: Int)
        fun deleteChatItem (targetToken: String, type: Int)
        fun startPrivateChat (bean: BalloonUserBean)
        fun alreadLookUser (targetToken: String, type: Int)
    }
}

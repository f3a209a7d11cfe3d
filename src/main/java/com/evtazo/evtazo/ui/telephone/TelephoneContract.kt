/*
 * Declares the call-screen contract: each Presenter request, such as changing, cancelling or
 * answering a call, fetching an RTM token, gifts, music and word lists, login and latest status,
 * is matched by a View callback that receives the parsed result. Both interfaces extend
 * BaseContract, and Presenter is generic over the view type it is attached to.
 */
package com.evtazo.evtazo.ui.telephone

import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.base.NewLoginBean
import com.evtazo.evtazo.bean.ChatHaveFreeBean
import com.evtazo.evtazo.bean.LateststatusBean
import com.evtazo.evtazo.bean.MusicBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.TureWordsBean
import com.evtazo.evtazo.bean.UCSBChannelBean
import com.evtazo.evtazo.gift.BaseGiftBean

interface TelephoneContract {
    interface View : BaseContract.BaseView {
        fun changeCallStateSuccess(bean: ChatHaveFreeBean)
        /**
         * Receives the same needDestory flag that cancelCallState takes, alongside the server
         * reply.
         */
        fun cancelCallStateSuccess(data: BaseBean, needDestory: Boolean)
        fun deductCallMoneySuccess(data: BaseBean)
        fun loadTargetCallStateSuccess(bean: TelephoneCallState)

        fun answerCallSuccess(bean: ChatHaveFreeBean)
        /**
         * Carries back the openWay argument of loadRTMToken together with the token.
         */
        fun loadRTMTokenSuccess(rtmToken: String,openWay:Int)

        fun getGiftSuccess(data: BaseGiftBean)
        fun sendGiftSuccess(bean: UCSBChannelBean)

        //假接听
        fun answerNewCallSuccess(bean: UCSBChannelBean)
        //判断是否假接听
        fun uCSChannelSuccess(bean: UCSBChannelBean)
        //拉取最新一条背景音乐显示
        fun  loadMusicListSuccess(list: List<MusicBean>)
        /**
         * Unlike loadMusicListSuccess, this callback receives a mutable list.
         */
        fun  loadTrueWordSListSuccess(list: MutableList<TureWordsBean>)

        /**
         * The login result is nullable, so implementations must handle a null bean.
         */
        fun  registerOrLoginSuccess(data: NewLoginBean?)
        fun  lateststatusSuccess(data: LateststatusBean)

    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun changeCallState(voiceChannel: String)
        fun cancelCallState(voiceChannel: String, type: Int, needDestory: Boolean)
        fun deductCallMoney(voiceChannel: String)
        fun loadTargetCallState(to_user_token: String, type: Int)

        fun loadRTMToken(channelName: String,openWay:Int)
        fun answerCall(channelName: String)
        fun getGift()
        fun sendGift(user_id: Int, gift_id: Int, num: Int,type: Int)

        //假接听
        fun newAnswerCall(channelName: String)

        //统一渠道
        fun uCSChannel(channelName: String)

        //拉取最新一条背景音乐显示
        fun loadMusicList(pageNum: Int, pageSize: Int)
        fun loadTrueWordSList( pageNum: Int, pageSize: Int)

        fun codeRegisterLogin(mobile:String,code:String,type:Int)
        fun getthelateststatus(userId:String)
    }
}

/*
 * Declares the presenter and view pair for a one-to-one chat screen. Each presenter request (the
 * peer's chat state and count, paged history, sending a message, uploading a file) has a matching
 * success callback on the view. Only success is reported through these callbacks, so any error
 * handling lives in the presenter.
 */
package com.evtazo.evtazo.ui.chat

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.ChatMsgEntity
import com.evtazo.evtazo.bean.ChatStateAndCountBean

interface NewChatContract {

    interface Presenter<T : BaseContract.BaseView> : BaseContract.BasePresenter<T> {
        //加载对方聊天状态与拥有的聊天次数
        fun loadChatStateAndCount(targetToken: String)

        //加载聊天列表
        fun loadChatList(pageNum: Int, pageSize: Int, toUserToken: String)

        //发送消息
        fun sendMessage(toUser: String, chat: ChatMsgEntity)

        //上传文件
        fun uploadFile(type: Int, filePath: String, sencod: Int)
    }

    interface View : BaseContract.BaseView {

        //加载对方聊天状态与拥有的聊天次数成功
        fun loadChatStateAndCountSuccess(bean: ChatStateAndCountBean)

        //加载当前聊天列表成功
        fun onChatListSuccess(list: List<ChatMsgEntity>)

        //发送信息成功
        fun onSendMessageSuccess(chat: ChatMsgEntity)

        //上传数据资源成功
        fun onUploadFileSuccess(type: Int, fileName: String, sencod: Int)

    }
}

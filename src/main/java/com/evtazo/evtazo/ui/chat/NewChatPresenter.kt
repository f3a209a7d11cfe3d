/*
 * Carries out the chat requests by posting parameter maps through ApiRetrofit and registering each
 * observer with addDisposable. When a response has status "1001", bean.data is parsed with Gson
 * and handed to the matching view callback. Other statuses show bean.tips in a toast. Sending a
 * message first stores it on the server, and only after that succeeds does it push the same JSON
 * to the peer over the RTM client, and only if the peer is online. isViewAttached is checked again
 * inside callbacks because the view can detach while a request is still pending.
 */
package com.evtazo.evtazo.ui.chat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.ChatMsgEntity
import com.evtazo.evtazo.bean.ChatStateAndCountBean
import com.evtazo.evtazo.listener.UploadListener
import com.evtazo.evtazo.model.ResourcesModel
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.LogUtil
import com.evtazo.evtazo.utils.ToolUtil
import com.evtazo.evtazo.utils.UploadUtil
import com.solsazo.MainApplication

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

import java.io.File

class NewChatPresenter :
    RPresenter<NewChatContract.View>(), NewChatContract.Presenter<NewChatContract.View> {

    /**
     * The target token is sent as to_user_token, and the response data is parsed into a single
     * ChatStateAndCountBean.
     */
    override fun loadChatStateAndCount(targetToken: String) {
        if (!isViewAttached) return
        val param = HashMap<String, Any>()
        param["to_user_token"] = targetToken
        addDisposable(ApiRetrofit.getInstance().getApiService()
            .postRequestUsually("confession/querychatStatus", param),
            object : BaseObserver<BaseBean>(view) {
                override fun onSuccess(bean: BaseBean) {
                    // The view is checked again here because it may have detached while the
                    // request was in flight.
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        val temp =
                            Gson().fromJson(bean.data, ChatStateAndCountBean::class.java)
                        view.loadChatStateAndCountSuccess(temp)
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            })
    }

    /**
     * The type picks the file extension: 1 gives .amr, 2 gives .jpeg, and any other value gives no
     * extension. The value sencod is passed through unchanged to onUploadFileSuccess.
     */
    override fun uploadFile(type: Int, filePath: String, sencod: Int) {
        val file = File(filePath)
        // When the local file is missing, a toast is shown and no request is made.
        if (!file.exists()) {
            if (isViewAttached) {
                view.showToast("消息发送失败，请稍后再试")
            }
            return
        }
        // The data from the getQNY response is handed directly to UploadUtil.uploadFile.
        addDisposable(ResourcesModel.getQNY(), object : BaseObserver<BaseBean>() {
            override fun onSuccess(o: BaseBean) {
                if ("1001" == o.status) {
                    var fileType = ""
                    when (type) {
                        1 -> {
                            fileType = ".amr"
                        }
                        2 -> {
                            fileType = ".jpeg"
                        }
                    }
                    // The user must be logged in, otherwise !! throws. The userid must also be
                    // numeric, otherwise toInt throws.
                    val userId = UserInfoHelper.getInstance().user!!.userid.toInt()
                    // For example, user 42 at 1700000000000 ms with type 2 gives the name
                    // "42-1700000000000.jpeg".
                    val name = "$userId-${System.currentTimeMillis()}$fileType"
                    UploadUtil.uploadFile(file, name, o.data, object : UploadListener {
                        override fun complete() {
                            // The view gets the generated remote name, not the local path.
                            view?.onUploadFileSuccess(type, name, sencod)
                        }

                        // A failed upload shows the send-failure toast when a view is attached.
                        override fun error() {
                            if (isViewAttached) {
                                view?.showToast("消息发送失败，请稍后再试")
                            }
                        }
                    })
                } else {
                    // A status other than "1001" from getQNY shows the same failure toast as a
                    // missing file.
                    if (isViewAttached) {
                        view?.showToast("消息发送失败，请稍后再试")
                    }
                }
            }
        })
    }

    /**
     * pageNum and pageSize are passed to the server unchanged. Paging rules are left to the
     * server.
     */
    override fun loadChatList(pageNum: Int, pageSize: Int, toUserToken: String) {
        if (!isViewAttached) return
        val param = HashMap<String, Any>()
        param["pageNum"] = pageNum
        param["pageSize"] = pageSize
        param["to_user_token"] = toUserToken
        addDisposable(
            ApiRetrofit.getInstance().getApiService()
                .postRequestUsually("confession/querychatrecords", param),
            object : BaseObserver<BaseBean>(view) {
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        // A TypeToken is needed because the list's element type would be lost at
                        // runtime. Without it, Gson would not build ChatMsgEntity objects.
                        val temp = Gson().fromJson<List<ChatMsgEntity>>(
                            bean.data,
                            object : TypeToken<List<ChatMsgEntity>>() {}.type
                        )
                        view.onChatListSuccess(temp)
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            })
    }

    override fun sendMessage(
        toUser: String,
        chat: ChatMsgEntity
    ) {
        if (!isViewAttached) return
        // The message is serialized once. The same JSON string goes to the server here and later
        // into the RTM text, so both carry identical content.
        val temp = Gson().toJson(chat)
        val param = HashMap<String, Any>()
        param["balloonChatDataparam"] = temp
        // type is always 0 for chat messages sent from here.
        param["type"] = 0
        addDisposable(
            ApiRetrofit.getInstance().getApiService()
                .postRequestUsually("confession/insertachatdata", param),
            object : BaseObserver<BaseBean>(view) {
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        // The RTM push only starts after the server has accepted the message. It
                        // runs asynchronously, so onSendMessageSuccess does not wait for the peer
                        // delivery.
                        sendMessageToRTM(toUser, temp)
                        view.onSendMessageSuccess(chat)
                    } else if ("1111" == bean.status) {
                        // Status "1111" calls showVipDialog, and the view gets no success
                        // callback.
                        showVipDialog()
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            })
    }

    //发送聊天内容到RTM
    fun sendMessageToRTM(id: String, value: String) {
        // The online status of this single peer is queried first. The message is sent only when
        // the result map holds the id with true. If the peer is offline or missing from the map,
        // nothing is sent and nothing is logged.
        val remotePeer = HashSet<String>()
        remotePeer.add(id)
        MainApplication.getInstance().callManager.rtmClient.queryPeersOnlineStatus(
            remotePeer,
            object : ResultCallback<Map<String, Boolean>> {
                override fun onSuccess(stringBooleanMap: Map<String, Boolean>) {
                    if (!ToolUtil.mapIsNull(stringBooleanMap) && stringBooleanMap.containsKey(id)) {
                        if (stringBooleanMap[id] == true) {
                            val message =
                                MainApplication.getInstance().callManager.rtmClient.createMessage()
                            // The text is the prefix "type=chat&&@" followed by the message JSON.
                            message.text = "type=chat&&@$value"
                            MainApplication.getInstance().callManager.rtmClient.sendMessageToPeer(
                                id,
                                message,
                                object : ResultCallback<Void> {
                                    // RTM results are only logged, so the view is never told
                                    // whether the peer received the message.
                                    override fun onSuccess(aVoid: Void?) {
                                        LogUtil.showLog("发送成功")
                                    }

                                    override fun onFailure(errorInfo: ErrorInfo) {
                                        LogUtil.showLog("发送失败")
                                        LogUtil.showLog(errorInfo.errorDescription)
                                        LogUtil.showLog(errorInfo.errorCode.toString())
                                    }
                                })
                        }
                    }
                }

                // If the status query fails, the message is not pushed, but the copy stored on the
                // server remains.
                override fun onFailure(errorInfo: ErrorInfo) {
                    LogUtil.showLog("查询状态$errorInfo")
                }
            })
    }
}

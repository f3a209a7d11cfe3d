/*
 * Presenter for the call screen that turns each view request into one HTTP POST through
 * ApiRetrofit. Each reply is handled by a BaseObserver bound to the view, and the subscription is
 * handed to addDisposable. Every public method first checks isViewAttached, and each BaseObserver
 * onSuccess checks it again because the reply can arrive after the view is gone. Most handlers
 * pass the reply to a view callback only when status equals "1001" and otherwise show the server's
 * tips as a toast. Bodies are sent either as JSON RequestBody objects or as plain maps, depending
 * on which apiService method an endpoint goes through, and after a code login loginRtmAndJPush
 * signs the user into the RTM client held by MainApplication's callManager.
 */
package com.evtazo.evtazo.ui.telephone

import android.util.Log
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.NewLoginBean
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.ChatHaveFreeBean
import com.evtazo.evtazo.bean.LateststatusBean
import com.evtazo.evtazo.bean.LoginRequestBean
import com.evtazo.evtazo.bean.MusicBean
import com.evtazo.evtazo.bean.NewLoginBaseBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.TureWordsBean
import com.evtazo.evtazo.bean.UCSBChannelBean
import com.evtazo.evtazo.gift.BaseGiftBean
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.MainApplication
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implements TelephoneContract.Presenter on top of RPresenter, which supplies view, isViewAttached
 * and addDisposable; the class keeps no fields of its own, so any state lives in the base class
 * and in the singletons it calls.
 */
class TelephonePresenter : RPresenter<TelephoneContract.View>(), TelephoneContract.Presenter<TelephoneContract.View> {

    /**
     * Logs in or registers with a mobile number and code: the three values go into a
     * LoginRequestBean, which Gson serialises into the JSON body of the POST to
     * user/validateUserInforByMobileandCode.
     */
    override fun codeRegisterLogin(mobile: String, code: String, type: Int) {
        if (!isViewAttached) return
        val loginRequestBean = LoginRequestBean()
        loginRequestBean.mobile = mobile
        loginRequestBean.code = code
        loginRequestBean.type = type

        val json: String = Gson().toJson(loginRequestBean)
        val body: RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        var params: HashMap<String, Any> = hashMapOf()
        params.put("mobile", mobile)
        params.put("code", code)
        params.put("type", type)

        addDisposable(ApiRetrofit.getInstance().apiService.postRequest("user/validateUserInforByMobileandCode", body),
                object : BaseObserver<NewLoginBaseBean>(view) {
                    override fun onSuccess(bean: NewLoginBaseBean) {
                        if (!isViewAttached) return
                        // On "1001" the view is told first, then the returned NewLoginBean is
                        // stored on UserInfoHelper as newUser, and only after that does the RTM
                        // login start with the same data; any other status only shows bean.tips.
                        if ("1001" == bean.status) {
                            view.registerOrLoginSuccess(bean.data);
                            UserInfoHelper.getInstance().newUser = bean.data

                            loginRtmAndJPush(bean.data);
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

    //rtm 登陆
    fun loginRtmAndJPush(bean: NewLoginBean) {
        // Uses bean.userid, turned into a string, as the RTM login id; success and failure are
        // only written to the log under the "AAA" tag, and nothing is reported to the view either
        // way.
        if (!isViewAttached) return
        MainApplication.getInstance().callManager.rtmClient.login("", "${bean.userid}", object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                Log.i("AAA", "RTKLogin -----------Success----------");
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                Log.i("AAA", "RTKLogin -----------Failed----------");
                Log.i("AAA", "RTKLogin ${errorInfo?.errorDescription}");
            }
        })
    }

    /**
     * Asks for the latest call status of touserid; the reply reaches lateststatusSuccess without
     * any status check, so that callback receives non-"1001" replies as well.
     */
    override fun getthelateststatus(userid: String) {
        if (!isViewAttached) return
        val params: HashMap<String, Any> = hashMapOf()
        params.put("touserid", userid)
        val json = JSON.toJSONString(params)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(ApiRetrofit.getInstance().apiService.postLateststatus("oneOnOneCall/getthelateststatus", body),
                object : BaseObserver<LateststatusBean>(view) {
                    override fun onSuccess(bean: LateststatusBean) {
                        if (!isViewAttached) return
                        view.lateststatusSuccess(bean)
                    }
                })
    }


    /**
     * Marks the call on this voice channel as answered using the map form of postRequestUsually;
     * on "1001" bean.data, which BaseBean holds as JSON text, is parsed by Gson into a
     * ChatHaveFreeBean.
     */
    override fun answerCall(channelName: String) {
        if (!isViewAttached) return
        val params: HashMap<String, Any> = hashMapOf()

        params.put("voiceChannel", channelName)

        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("oneOnOneCall/updateCallStateByvoiceChannel", params),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        if (!isViewAttached) return
                        if ("1001" == bean.status) {
                            val data = Gson().fromJson(bean.data, ChatHaveFreeBean::class.java)
                            view.answerCallSuccess(data)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }


    /**
     * Sends giftid to touserid with the given number and type as a JSON body built by fastjson; on
     * "1001" the whole UCSBChannelBean reply goes to sendGiftSuccess.
     */
    override fun sendGift(userid: Int, number: Int, giftid: Int, type: Int) {
        if (!isViewAttached) return
        val params: HashMap<String, Any> = hashMapOf()
        params.put("touserid", userid)
        params.put("number", number)
        params.put("giftid", giftid)
        params.put("type", type)
        val json = JSON.toJSONString(params)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(ApiRetrofit.getInstance().apiService.sendGift("gift/sendCommonGift", body),
                object : BaseObserver<UCSBChannelBean>(view) {
                    override fun onSuccess(bean: UCSBChannelBean) {
                        if (!isViewAttached) return
                        if ("1001" == bean.status) {
                            view.sendGiftSuccess(bean)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }


    /**
     * Same endpoint as answerCall, but sent as a JSON body through postNewRequestUsually and
     * decoded straight into UCSBChannelBean, so the view gets the whole reply object instead of a
     * parsed data field.
     */
    override fun newAnswerCall(channelName: String) {
        if (!isViewAttached) return
        val params: HashMap<String, Any> = hashMapOf()
        params.put("voiceChannel", channelName)

        val json = JSON.toJSONString(params)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(ApiRetrofit.getInstance().apiService.postNewRequestUsually("oneOnOneCall/updateCallStateByvoiceChannel", body),
                object : BaseObserver<UCSBChannelBean>(view) {
                    override fun onSuccess(bean: UCSBChannelBean) {
                        if (!isViewAttached) return
                        if ("1001" == bean.status) {
                            view.answerNewCallSuccess(bean)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

    /**
     * Loads the gift list with type fixed at 0; the reply is decoded directly as BaseGiftBean and
     * passed on whole.
     */
    override fun getGift() {
        if (!isViewAttached) return
        val params: HashMap<String, Any> = hashMapOf()
        params.put("type", 0)
        val json = JSON.toJSONString(params)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(ApiRetrofit.getInstance().apiService.getGift("gift/selectGiftParameters", body),
                object : BaseObserver<BaseGiftBean>(view) {
                    override fun onSuccess(bean: BaseGiftBean) {
                        if (!isViewAttached) return
                        if ("1001" == bean.status) {
                            view.getGiftSuccess(bean)
                        }else{
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

    /**
     * Posts the channel to oneOnOneCall/liveCallDeduction as a JSON body; deductCallMoney below
     * posts to voicecall/liveCallDeduction with a plain map and reports errors through its success
     * callback instead.
     */
    override fun uCSChannel(channelName: String) {
        if (!isViewAttached) return
        val params: HashMap<String, Any> = hashMapOf()
        params.put("voiceChannel", channelName)

        val json = JSON.toJSONString(params)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(ApiRetrofit.getInstance().apiService.postNewRequestUsually("oneOnOneCall/liveCallDeduction", body),
                object : BaseObserver<UCSBChannelBean>(view) {
                    override fun onSuccess(bean: UCSBChannelBean) {
                        if (!isViewAttached) return
                        if ("1001" == bean.status) {
                            view.uCSChannelSuccess(bean)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

    /**
     * Fetches an Agora token for channelName with type always 1; openWay is not sent to the server
     * but handed back unchanged with bean.data to loadRTMTokenSuccess.
     */
    override fun loadRTMToken(channelName: String, openWay: Int) {
        if (!isViewAttached) return
        val params: HashMap<String, Any> = hashMapOf()
        params.put("channelName", channelName)
        params.put("type", 1)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("voicecall/getAgoraToken", params),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        if (!isViewAttached) return
                        if ("1001" == bean.status) {
                            view.loadRTMTokenSuccess(bean.data, openWay)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

    /**
     * Ends the call for voiceChannel with the given type; needDestory is not sent to the server
     * but is passed back unchanged on both result paths below.
     */
    override fun cancelCallState(voiceChannel: String, type: Int, needDestory: Boolean) {
        if (!isViewAttached) return
        val params: HashMap<String, Any> = hashMapOf()
        params.put("voiceChannel", voiceChannel)
        params.put("type", type)
        val json = JSON.toJSONString(params)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The body is JSON but goes through postRequestUsually. The response is read as a raw
        // String; the reply and then "onComplete" are reported to the view.
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("oneOnOneCall/aftercallendsinterface", body),
                object : BaseObserver<String>(view) {
                    override fun onSuccess(s: String) {
                        if (!isViewAttached) return
                        // data comes as an object (the call screen reads it so); BaseBean keeps its JSON text.
                        val reply = Gson().fromJson(s, JsonObject::class.java)
                        // get("data") returns null when the field is absent, and addProperty then
                        // stores a JSON null; otherwise toString() turns the element into its JSON
                        // text, so {"a":1} becomes the string "{\"a\":1}" and a string value "ok"
                        // keeps its quotes as "\"ok\"", which Gson then maps into BaseBean.data.
                        reply.addProperty("data", reply.get("data")?.toString())
                        view.cancelCallStateSuccess(Gson().fromJson(reply, BaseBean::class.java), needDestory)
                    }

                    // When the stream completes, the view gets a further call with a fresh
                    // BaseBean whose status is the marker "onComplete", so cancelCallStateSuccess
                    // has to tell this marker apart from the server reply handled above.
                    override fun onComplete() {
                        super.onComplete()
                        var baseBean=BaseBean()
                        baseBean.status="onComplete"
                        if (isViewAttached) view.cancelCallStateSuccess(baseBean, needDestory)
                    }
                })
    }

    /**
     * Charges the call on voiceChannel through the map form of postRequestUsually; every success
     * reply reaches deductCallMoneySuccess whatever its status.
     */
    override fun deductCallMoney(voiceChannel: String) {
        if (!isViewAttached) return
        val params: HashMap<String, Any> = hashMapOf()
        params.put("voiceChannel", voiceChannel)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("voicecall/liveCallDeduction", params),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        if (!isViewAttached) return
                        view.deductCallMoneySuccess(bean)
                    }

                    // On any error the base handling runs first, then the view still gets
                    // deductCallMoneySuccess with a BaseBean whose status is "1002", so the caller
                    // sees failures through the same callback as server replies.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        var bean=BaseBean().apply {
                            status="1002"
                        }
                        view.deductCallMoneySuccess(bean)
                    }
                })
    }

    /**
     * Updates the call state for voiceChannel at voicecall/updateCallStateBytoken and, on "1001",
     * parses bean.data into ChatHaveFreeBean the same way answerCall does.
     */
    override fun changeCallState(voiceChannel: String) {
        if (!isViewAttached) return
        val params: HashMap<String, Any> = hashMapOf()
        params.put("voiceChannel", voiceChannel)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("voicecall/updateCallStateBytoken", params),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        if (!isViewAttached) return
                        if ("1001" == bean.status) {
                            val data = Gson().fromJson(bean.data, ChatHaveFreeBean::class.java)
                            view.changeCallStateSuccess(data)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

    /**
     * Requests one page of music by pageNum and pageSize; the anonymous TypeToken keeps the
     * generic element type, so Gson builds MusicBean items rather than plain maps.
     */
    override fun loadMusicList(pageNum: Int, pageSize: Int) {
        if (!isViewAttached) return
        val params: HashMap<String, Any> = hashMapOf()
        params.put("pageNum", pageNum)
        params.put("pageSize", pageSize)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("voicecall/getListofavailablemusic", params),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        if (!isViewAttached) return
                        if ("1001" == bean.status) {
                            val data = Gson().fromJson<MutableList<MusicBean>>(bean.data, object : TypeToken<MutableList<MusicBean>>() {}.type)
                            view.loadMusicListSuccess(data)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

    /**
     * Same paging and parsing as loadMusicList, posted to voicecall/selecttruewordsbysex and
     * yielding TureWordsBean items.
     */
    override fun loadTrueWordSList(pageNum: Int, pageSize: Int) {
        if (!isViewAttached) return
        val params: HashMap<String, Any> = hashMapOf()
        params.put("pageNum", pageNum)
        params.put("pageSize", pageSize)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("voicecall/selecttruewordsbysex", params),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        if (!isViewAttached) return
                        if ("1001" == bean.status) {
                            val data = Gson().fromJson<MutableList<TureWordsBean>>(bean.data, object : TypeToken<MutableList<TureWordsBean>>() {}.type)
                            view.loadTrueWordSListSuccess(data)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

    /**
     * Checks whether a call to the user holding to_user_token can start: the caller's own
     * from_status is tested first, and to_status is looked at only when from_status is 0.
     */
    override fun loadTargetCallState(to_user_token: String,type: Int) {
        if (!isViewAttached) return
        val params: HashMap<String, Any> = hashMapOf()
        params.put("to_user_token", to_user_token)
        params.put("type", type)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("voicecall/getthelateststatusBytoken", params),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        if (!isViewAttached) return
                        if ("1001" == bean.status) {
                            val data = Gson().fromJson(bean.data, TelephoneCallState::class.java)
                            // Each non-zero status shows a toast, but no branch returns early, so
                            // loadTargetCallStateSuccess still receives data afterwards; for
                            // example from_status 0 with to_status 2 shows the do-not-disturb
                            // toast and then passes data on. Values outside 0 to 3 show nothing.
                            when(data.from_status){
                                0->{
                                    when(data.to_status){
                                        // to_status 0 with from_status 0 shows no toast, leaving
                                        // the decision entirely to the view.
                                        0->{

                                        }
                                        1->{
                                            view.showToast("对方正忙")
                                        }
                                        2->{
                                            view.showToast("对方已开启勿扰")
                                        }
                                        3->{
                                            view.showToast("对方正在通话中")
                                        }
                                    }
                                }
                                // from_status 1 and 3 show the same toast, both about the current
                                // user being in a call.
                                1->{
                                    view.showToast("您正在通话中")
                                }
                                2->{
                                    view.showToast("您已开启勿扰,请在我的页面中关闭")
                                }
                                3->{
                                    view.showToast("您正在通话中")
                                }
                            }
                            view.loadTargetCallStateSuccess(data)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }


}

/*
 * Runs the login screen's server calls and reports the results to an attached LoginContract.View.
 * Most request methods return early without a view, put their parameters in a HashMap, post it to
 * a path via postRequestUsually and register the observer with addDisposable. Each observer takes
 * the success branch only for status "1001", parsing data with Gson. Image upload chains
 * uploadImage, which fetches a token, into uploadFile. A successful codeRegisterLogin goes on to
 * loginRtmAndJPush, which stores an RTM token in UserInfoHelper and logs the RTM client in.
 */
package com.evtazo.evtazo.ui.login

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.UserInfoBean
import com.evtazo.evtazo.listener.UploadListener
import com.evtazo.evtazo.model.ResourcesModel
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.MD5Utils
import com.evtazo.evtazo.utils.UploadUtil
import com.solsazo.MainApplication
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import java.io.File

class LoginPresenter : RPresenter<LoginContract.View>(), LoginContract.Presenter<LoginContract.View>
{

    override fun uploadImage(imgPath: String) {

        // An empty path ends here with no request, toast or callback.
        if (imgPath.isEmpty()) return

        addDisposable(ResourcesModel.getQNY(), object : BaseObserver<BaseBean>() {
            override fun onSuccess(o: BaseBean) {
                // The response's data is passed on as the upload token; any other status only
                // shows a toast, and only while a view is attached.
                if ("1001" == o.status) {
                    uploadFile(o.data, imgPath)
                } else if (isViewAttached) {
                    view.showToast("个人信息更新失败，请稍后再试")
                }
            }
        })
    }

    fun uploadFile(token: String, imgPath: String) {
        val file = File(imgPath)

        // The remote name is MD5Utils.encode of userid/time/filename, always with ".png" appended,
        // whatever the source extension: user 42 uploading a.jpg at 1700000000000 ms gives
        // encode("42/1700000000000/a.jpg") + ".png". It needs UserInfoHelper to already hold a
        // user.
        val fileName = MD5Utils.encode(UserInfoHelper.getInstance().user.userid.toString() + "/" + System.currentTimeMillis() + "/" + file.name) + ".png"
        UploadUtil.uploadFile(file, fileName, token, object : UploadListener {
            override fun complete() {
                // The view receives this generated name as fileUrl.
                view?.onImageUploadSuccess(fileName)
            }

            override fun error() {
                if (isViewAttached) view?.showToast("个人信息更新失败，请稍后再试")
            }
        })
    }

    override fun oneKeyLogin(loginToken: String) {
        // No request is sent without a view, because both outcomes report to it.
        if (!isViewAttached) return

        val map = HashMap<String, Any?>()
        map["loginToken"] = loginToken
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/loginTokenVerify", map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {

                // Checked again because the view may have detached while the request was in
                // flight.
                if (!isViewAttached) return

                if ("1001" == bean.status) {
                    // Missing data yields a null bean rather than a parse of the text "null"; the
                    // view must accept null.
                    val userInfoBean = if (bean.data != null) Gson().fromJson(bean.data.toString(), UserInfoBean::class.java) else null
                    view.oneKeyLoginSuccess(userInfoBean)
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }

    override fun getJobList(type: Int) {
        if (!isViewAttached) return

        val map = HashMap<String, Any?>()
        map["type"] = type
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/gettextBytype", map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {

                if (!isViewAttached) return

                if ("1001" == bean.status) {
                    // The TypeToken keeps the List<JobBean> element type for Gson, which a plain
                    // class literal would lose.
                    val mDataList = Gson().fromJson<List<JobBean>>(bean.data, object : TypeToken<List<JobBean>>() {

                    }.type)
                    (view as LoginContract.View).onJobListSuccess(mDataList)
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }

    override fun updataUserInfo(bean: UserInfoBean) {
        if (!isViewAttached) return

        val map = HashMap<String, Any?>()
        // The whole bean is sent as one JSON string under the single key "balloonUser".
        map["balloonUser"] = Gson().toJson(bean)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/updateUserInfoByuser_token", map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {

                if (!isViewAttached) return

                if ("1001" == bean.status) {
                    val userInfoBean = Gson().fromJson(bean.data.toString(), UserInfoBean::class.java)
                    // The cached user is replaced with the server's copy before the view is told,
                    // so anything reading UserInfoHelper afterwards sees the updated values.
                    UserInfoHelper.getInstance().user = userInfoBean
                    view.updataUserInfoSuccess()
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }

    /**
     * Uses the same endpoint and body as updataUserInfo, but reports nothing to the view.
     */
    override fun updataUserAddress(bean: UserInfoBean) {
        if (!isViewAttached) return

        val map = HashMap<String, Any?>()
        map["balloonUser"] = Gson().toJson(bean)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/updateUserInfoByuser_token", map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                // Any other status is ignored: no toast, no callback, and the cached user stays as
                // it was.
                if ("1001" == bean.status) {
                    val userInfoBean = Gson().fromJson(bean.data.toString(), UserInfoBean::class.java)
                    UserInfoHelper.getInstance().user = userInfoBean
                }
            }
        })
    }

    override fun codeRegisterLogin(mobile: String, code: String, type: Int) {
        if (!isViewAttached) return

        val map = HashMap<String, Any?>()
        map["mobile"] = mobile
        map["verCode"] = code
        map["type"] = type
        // Both registration and login go through this one endpoint; type is forwarded unchanged,
        // and verCode carries the code the user entered.
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/insertUserbaseInfo", map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {

                if (!isViewAttached) return

                if ("1001" == bean.status) {
                    val userInfoBean = Gson().fromJson(bean.data.toString(), UserInfoBean::class.java)
                    view.registerOrLoginSuccess(userInfoBean)
                    // Runs only after the view callback. The RTM login it starts reads the user id
                    // from UserInfoHelper.
                    loginRtmAndJPush()
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }

    override fun sendCode(mobile: String, type: Int) {

        if (!isViewAttached) return

        val map = HashMap<String, Any?>()
        map["mobile"] = mobile
        map["type"] = type
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/send_verification_code", map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {

                if (!isViewAttached) return

                if ("1001" == bean.status) {
                    // Only confirms the send; the code itself is not returned or kept here.
                    view.sendCodeSuccess()
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }

    override fun checkUserRegister(mobile: String) {
        if (!isViewAttached) return
        val map = HashMap<String, Any?>()
        map["mobile"] = mobile
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/verifyuserisreg", map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {

                if (!isViewAttached) return

                if ("1001" == bean.status) {
                    // A null bean here is passed through to checkUserRegisterSuccess, so the view
                    // decides what a missing user means.
                    val userInfoBean = if (bean.data != null) Gson().fromJson(bean.data.toString(), UserInfoBean::class.java) else null
                    view.checkUserRegisterSuccess(userInfoBean)
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }

    /**
     * 获取RTM令牌并登录rtm系统消息
     */
    fun loginRtmAndJPush() {
        // Without a view, no RTM token is requested, even right after a successful login.
        if (!isViewAttached) return
        val map = HashMap<String, Any?>()
        map["type"] = 0
        // The request body is only type 0.
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("voicecall/getAgoraToken", map), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                Log.i("AAA", "RTKLogin -----------toLogin----------")
                // This callback skips the attachment check because nothing in it touches the view.
                // Non-"1001" responses are dropped silently.
                if ("1001" == bean.status) {
                    // The token is saved before the login attempt, so it stays stored even if the
                    // RTM login then fails.
                    UserInfoHelper.getInstance().setRTMToken(bean.data)
                    // The RTM client logs in with the fetched token and the user id as a string;
                    // the outcome is only logged, with no retry and no view callback.
                    MainApplication.getInstance().callManager.rtmClient.login(
                            bean.data,
                            UserInfoHelper.getInstance().user.userid.toString(),
                            object : ResultCallback<Void> {
                                override fun onSuccess(responseInfo: Void?) {
                                    Log.i("AAA", "RTKLogin -----------Success----------")
                                }

                                override fun onFailure(errorInfo: ErrorInfo?) {
                                    Log.i("AAA", "RTKLogin -----------Failed----------")
                                    // errorInfo may be null, in which case the description is
                                    // logged as "null".
                                    Log.i("AAA", "RTKLogin " + errorInfo?.getErrorDescription())
                                }
                            })
                }
            }
        })
    }
}

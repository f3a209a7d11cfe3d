/*
 * Sends login, latest-status and initialization requests as JSON POSTs and passes their results to
 * the attached view. Each method returns early when no view is attached, and each response
 * callback checks again, since the view may detach while a request is in flight. Requests go
 * through addDisposable. A status of "1001" means success; any other status shows the response's
 * tips as a toast.
 */
package com.evtazo.evtazo.presenter

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.NewLoginBean
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.LateststatusBean
import com.evtazo.evtazo.bean.LoginRequestBean
import com.evtazo.evtazo.bean.NewLoginBaseBean
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.MainApplication
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class TestPresenter:RPresenter<TestContract.View>(),TestContract.Presenter<TestContract.View> {
    override fun codeRegisterLogin(mobile: String, code: String, type: Int) {
        if (!isViewAttached()) return
        val bean = LoginRequestBean()
        bean.mobile=mobile
        bean.code=code
        bean.type=type
        // Gson serializes the request bean, and that JSON becomes the request body.
        val jsonString = Gson().toJson(bean)
        val objectBody: RequestBody=
            jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())



        val hashMap:HashMap<String,Any> = HashMap<String,Any>() as HashMap<String,Any>
        hashMap.put("mobile",mobile)
        hashMap.put("code",code)
        hashMap.put("type",type)

        addDisposable(ApiRetrofit.getInstance().apiService.postRequest("user/validateUserInforByMobileandCode",objectBody), object : BaseObserver<NewLoginBaseBean>(view) {
            override fun onSuccess(bean: NewLoginBaseBean) {

                if (!isViewAttached()) return
                // Only a status exactly equal to "1001" counts as success; every other value,
                // including null, goes to the toast branch.
                if (("1001")==bean.status){
                    // The view is notified first, then the user is stored in UserInfoHelper, and
                    // then the RTM login runs with the same data.
                    getView().registerOrLoginSuccess(bean.data)
                    UserInfoHelper.getInstance().setNewUser(bean.data)
                    loginRtmAndJPush(bean.data)
                }else{
                    getView().showToast(bean.tips)
                }
            }
        })

    }



    /**
     * Logs into the call manager's RTM client, but only while a view is attached.
     */
    fun loginRtmAndJPush(bean: NewLoginBean){
        if (!isViewAttached()) return
        // Passes an empty first argument and the user id turned into a string by the template.
        MainApplication.getInstance().callManager.rtmClient.login("", "${bean.userid}", null)
    }




    override fun getthelateststatus(userid:String) {
        if (!isViewAttached()) return
        val hashMap= HashMap<String,Any>()
        hashMap.put("touserid",userid)
        // Unlike codeRegisterLogin, this uses fastjson, and the body holds only the touserid key.
        val jsonString: String =  JSON.toJSONString(hashMap)
        val objectBody: RequestBody =jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(ApiRetrofit.getInstance().apiService.postLateststatus("oneOnOneCall/getthelateststatus",objectBody), object : BaseObserver<LateststatusBean>(view) {
            override fun onSuccess(bean: LateststatusBean) {
                if (!isViewAttached()) return
                if (("1001")==bean.status){
                    getView().lateststatusSuccess(bean.data)
                }else{
                    getView().showToast(bean.tips)
                }
            }
        })
    }

    override fun initializeData() {
        if (!isViewAttached()) return
        // Sends the request with no body, and the String result is ignored because onSuccess is
        // empty.
        addDisposable(ApiRetrofit.getInstance().apiService.postRequest("home/initializeData"), object : BaseObserver<String>(getView()){
            override fun onSuccess(bean: String) {

            }
        })
    }

}

/*
 * Sends a drift letter to the server, first uploading a local audio file when the letter is a
 * voice one. Voice letters take three network steps in order: fetch an upload token, upload the
 * file under a derived name, then post the letter with that name as its content. Results go to
 * sendDriftLettleSuccess, which gets true only when the final post returns 1001.
 */
package com.evtazo.evtazo.ui.balloon_page.drift_lettle

import com.google.gson.Gson
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.DriftLettelEntity
import com.evtazo.evtazo.listener.UploadListener
import com.evtazo.evtazo.model.ResourcesModel
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.MD5Utils
import com.evtazo.evtazo.utils.UploadUtil

import java.io.File
import java.util.HashMap

class DriftLettlePresenter : RPresenter<DriftLettleContract.View>(), DriftLettleContract.Presenter<DriftLettleContract.View> {

    override fun sendDriftLettle(bean: DriftLettelEntity) {
        // Type 0 posts at once, and type 1 needs a non-empty localSound. Any other type, or a
        // voice letter without a file, returns without calling the view.
        when (bean.contenttype) {
            0 -> {
                realSendDriftLettle(bean)
            }
            1 ->
                if(!bean.localSound.isNullOrEmpty())
                    addDisposable(ResourcesModel.getQNY(), object : BaseObserver<BaseBean>() {
                        override fun onSuccess(o: BaseBean) {
                            // On status 1001 the response's data is the upload token handed to
                            // uploadUserSound.
                            if ("1001" == o.status) {
                                uploadUserSound(o.data, bean)
                            } else {
                                if (isViewAttached()){
                                    view.showToast("个性音频上传失败，请稍后再试")
                                    view.sendDriftLettleSuccess(false)
                                }
                            }
                        }
                    })
        }
    }

    private fun uploadUserSound(token: String, bean: DriftLettelEntity) {
        val file = File(bean.localSound)
        val userid = UserInfoHelper.getInstance().user.userid!!.toInt()
        // Hashing the user id, the current time and the file name gives each upload its own key,
        // which ends in .amr.
        val fileName = MD5Utils.encode("$userid/${System.currentTimeMillis()}/${file.name}") + ".amr"
        UploadUtil.uploadFile(file, fileName, token, object : UploadListener {
            override fun complete() {
                if (fileName.isNullOrEmpty()) {
                    view.showToast("上传失败")
                    view.sendDriftLettleSuccess(false)
                } else {
                    // The uploaded name replaces content, so the server receives the file key
                    // inside the serialized letter.
                    bean.content = fileName
                    realSendDriftLettle(bean)
                }
            }

            override fun error() {
                if (isViewAttached()){
                    view.showToast("音频上传失败")
                    view.sendDriftLettleSuccess(false)
                }
            }
        })
    }

    fun realSendDriftLettle(bean: DriftLettelEntity){
        // When the view is gone this is skipped entirely, so no request is made and nothing is
        // reported.
        if(!isViewAttached()){
            return
        }
        val mapPar = HashMap<String, Any>()
        // The whole entity is sent as one JSON string under a single form key.
        mapPar["balloonChatDataparam"] = Gson().toJson(bean)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("balloondynamic/sendDriftMessage", mapPar), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if(isViewAttached().not()){
                    return
                }
                if ("1001" == bean.status) {
                    view.sendDriftLettleSuccess(true)
                } else {
                    // Status 1111 opens the VIP prompt, and any other status shows the server's
                    // tips text.
                    if ("1111" == bean.status) {
                        showVipDialog()
                        view.sendDriftLettleSuccess(false)
                    } else {
                        view.showToast(bean.tips)
                        view.sendDriftLettleSuccess(false)
                    }
                }
            }
        })
    }
}

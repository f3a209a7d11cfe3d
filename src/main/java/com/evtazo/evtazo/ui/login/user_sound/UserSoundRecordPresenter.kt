/*
 * Uploads a recorded personal-introduction audio, saves it to the user profile, and loads the text
 * lists the recording screen offers. An upload goes through three steps: uploadSound gets a data
 * string from ResourcesModel.getQNY, uploadUserSound sends the file through UploadUtil under a
 * hashed key, and submitSound writes that key and the chosen JobBean onto the user and posts the
 * whole user to user/updateUserInfo. Both list loaders post to user/gettextBytype and differ only
 * in the type value. A status of "1001" means success everywhere, and any other status shows a
 * toast.
 */
package com.evtazo.evtazo.ui.login.user_sound

import com.google.gson.Gson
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
import java.io.File
import java.util.HashMap

class UserSoundRecordPresenter : RPresenter<UserSoundRecordContract.View>(),
    UserSoundRecordContract.Presenter<UserSoundRecordContract.View> {

    override fun uploadSound(filePath: String, bean: JobBean, audioRecordTime: Int) {
        // An empty path returns quietly, so the view gets no message.
        if (filePath.isEmpty()) return
        addDisposable(ResourcesModel.getQNY(), object : BaseObserver<BaseBean?>() {
            override fun onSuccess(o: BaseBean?) {
                // The data string is passed to the file upload unchanged.
                if ("1001" == o!!.status) {
                    val data = o.data
                    uploadUserSound(data, filePath, bean, audioRecordTime)
                } else {
                    if (isViewAttached) {
                        view.showToast("个性音频上传失败，请稍后再试")
                    }
                }
            }
        })
    }

    /**
     * imgPath is the audio path that uploadSound passed on.
     */
    private fun uploadUserSound(data: String, imgPath: String, bean: JobBean, audioRecordTime: Int) {
        val file = File(imgPath)
        val user = UserInfoHelper.getInstance().user
        val userId = user.userid
        val time = System.currentTimeMillis()
        val fileName = file.name
        // The key is the MD5 of "userId/time/fileName" plus ".amr". For example, user 42 uploading
        // rec.amr at time 5000 hashes "42/5000/rec.amr". Because the time is part of the key,
        // uploading the same file twice gives two different keys.
        val fileKey = MD5Utils.encode("$userId/$time/$fileName") + ".amr"
        UploadUtil.uploadFile(file, fileKey, data, object : UploadListener {
            override fun complete() {
                submitSound(fileKey, bean, audioRecordTime)
            }

            override fun error() {
                if (isViewAttached) {
                    view.showToast("个性音频上传失败，请稍后再试")
                }
            }
        })
    }

    private fun submitSound(fileName: String, bean: JobBean, audioRecordTime: Int) {
        // If the view has detached, the file is already uploaded but the profile is not updated.
        if (!isViewAttached) return
        val user = UserInfoHelper.getInstance().user
        // These four fields are set on the user from UserInfoHelper, and that whole object is then
        // serialized as the request.
        user.personalIntroduction = fileName
        user.personalIntroductionType = bean.id
        user.personalIntroductionSecond = audioRecordTime
        user.personalIntroductionTypeText = bean.textTitle
        val requestMap: MutableMap<String, Any> = HashMap()
        requestMap["balloonUser"] = Gson().toJson(user)
        val apiRetrofit = ApiRetrofit.getInstance()
        addDisposable(apiRetrofit.apiService.postRequestUsually("user/updateUserInfo", requestMap),
            object : BaseObserver<BaseBean?>(view) {
                override fun onSuccess(bean: BaseBean?) {
                    if (!isViewAttached) return
                    if ("1001" == bean!!.status) {
                        // The returned user replaces the stored one, so later reads see the
                        // server's version.
                        val user = Gson().fromJson(bean.data.toString(), UserInfoBean::class.java)
                        UserInfoHelper.getInstance().user = user
                        view.submitSundSuccess()
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            })
    }

    override fun getIntroductionText() {
        if (!isViewAttached) return
        val token: MutableMap<String, Any> = HashMap()
        // Type 1 requests the introduction texts.
        token["type"] = 1
        val apiRetrofit = ApiRetrofit.getInstance()
        addDisposable(apiRetrofit.apiService.postRequestUsually("user/gettextBytype", token),
            object : BaseObserver<BaseBean?>(view) {
                override fun onSuccess(response: BaseBean?) {
                    if (!isViewAttached) return
                    if ("1001" == response!!.status) {
                        // Uses the token's type so that Gson builds a list of JobBean objects.
                        val data = Gson().fromJson<List<JobBean>>(
                            response.data,
                            IntroductionTextListType().type
                        )
                        view.onLoadIntroductionTextSuccess(data)
                    } else {
                        view.showToast(response.tips)
                    }
                }
            })
    }

    override fun getSoundStyle(sex: Int) {
        if (!isViewAttached) return
        val token: MutableMap<String, Any> = HashMap()
        // A sex of 0 sends type 4, and any other value sends type 3.
        token["type"] = if (sex == 0) 4 else 3
        val apiRetrofit = ApiRetrofit.getInstance()
        addDisposable(apiRetrofit.apiService.postRequestUsually("user/gettextBytype", token),
            object : BaseObserver<BaseBean?>(view) {
                override fun onSuccess(response: BaseBean?) {
                    if (!isViewAttached) return
                    if ("1001" == response!!.status) {
                        val data = Gson().fromJson<List<JobBean>>(
                            response.data,
                            SoundStyleListType().type
                        )
                        view.onLoadSoundStyleSuccess(data)
                    } else {
                        view.showToast(response.tips)
                    }
                }
            })
    }
}

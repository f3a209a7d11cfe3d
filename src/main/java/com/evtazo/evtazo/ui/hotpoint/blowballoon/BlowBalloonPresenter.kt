/*
 * A presenter for a balloon-post feed: it loads the post list and a price setting, likes or
 * unlikes, marks a best comment, and publishes posts and voice comments. Each request is
 * registered through addDisposable with a BaseObserver. A status of "1001" counts as success; any
 * other status shows the server's tips as a toast. Publishing first fetches an upload token from
 * ResourcesModel.getQNY, uploads any photos and then the voice file, and finally posts the bean as
 * JSON. Comments take the same path: token, then sound upload, then the post. Callbacks check
 * isViewAttached again before touching the view, because they can arrive after the call began.
 */
package com.evtazo.evtazo.ui.hotpoint.blowballoon

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.BlowBalloonBean
import com.evtazo.evtazo.bean.BlowBalloonCommentBean
import com.evtazo.evtazo.bean.PayTopicBean
import com.evtazo.evtazo.listener.UploadListener
import com.evtazo.evtazo.model.ResourcesModel
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.MD5Utils
import com.evtazo.evtazo.utils.UploadUtil

import java.io.File
import java.util.ArrayList

class BlowBalloonPresenter:RPresenter<BlowBalloonContract.View>(),
    BlowBalloonContract.Presenter<BlowBalloonContract.View> {


    override fun selectBestComment(dynamicid: Int, commentid: Int) {
        // The same guard is used at the start of every public entry point, so nothing is sent
        // while no view is attached.
        if (!isViewAttached) return

        val map = HashMap<String,Any>()
        map["dynamicid"] = dynamicid
        map["commentid"] = commentid

        addDisposable(
            ApiRetrofit.getInstance().apiService
                .postRequestUsually("balloondynamic/setbettercomment",map),object : BaseObserver<BaseBean>(view){
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        view.selectBestCommentSuccess()
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            }
        )
    }

    override fun praiseHandle(id: Int, type: Int) {
        if (!isViewAttached) return

        val map = HashMap<String,Any>()
        map["id"] = id
        map["type"] = type

        addDisposable(
            ApiRetrofit.getInstance().apiService
                .postRequestUsually("balloondynamic/balloondynamicthumbuporunlike",map),object : BaseObserver<BaseBean>(view){
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        // The id and type are passed back unchanged so the view can update the
                        // matching item.
                        view.praiseHandleSuccess(id,type)
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            }
        )
    }

    override fun sendBlowBalloonComment(beanBlowBalloon: BlowBalloonCommentBean) {
        if (!isViewAttached) return
        // A comment without a recorded sound is dropped with no failure callback, so the view gets
        // neither success nor failure.
        if (beanBlowBalloon.localSound.isNullOrEmpty()) return
        addDisposable(ResourcesModel.getQNY(),object : BaseObserver<BaseBean>() {
            override fun onSuccess(o: BaseBean) {
                if ("1001" == o.status) {
                    // The token returned in data is handed on to the upload, which needs it to
                    // authorise the file transfer.
                    uploadCommentSound(o.data,beanBlowBalloon)
                } else {
                    if (isViewAttached) {
                        view.showToast("网络获取失败，请稍后再试")
                        // Each failure path calls sendBlowBalloonCommentFailed as well as showing
                        // a toast, so the view learns the send has ended.
                        view.sendBlowBalloonCommentFailed()
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                if (isViewAttached) {
                    view.showToast("网络获取失败，请稍后再试")
                    view.sendBlowBalloonCommentFailed()
                }
            }
        })

    }

    override fun loadBlowBalloonList(pageNum: Int, pageSize: Int, type: Int, community_id: Int, to_user_token:String) {
        if (!isViewAttached) return
        val map = HashMap<String,Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        map["type"] = type
        map["community_id"] = community_id
        map["to_user_token"] = to_user_token

        addDisposable(
            ApiRetrofit.getInstance().apiService
                .postRequestUsually("balloondynamic/queryballoonDynamiclist",map),object : BaseObserver<BaseBean>(view){
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        // A TypeToken is needed because List's element type is erased at runtime,
                        // so a plain class literal could not tell Gson to build BlowBalloonBean
                        // items.
                        val list = Gson().fromJson<List<BlowBalloonBean>>(
                            bean.data, object : TypeToken<List<BlowBalloonBean>>() {}.type
                        )
                        view.loadBlowBalloonList(list)
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            }
        )
    }

    override fun loadBlowPeoplePrice() {
        if (!isViewAttached) return

        val map = HashMap<String,Any>()
        map["type"] = 5

        addDisposable(
            ApiRetrofit.getInstance().apiService
                .postRequestUsually("user/gettopupparametersBytype",map),object : BaseObserver<BaseBean>(view){
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        view.loadBlowPeoplePriceSuccess(Gson().fromJson(bean.data, PayTopicBean::class.java))
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            }
        )
    }

    /**
     * Names of the images whose upload has finished, in completion order. Its size is compared
     * with localPhoto to detect the last completion.
     */
    private var photoUploadList = ArrayList<String>()
    // Uploaded image names in localPhoto order, used to restore that order once all uploads finish.
    private var photoOrder = ArrayList<String>()
    override fun sendBlowBalloon(bean: BlowBalloonBean) {
        if (!isViewAttached) return

        addDisposable(ResourcesModel.getQNY(),object : BaseObserver<BaseBean>() {
            override fun onSuccess(o: BaseBean) {
                if ("1001" == o.status) {
                    // Photos take priority. The voice upload is chained after them in
                    // onUploadImageSuccess, so a post with both goes photos, then voice, then
                    // send.
                    if (!bean.localPhoto.isNullOrEmpty()) {
                        uploadPhotoWall(o.data,bean)
                    } else if (!bean.dynamicVoice.isNullOrEmpty()) {
                        uploadUserSound(o.data,bean)
                    } else {
                        realSendBlowBalloon(bean)
                    }

                } else {
                    if (isViewAttached) {
                        view.showToast("网络获取失败，请稍后再试")
                        view.onSendBlowBalloonFailed()
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                if (isViewAttached) {
                    view.showToast("网络获取失败，请稍后再试")
                    view.onSendBlowBalloonFailed()
                }
            }
        })

    }

    private fun uploadPhotoWall(token:String,bean: BlowBalloonBean) {

        // Both lists are replaced at the start of each publish so that counts and order from an
        // earlier post do not carry over.
        photoUploadList = ArrayList()
        photoOrder = ArrayList()

        // All uploads are started without waiting for each other, so their completions can come
        // back in any order.
        for (i in bean.localPhoto.indices) {
            uploadImage(token,bean.localPhoto[i],bean)
        }
    }

    private fun uploadImage(token:String,imgPath:String,bean: BlowBalloonBean){
        val img = File(imgPath)

        // The key combines the user id, the current time in milliseconds and the file name, and is
        // then hashed. The stored name therefore changes on every upload. The extension is always
        // .png, whatever the source format.
        val dateKey = ("" + UserInfoHelper.getInstance().user.userid + "/" + System.currentTimeMillis() + "/" + img.name)
        val fileName = MD5Utils.encode(dateKey) + ".png"
        // The name is added before the upload starts, so photoOrder follows localPhoto order even
        // though completions do not.
        photoOrder.add(fileName)

        UploadUtil.uploadFile(img, fileName,token, object : UploadListener {
            override fun complete() {
                // The generated name, not a returned URL, is what gets collected as imgUrl.
                onUploadImageSuccess(token,fileName,bean)
            }

            override fun error() {
                if (isViewAttached) {
                    view.showToast("上传失败，请稍后再试")
                    view.onSendBlowBalloonFailed()
                }
            }
        })
    }

    private fun onUploadImageSuccess(token:String,imgUrl: String,bean: BlowBalloonBean) {
        photoUploadList.add(imgUrl)
        // Only the completion that brings the count up to localPhoto's size goes on. Earlier
        // completions just record their name.
        if (photoUploadList.size == bean.localPhoto.size) {
            // For example, with photos a, b, c finishing as b, c, a, sorting by position in
            // photoOrder gives a, b, c again. The loop then builds "a,b,c", with no comma after
            // the last name.
            photoUploadList.sortBy { photoOrder.indexOf(it) }
            var photoStr = ""
            for (i in photoUploadList.indices) {
                val photoUrl = photoUploadList[i]
                photoStr = if (i == photoUploadList.size - 1) {
                    photoStr + photoUrl
                } else {
                    photoStr + photoUrl + ","
                }
            }
            // dynamicPhoto holds the comma-joined uploaded names that the server receives in the
            // serialized bean.
            bean.dynamicPhoto = photoStr
            if (!bean.dynamicVoice.isNullOrEmpty()) {
                uploadUserSound(token,bean)
            } else {
                realSendBlowBalloon(bean)
            }
        }
    }

    private fun uploadUserSound(token:String,bean: BlowBalloonBean) {
        // dynamicVoice still holds the local file path at this point. It is replaced only after a
        // successful upload.
        val sound = File(bean.dynamicVoice)

        val dateKey = ("" + UserInfoHelper.getInstance().user.userid + "/" + System.currentTimeMillis() + "/" + sound.name)
        val fileName = MD5Utils.encode(dateKey) + ".amr"

        UploadUtil.uploadFile(sound, fileName,token, object : UploadListener {
            override fun complete() {
                // The local path is swapped for the uploaded name before serialization, so the
                // server receives the stored name.
                bean.dynamicVoice = fileName
                realSendBlowBalloon(bean)
            }

            override fun error() {
                if (isViewAttached) {
                    view.showToast("个性音频上传失败，请稍后再试")
                    view.onSendBlowBalloonFailed()
                }

            }
        })
    }

    /**
     * The whole bean is serialized into one form field. Every field set by the steps above, such
     * as dynamicPhoto and dynamicVoice, must be filled in before this call.
     */
    fun realSendBlowBalloon(bean: BlowBalloonBean) {
        if (!isViewAttached) return

        val map = HashMap<String,Any>()
        map["balloonDynamicparam"] = Gson().toJson(bean)

        addDisposable(
            ApiRetrofit.getInstance().apiService
                .postRequestUsually("balloondynamic/releaseBlowBalloon",map),object : BaseObserver<BaseBean>(view){
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        view.onSendBlowBalloonSuccess()
                    } else {
                        view.showToast(bean.tips)
                        // The failure callback goes along with the toast here, unlike the list and
                        // like calls, so the view can leave its sending state.
                        view.onSendBlowBalloonFailed()
                    }
                }
            }
        )
    }

    private fun uploadCommentSound(token:String,beanBlowBalloon:BlowBalloonCommentBean) {
        val sound = File(beanBlowBalloon.localSound)

        val dateKey = ("" + UserInfoHelper.getInstance().user.userid + "/" + System.currentTimeMillis() + "/" + sound.name)
        val fileName = MD5Utils.encode(dateKey) + ".amr"

        UploadUtil.uploadFile(sound, fileName,token, object : UploadListener {
            override fun complete() {
                // commentVoiceName is set only on success, and realSendBlowComment reads it from
                // the serialized bean.
                beanBlowBalloon.commentVoiceName = fileName
                realSendBlowComment(beanBlowBalloon)
            }

            override fun error() {
                if (isViewAttached) {
                    view.showToast("音频上传失败，请稍后再试")
                    view.sendBlowBalloonCommentFailed()
                }
            }
        })
    }

    private fun realSendBlowComment(beanBlowBalloon:BlowBalloonCommentBean) {
        if (!isViewAttached) return

        val map = HashMap<String,Any>()
        // The comment bean is sent as a single JSON string field, the same way posts are sent in
        // realSendBlowBalloon.
        map["balloonDynamicCommentparam"] = Gson().toJson(beanBlowBalloon)

        addDisposable(
            ApiRetrofit.getInstance().apiService
                .postRequestUsually("balloondynamic/commentballoonDynamic",map),object : BaseObserver<BaseBean>(view){
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) return
                    if ("1001" == bean.status) {
                        view.sendBlowBalloonCommentSuccess()
                    } else {
                        view.showToast(bean.tips)
                        view.sendBlowBalloonCommentFailed()
                    }
                }
            }
        )
    }
}

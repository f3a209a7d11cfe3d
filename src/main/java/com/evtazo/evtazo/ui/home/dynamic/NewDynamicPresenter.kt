/*
 * Connects the dynamic-feed screen to the server. Every request method except releaseDynamic
 * builds a form map and posts it through postRequestUsually under a home/ path. On status 1001 it
 * passes the parsed data to a view callback; otherwise it shows the server's tips. Each call is
 * registered with addDisposable, and view access is guarded by isViewAttached because the view can
 * detach while a request is pending. Publishing is a chain: releaseDynamic fetches an upload
 * token, then the photos upload, then the voice file, then submitDynamic posts the bean;
 * photoUploadList and photoOrder carry the photo state across that chain.
 */
package com.evtazo.evtazo.ui.home.dynamic

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.DynamicCommentListBean
import com.evtazo.evtazo.bean.ReleaseDynamicBean
import com.evtazo.evtazo.bean.SendCommentBean
import com.evtazo.evtazo.bean.UserDynamicBean
import com.evtazo.evtazo.listener.UploadListener
import com.evtazo.evtazo.model.ResourcesModel
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.MD5Utils
import com.evtazo.evtazo.utils.UploadUtil

import java.io.File

class NewDynamicPresenter : RPresenter<NewDynamicContract.View>(),
    NewDynamicContract.Presenter<NewDynamicContract.View> {

    /**
     * Names of images whose upload has completed, in completion order. Once its size reaches the
     * size of localPhoto, it is sorted and joined into dynamicPhoto.
     */
    private var photoUploadList: ArrayList<String> = ArrayList()
    // Uploaded image names in localPhoto order, used to restore that order once all uploads finish.
    private var photoOrder = ArrayList<String>()

    override fun loadDynamicList(
        pageNum: Int,
        pageSize: Int,
        type: Int,
        community_id: Int,
        to_user_token: String
    ) {
        // Returns before building the request if the view is gone; onSuccess repeats the check for
        // a view that detaches mid-request.
        if (!isViewAttached)
            return
        val map = HashMap<String, Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        map["type"] = type
        map["community_id"] = community_id
        map["to_user_token"] = to_user_token
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("home/querydynamiclist", map),
            object : BaseObserver<BaseBean>(view) {
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached)
                        return
                    if ("1001" == bean.status) {
                        // bean.data is handed to Gson as the JSON text of a list. TypeToken keeps
                        // the UserDynamicBean element type, which a plain class literal would lose
                        // to erasure.
                        val list = Gson().fromJson<List<UserDynamicBean>>(
                            bean.data,
                            object : TypeToken<List<UserDynamicBean>>() {}.type
                        )
                        view.onDynamicListSuccess(list)
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            })
    }

    override fun loadDynamicCommentList(pageNum: Int, pageSize: Int, dynamic_id: Int) {
        if (!isViewAttached)
            return
        val map = HashMap<String, Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        map["dynamic_id"] = dynamic_id
        addDisposable(
            ApiRetrofit.getInstance().apiService.postRequestUsually("home/querycommentdatalist", map),
            object : BaseObserver<BaseBean>(view) {
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached)
                        return
                    if ("1001" == bean.status) {
                        // The comment data is a single object, so a class literal is enough here.
                        val detailBean = Gson().fromJson<DynamicCommentListBean>(
                            bean.data.toString(),
                            DynamicCommentListBean::class.java
                        )
                        view.onDynamicCommentListSuccess(detailBean)
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            })
    }

    override fun clickGood(toUserToken: String, dynamicId: Int, type: Int) {
        if (!isViewAttached)
            return
        // The like target is serialized to JSON and sent as one form value, with type as a
        // separate field.
        val bean = GoodPostBean(toUserToken, dynamicId)
        val json = Gson().toJson(bean)
        val map = HashMap<String, Any>()
        map["balloonCommunityGiveLikelistparam"] = json
        map["type"] = type
        addDisposable(
            ApiRetrofit.getInstance().apiService.postRequestUsually(
                "home/thumbuporunlike", map
            ),
            object : BaseObserver<BaseBean>(view) {
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached)
                        return
                    if ("1001" == bean.status) {
                        // data must be a String holding an integer, for example "12" gives 12. Any
                        // other type fails the cast, and non-numeric text throws
                        // NumberFormatException.
                        view.onCLickGoodSuccess((bean.data as String).toInt())
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            })
    }

    override fun sendComment(bean: SendCommentBean) {
        if (!isViewAttached)
            return
        // The whole comment bean travels as one JSON string field.
        val json = Gson().toJson(bean)
        val map = HashMap<String, Any>()
        map["balloonCommunityDynamicCommentparam"] = json
        addDisposable(
            ApiRetrofit.getInstance().apiService
                .postRequestUsually("home/commentsorreplies", map),
            object : BaseObserver<BaseBean>(view) {
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached)
                        return
                    if ("1001" == bean.status) {
                        view.onSendCommentSuccess()
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            })
    }

    override fun deleteDynamic(id: Int) {
        if (!isViewAttached)
            return
        val map = HashMap<String, Any?>()
        map["id"] = id
        addDisposable(
            ApiRetrofit.getInstance().apiService
                .postRequestUsually("home/deleteDynamicByid", map),
            object : BaseObserver<BaseBean>(view) {
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached)
                        return
                    if ("1001" == bean.status) {
                        view.deleteDynamicSuccess()
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            })
    }

    override fun releaseDynamic(bean: ReleaseDynamicBean) {
        if (!isViewAttached)
            return
        addDisposable(
            ResourcesModel.getQNY(),
            object : BaseObserver<BaseBean>() {
                override fun onSuccess(o: BaseBean) {
                    // o.data becomes the token for every later upload. The photo path moves on to
                    // the voice upload by itself, so this voice branch runs only when there are no
                    // photos; with neither, the bean is posted at once. Nothing in this chain
                    // checks isViewAttached, so uploads continue after the view detaches.
                    if ("1001" == o.status) {
                        if (!bean.localPhoto.isNullOrEmpty()) {
                            uploadPhotoWall(o.data, bean)
                        } else if (!bean.dynamicVoice.isNullOrEmpty()) {
                            uploadUserSound(o.data, bean)
                        } else {
                            submitDynamic(bean)
                        }
                    } else {
                        if (isViewAttached) {
                            view.showToast("网络获取失败，请稍后再试")
                            view.onReleaseDynamicFailed()
                        }
                    }
                }

                // A failed token request ends the release the same way as a status other than
                // 1001.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (isViewAttached) {
                        view.showToast("网络获取失败，请稍后再试")
                        view.onReleaseDynamicFailed()
                    }
                }
            }
        )
    }

    private fun uploadPhotoWall(token: String, bean: ReleaseDynamicBean) {
        // Fresh lists for each release, so names from an earlier batch cannot count toward this
        // batch's completion total.
        photoUploadList = ArrayList()
        photoOrder = ArrayList()
        // Each upload starts without waiting for the previous one, and photoOrder gains its entry
        // as each upload starts, in localPhoto order.
        bean.localPhoto.indices.forEach {
            val imgPath = bean.localPhoto[it]
            uploadImage(token, imgPath, bean)
        }
    }

    /**
     * Called once per finished image. Only the call that brings the count up to the size of
     * localPhoto continues the chain.
     */
    private fun onUploadImageSuccess(token: String, imgUrl: String, bean: ReleaseDynamicBean) {
        photoUploadList.add(imgUrl)
        if (photoUploadList.size == bean.localPhoto.size) {
            // Example: images a, b, c that finish as c, a, b give [c, a, b]. Sorting by photoOrder
            // index restores [a, b, c], and the join gives "a,b,c"; a single image gets no comma.
            photoUploadList.sortBy { photoOrder.indexOf(it) }
            var url = ""
            photoUploadList.indices.forEach {
                val s = photoUploadList[it]
                url += if (it == photoUploadList.size - 1) {
                    s
                } else {
                    "$s,"
                }
            }
            bean.dynamicPhoto = url
            // The voice upload reuses the same token and ends by calling submitDynamic itself.
            if (!bean.dynamicVoice.isNullOrEmpty()) {
                uploadUserSound(token, bean)
            } else {
                submitDynamic(bean)
            }
        }
    }

    private fun uploadImage(token: String, imgPath: String, bean: ReleaseDynamicBean) {
        val currentUploadImagePath = imgPath
        val currentUploadImageFile = File(currentUploadImagePath)
        //用uid、时间戳和原文件名的MD5生成文件名
        val uid: Int = UserInfoHelper.getInstance().getUser().userid
        // Example: user 42 uploading photo.jpg hashes "42/<current millis>/photo.jpg" and appends
        // .png whatever the source format. This remote name, not the local path, is what ends up
        // in dynamicPhoto.
        val fileName = MD5Utils.encode(
            "$uid" +
                    "/" +
                    System.currentTimeMillis() +
                    "/" +
                    currentUploadImageFile.name
        ) + ".png"
        // Recorded before the upload starts, so the index reflects call order, not completion
        // order.
        photoOrder.add(fileName)
        UploadUtil.uploadFile(
            currentUploadImageFile, fileName, token,
            object : UploadListener {
                override fun complete() {
                    onUploadImageSuccess(token, fileName, bean)
                }

                // After a failed image the count never reaches the size of localPhoto, so nothing
                // is submitted.
                override fun error() {
                    if (isViewAttached) {
                        view.showToast("上传失败，请稍后再试")
                        view.onReleaseDynamicFailed()
                    }
                }
            }
        )
    }

    private fun uploadUserSound(token: String, bean: ReleaseDynamicBean) {
        val currentUploadImageFile = File(bean.dynamicVoice)
        //用uid、时间戳和原文件名的MD5生成文件名
        val uid: Int = UserInfoHelper.getInstance().getUser().userid
        // Same naming scheme as the images, with an .amr suffix.
        val fileName = MD5Utils.encode(
            "$uid" +
                    "/" +
                    System.currentTimeMillis() +
                    "/" +
                    currentUploadImageFile.name
        ) + ".amr"
        UploadUtil.uploadFile(
            currentUploadImageFile, fileName, token,
            object : UploadListener {
                override fun complete() {
                    // Replaces the local file path with the uploaded name, so the submitted JSON
                    // refers to the remote file.
                    bean.dynamicVoice = fileName
                    submitDynamic(bean)
                }

                override fun error() {
                    if (isViewAttached) {
                        view.showToast("个性音频上传失败，请稍后再试")
                        view.onReleaseDynamicFailed()
                    }
                }
            }
        )
    }

    private fun submitDynamic(bean: ReleaseDynamicBean) {
        // By now dynamicPhoto and dynamicVoice hold uploaded names, where the bean had any; the
        // bean is sent as one JSON field.
        val toJson = Gson().toJson(bean)
        val map = HashMap<String, Any>()
        map["balloonCommunityDynamicparam"] = toJson
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("home/releasethedynamic", map),
            object : BaseObserver<BaseBean>(view) {
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached)
                        return
                    if ("1001" == bean.status) {
                        view.onReleaseDynamicSuccess()
                    } else {
                        view.showToast(bean.tips)
                        // Unlike the other endpoints, a rejection here also calls
                        // onReleaseDynamicFailed, matching the token and upload failure paths.
                        view.onReleaseDynamicFailed()
                    }
                }
            })
    }

    /**
     * Payload for clickGood, serialized by Gson under these property names.
     */
    data class GoodPostBean(
        var toUserToken: String,
        var dynamicId: Int
    )

}

/*
 * Uploads photo-wall and head images to cloud storage, then saves the resulting addresses on the
 * server. uploadPhotoWall keeps the list and fetches one upload token when any item lacks a
 * photoAddress. It then starts one upload per such item; each finished upload writes its generated
 * name back into its item, and once none is empty the whole list is posted as JSON. A head upload
 * takes the same token and upload path but ends by posting the updated user record. Status "1001"
 * counts as success throughout; other statuses show the server's tips or a toast.
 */
package com.evtazo.evtazo.ui.mine.photo_wall

import android.util.Log
import com.google.gson.Gson
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.UserInfoBean
import com.evtazo.evtazo.bean.UserPhotoListBean
import com.evtazo.evtazo.listener.UploadListener
import com.evtazo.evtazo.model.ResourcesModel
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.MD5Utils
import com.evtazo.evtazo.utils.UploadUtil
import java.io.File

class PhotoWallPresenter : RPresenter<PhotoWallContract.View>(), PhotoWallContract.Presenter<PhotoWallContract.View> {
    /**
     * Upload callbacks write addresses into the item they uploaded, at its position in whatever
     * list is held here when they complete; an item no longer in that list is skipped.
     */
    private var photoUploadList: List<UserPhotoListBean> = ArrayList()

    override fun uploadPhotoWall(photoList: List<UserPhotoListBean>) {
        // The list is held by reference, so address writes change the same bean objects the caller
        // passed in.
        photoUploadList = photoList
        //如果为空直接返回更新相册成功，否则上传图片
        if (photoUploadList.isEmpty()) {
            // An empty list uploads nothing and posts an empty JSON array to the server.
            onAllPhotoUploadSuccess()
        } else {
            /*
             * 1：遍历拿到If条件，为true的话请求七牛云token；
             * 2：拿到token遍历照片墙，逐个上传需要上传的图片；
             * 3：每张上传完成后，遍历检查是否都已获取到图片网络地址，都有就更新数据库
             * */
            //检查列表中是否有图片需要上传文件，需要上传则进入if
            if (photoUploadList.filter {
                        //是否需要上传文件的判断条件
                        it.photoAddress.isNullOrEmpty()
                    }.isNotEmpty()) {
                //有图片需要上传
                addDisposable(ResourcesModel.getQNY(), object : BaseObserver<BaseBean>() {
                    override fun onSuccess(any: BaseBean) {
                        // One token is fetched per call and shared by every upload this loop
                        // starts; the index goes in as the file tag so the completion callback can
                        // find its item.
                        if ("1001" == any.status) {
                            //上传图片，文件路径，七牛云token
                            photoUploadList.forEachIndexed { index, it ->
                                //如果不需要上传文件则停止该次上传流程
                                if (!it.photoAddress.isNullOrEmpty()) {
                                    return@forEachIndexed
                                }
                                uploadFile(any.data, it.photoLocalPath, index.toString())
                            }
                        } else {
                            if (isViewAttached) view.showToast("连接失败，请稍后再试")
                        }
                    }
                })
            } else {
                //没有需要上传图片
                onAllPhotoUploadSuccess()
            }
        }
    }


    override fun uploadHeadImage(imgPath: String) {
        //先获取token
        if(imgPath.isEmpty()) return
        addDisposable(ResourcesModel.getQNY(), object : BaseObserver<BaseBean>() {
            override fun onSuccess(any: BaseBean) {
                if ("1001" == any.status) {
                    //上传图片
                    uploadFile(any.data, imgPath, "uploadHead")
                } else {
                    if (isViewAttached) view.showToast("连接失败，请稍后再试")
                }
            }
        })
    }

    //上传文件
    private fun uploadFile(token: String, imgPath: String, fileTag: String) {
        val file = File(imgPath)
        // The bean is captured before uploading so completion can find this exact object by
        // identity; a non-numeric tag or an out-of-range index gives null.
        val item = fileTag.toIntOrNull()?.let { photoUploadList.getOrNull(it) }
        // The remote name is the MD5 of user id, current millis and file name, plus ".png", so
        // uploads of the same file in different milliseconds get different names.
        val imgUrl = MD5Utils.encode("${UserInfoHelper.getInstance().user.userid}/${System.currentTimeMillis()}/${file.name}") + ".png"
        UploadUtil.uploadFile(file, imgUrl, token, object : UploadListener {
            override fun complete() {
                when (fileTag) {
                    "uploadHead" -> {
                        //更新用户头像
                        updateUserHead(imgUrl)
                    }
                    else -> {
                        //更新照片墙
                        val index = photoUploadList.indexOfFirst { it === item }
                        if (index >= 0) onPhotoUploadSuccess(imgUrl, index.toString())
                    }
                }
            }

            // A failed upload leaves that item's address empty, so the completeness check never
            // passes and the list is not posted for this call.
            override fun error() {
                if (isViewAttached) view.showToast("上传失败，请稍后再试")
            }
        })
    }

    private fun updateUserHead(headUrl: String) {
        val infoBean = UserInfoHelper.getInstance().user
        // firstPhoto is set on the returned user object before the attach check, so that change is
        // made even when no request is sent.
        infoBean.firstPhoto = headUrl
        if(!isViewAttached) return
        val jsonParams: MutableMap<String, Any> = HashMap()
        // The whole user record is sent as one JSON string, not just the new head address.
        jsonParams["balloonUser"] = Gson().toJson(infoBean)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/updateUserInfoByuser_token", jsonParams), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                if ("1001".equals(bean.status)) {
                    // On success the stored user is replaced by the server's copy, parsed from the
                    // string form of data.
                    UserInfoHelper.getInstance().user = Gson().fromJson(bean.data.toString(), UserInfoBean::class.java)
                    view.onUserHeadUpdateSuccess()
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }

    private fun onPhotoUploadSuccess(imgUrl: String, index: String) {
        Log.i("AAA","imgUrl=$imgUrl fileTag=$index")
        if (index.isEmpty()) return
        photoUploadList[index.toInt()].photoAddress = imgUrl
        //检查列表中是否有图片没更新照片成功 photoAddress为空的需要更新
        if (photoUploadList.none {
                    it.photoAddress.isNullOrEmpty()
                }) {
            onAllPhotoUploadSuccess()
        }
    }

    /**
     * 更新照片墙
     * */
    private fun onAllPhotoUploadSuccess() {
        if (!isViewAttached) {
            return
        }
        val jsonParams: MutableMap<String, Any> = HashMap()
        // The whole list is serialized, including items that already had addresses before this
        // call.
        jsonParams["balloonUserPhotoListparam"] = Gson().toJson(photoUploadList)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/updatephotoalbum", jsonParams), object : BaseObserver<BaseBean>(view) {
            override fun onSuccess(bean: BaseBean) {
                if (!isViewAttached) return
                if ("1001" == bean.status) {
                    view.onPhotoWallUpdateSuccess()
                } else {
                    view.showToast(bean.tips)
                }
            }
        })
    }
}

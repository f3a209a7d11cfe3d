/*
 * Handles the backend calls behind a drift bottle screen: loading the bottle list, category texts
 * and the send count, picking up and rating bottles, and sending new ones. Each request puts its
 * form fields into a HashMap, posts them through postRequestUsually and registers the subscription
 * with addDisposable. On success the code checks for status "1001" and passes the parsed data to
 * the view; any other status shows the server's tips. A voice bottle takes a longer path: fetch an
 * upload token, upload the local sound file, put the returned key into content, then post the
 * bottle through realSendBottle.
 */
package com.evtazo.evtazo.ui.balloon_page.drift_bottle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.DriftBottleEntity
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.listener.UploadListener
import com.evtazo.evtazo.model.ResourcesModel
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.MD5Utils
import com.evtazo.evtazo.utils.UploadUtil
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class DriftBottlePresenter : RPresenter<DriftBottleContract.View>(), DriftBottleContract.Presenter<DriftBottleContract.View> {

    /**
     * 获取漂流瓶列表
     */
    override fun loadBottleList(pageNum: Int, pageSize: Int) {
        // Returning early means no request is sent while no view is attached; the callback checks
        // again because the view may detach before the response arrives.
        if (!isViewAttached) {
            return
        }
        val map = HashMap<String, Any>()
        // The paging values go to the server unchanged, with no range check here.
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("confession/queryuniversedynamic", map),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        if (!isViewAttached) {
                            return
                        }
                        if ("1001" == bean.status) {
                            // bean.data is a JSON array string, and the cast to ArrayList depends
                            // on Gson building the concrete type named by the TypeToken.
                            val list = Gson().fromJson<List<DriftBottleEntity>>(bean.data, object : TypeToken<ArrayList<DriftBottleEntity>>() {}.type) as ArrayList<DriftBottleEntity>
                            view.onloadBottleListSuccess(list)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

    /**
     * 获取漂流瓶分类
     */
    override fun loadBottleTypeList(type: Int) {
        if (!isViewAttached) {
            return
        }
        val map = HashMap<String, Any>()
        map["type"] = type
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("user/gettextBytype", map),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        if (!isViewAttached) {
                            return
                        }
                        if ("1001" == bean.status) {
                            val list = Gson().fromJson<List<JobBean>>(bean.data, object : TypeToken<ArrayList<JobBean>>() {}.type) as ArrayList<JobBean>
                            // The requested type is passed back so the view can tell which
                            // category this list belongs to.
                            view.onloadBottleTypeListSuccess(type, list)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

    /**
     * 发送漂流瓶
     */
    override fun sendDriftBottle(bean: DriftBottleEntity) {
        // A contenttype of 0 is posted at once and 1 is uploaded first; any other value sends
        // nothing and shows nothing.
        when (bean.contenttype) {
            //文字
            0 -> realSendBottle(bean)
            //语音
            1 -> {
                // If there is no local sound path, the method returns without a request or a
                // message.
                if (bean.soundLocalTemp == null || bean.soundLocalTemp!!.isEmpty()) {
                    return
                }
                addDisposable(ResourcesModel.getQNY(),
                        object : BaseObserver<BaseBean>() {
                            override fun onSuccess(o: BaseBean) {
                                if ("1001" == o.status) {
                                    // On success, data holds the upload token that uploadUserSound
                                    // passes to UploadUtil.
                                    uploadUserSound(o.data!!, bean)
                                } else {
                                    if (isViewAttached) {
                                        view.showToast("个性音频上传失败，请稍后再试")
                                    }
                                }
                            }
                        })
            }
        }
    }

    /**
     * 上传音频文件
     */
    private fun uploadUserSound(token: String, bean: DriftBottleEntity) {
        val sound = File(bean.soundLocalTemp!!)
        // The key hashes userid, the current time and the file name, so uploading the same file
        // twice still gives two different keys; ".amr" is then appended to the hash.
        val fileKey = MD5Utils.encode(UserInfoHelper.getInstance().user.userid.toString() + "/" + System.currentTimeMillis() + "/" + sound.name) + ".amr"
        UploadUtil.uploadFile(sound, fileKey, token, object : UploadListener {
            override fun complete() {
                if (fileKey.isEmpty()) {
                    view.showToast("上传失败")
                    return
                }
                // content now holds the uploaded key instead of any text, and the server gets this
                // key in the serialized entity.
                bean.content = fileKey
                // realSendBottle checks whether the view is attached before it posts.
                realSendBottle(bean)
            }

            // On an upload failure nothing is retried and no bottle is sent.
            override fun error() {
                if (isViewAttached) {
                    view.showToast("音频上传失败")
                }
            }
        })
    }

    /**
     * 真正发送漂流瓶
     */
    private fun realSendBottle(bean: DriftBottleEntity) {
        if (!isViewAttached) {
            return
        }
        val map = HashMap<String, Any>()
        // The whole entity travels as a single JSON string under one form field, so any field Gson
        // serializes reaches the server.
        map["balloonUniverseDynamicParam"] = Gson().toJson(bean)
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("confession/insertuniversedynamic", map),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        if (!isViewAttached) {
                            return
                        }
                        if ("1001" == bean.status) {
                            // Status "1001" reports success with false. Status "1111" reports
                            // success with true and then calls showVipDialog.
                            view.onSendDriftBottleSuccess(false)
                        } else if ("1111" == bean.status) {
                            view.onSendDriftBottleSuccess(true)
                            showVipDialog()
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

    /**
     * 获取用户宇宙漂流瓶发所次数
     */
    override fun loadSendUniverseCount() {
        if (!isViewAttached) {
            return
        }
        val map = HashMap<String, Any>()
        // The map stays empty, so this request sends no form fields.
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("confession/queryLimitTimes", map),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        if (!isViewAttached) {
                            return
                        }
                        if ("1001" == bean.status) {
                            // The raw data string is handed to the view unparsed, and the non-null
                            // assertion throws if the server leaves it out.
                            view.onloadSendUniverseCountSuccess(bean.data!!)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

    /**
     * 接取漂流瓶
     */
    override fun acceptBottle(entity: DriftBottleEntity) {
        if (!isViewAttached) {
            return
        }
        val map = HashMap<String, Any>()
        // Only the id is sent; on success the same entity is returned so the view can update that
        // item.
        map["id"] = entity.id
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("balloondynamic/pickaSigngleInferface", map),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        if (!isViewAttached) {
                            return
                        }
                        if ("1001" == bean.status) {
                            view.acceptBottleSuccess(entity)
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }

    /**
     * 给出评级
     */
    override fun gradeBottle(id: Int, star: Int, userEvaluation: String) {
        if (!isViewAttached) {
            return
        }
        val map = HashMap<String, Any>()
        // The rating sends the bottle id, the star value and the free-text evaluation, with no
        // range check on star here.
        map["id"] = id
        map["star"] = star
        map["userEvaluation"] = userEvaluation
        addDisposable(ApiRetrofit.getInstance().apiService.postRequestUsually("balloondynamic/taskevaluation", map),
                object : BaseObserver<BaseBean>(view) {
                    override fun onSuccess(bean: BaseBean) {
                        if (!isViewAttached) {
                            return
                        }
                        if ("1001" == bean.status) {
                            // Success carries no data, so the view has to refresh its own state.
                            view.gradeBottleSuccess()
                        } else {
                            view.showToast(bean.tips)
                        }
                    }
                })
    }
}

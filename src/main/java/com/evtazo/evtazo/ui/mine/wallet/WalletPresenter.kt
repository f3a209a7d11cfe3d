/*
 * Fetches gift-store lists, sends gifts and pages through gift-box records for a wallet screen,
 * then hands the results to the attached view. Each method first checks that a view is attached,
 * fills a parameter map and posts it to a fixed endpoint through the shared Retrofit service. It
 * then registers the resulting subscription with addDisposable. On success, status "1001" means
 * the data field holds a JSON list that Gson parses into typed beans for the view; any other
 * status shows the server's tips as a toast. No state is kept between calls, so the methods may be
 * called in any order.
 */
package com.evtazo.evtazo.ui.mine.wallet

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseObserver
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.GiftBoxBean
import com.evtazo.evtazo.bean.GiftBoxDetailBean
import com.evtazo.evtazo.bean.GiftStoreBean
import com.evtazo.evtazo.bean.SendGiftEntity

class WalletPresenter : RPresenter<WalletContract.View>(), WalletContract.Presenter<WalletContract.View> {

    /**
     * Sends the store filter as "type"; the overload below posts to the same endpoint with no
     * filter.
     */
    override fun loadGiftStoreList(type: Int) {
        if (!isViewAttached) {
            return
        }

        val param: MutableMap<String, Any> = HashMap()
        param["type"] = type
        addDisposable(
            ApiRetrofit.getInstance().apiService.postRequestUsually(
                "confession/querysystempresentslist",
                param
            ),
            object : BaseObserver<BaseBean>(view) {
                override fun onSuccess(bean: BaseBean) {
                    // The response arrives later than the request, so the view may have detached
                    // meanwhile; this re-check keeps the callback from touching a missing view.
                    if (!isViewAttached) {
                        return
                    }

                    if ("1001" == bean.status) {
                        // The anonymous TypeToken subclass keeps the generic List<GiftStoreBean>
                        // type at runtime, which a plain class literal would lose to erasure.
                        val dataList: List<GiftStoreBean> = Gson().fromJson(bean.data, object : TypeToken<List<GiftStoreBean>>() {}.type)
                        view.onGiftSotreListSuccess(dataList)
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            }
        )
    }

    override fun loadGiftStoreList() {
        if (!isViewAttached) {
            return
        }

        // The map stays empty, so the server receives no "type" key and chooses its own default
        // listing.
        val param: MutableMap<String, Any> = HashMap()
        addDisposable(
            ApiRetrofit.getInstance().apiService.postRequestUsually(
                "confession/querysystempresentslist",
                param
            ),
            object : BaseObserver<BaseBean>(view) {
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) {
                        return
                    }

                    if ("1001" == bean.status) {
                        val dataList: List<GiftStoreBean> = Gson().fromJson(bean.data, object : TypeToken<List<GiftStoreBean>>() {}.type)
                        view.onGiftSotreListSuccess(dataList)
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            }
        )
    }

    override fun sendGift(bean: SendGiftEntity, voiceChannel: String) {
        if (!isViewAttached) {
            return
        }

        val param: MutableMap<String, Any> = HashMap()
        // The whole entity travels as one JSON string under this key rather than as separate
        // fields.
        param["balloonGiftDetailaparam"] = Gson().toJson(bean)
        param["voiceChannel"] = voiceChannel
        addDisposable(
            ApiRetrofit.getInstance().apiService.postRequestUsually(
                "confession/giftgivinginterface",
                param
            ),
            object : BaseObserver<BaseBean>(view) {
                // The parameter is named data so that the outer bean, the entity that was sent,
                // stays reachable; on success the view gets that entity back, not anything parsed
                // from the response.
                override fun onSuccess(data: BaseBean) {
                    if (!isViewAttached) {
                        return
                    }

                    if ("1001" == data.status) {
                        view.onSendGiftSuccess(bean)
                    } else {
                        view.showToast(data.tips)
                    }
                }
            }
        )
    }

    override fun loadGiftBoxDetailList(pageNum: Int, pageSize: Int) {
        if (!isViewAttached) {
            return
        }

        val param: MutableMap<String, Any> = HashMap()
        // Paging values are passed through unchanged, so their base and limits are whatever the
        // server expects.
        param["pageNum"] = pageNum
        param["pageSize"] = pageSize
        addDisposable(
            ApiRetrofit.getInstance().apiService.postRequestUsually(
                "user/getusergiftdetail",
                param
            ),
            object : BaseObserver<BaseBean>(view) {
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) {
                        return
                    }

                    if ("1001" == bean.status) {
                        val dataList: List<GiftBoxDetailBean> = Gson().fromJson(bean.data, object : TypeToken<List<GiftBoxDetailBean>>() {}.type)
                        view.onGiftBoxDetailListSuccess(dataList)
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            }
        )
    }

    override fun loadGiftBoxList(pageNum: Int, pageSize: Int, type: Int) {
        if (!isViewAttached) {
            return
        }

        val param: MutableMap<String, Any> = HashMap()
        param["pageNum"] = pageNum
        param["pageSize"] = pageSize
        // Unlike the detail list above, this request adds a "type" filter alongside the paging
        // values.
        param["type"] = type
        addDisposable(
            ApiRetrofit.getInstance().apiService.postRequestUsually(
                "user/getuseravailablegift",
                param
            ),
            object : BaseObserver<BaseBean>(view) {
                override fun onSuccess(bean: BaseBean) {
                    if (!isViewAttached) {
                        return
                    }

                    if ("1001" == bean.status) {
                        // Parsed as GiftBoxBean, not GiftBoxDetailBean, matching the different
                        // endpoint.
                        val dataList: List<GiftBoxBean> = Gson().fromJson(bean.data, object : TypeToken<List<GiftBoxBean>>() {}.type)
                        view.onGiftBoxListSuccess(dataList)
                    } else {
                        view.showToast(bean.tips)
                    }
                }
            }
        )
    }

}

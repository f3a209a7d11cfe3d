package com.evtazo.evtazo.ui.with_pay.newpay

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.CallAccountBean
import com.evtazo.evtazo.bean.CoinAndVipTopic
import com.evtazo.evtazo.bean.EventBean
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.NewLoginBaseBean
import com.evtazo.evtazo.bean.NewPayItemInfo
import com.evtazo.evtazo.bean.PayTopicBean
import com.evtazo.evtazo.bean.TargetUserBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.UserInfoBean
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.ui.mine.UserInfoContract
import com.evtazo.evtazo.ui.mine.UserInfoPresenter
import com.evtazo.evtazo.ui.with_pay.PayContract
import com.evtazo.evtazo.ui.with_pay.PayPresenter
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.FrescoUtil
import com.evtazo.evtazo.utils.LogUtil
import com.solsazo.R

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_call_pay.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Recharge screen for calls. It loads recharge options into a three-column grid and keeps the
 * current choice in each item's isSelect flag. It turns the chosen option's coin count into an
 * estimate of how many call minutes it adds, using callPrice. Payment results arrive later through
 * the EventBus subscriber event().
 */
class CallPayActivity :BaseActivity(), View.OnClickListener, UserInfoContract.View, PayContract.View, BaseQuickAdapter.OnItemClickListener {

    private var coinAdapter: NewPayCoinTopicAdapter? = null
    val  payPresenter:PayPresenter by lazy { PayPresenter() }
    val userInfoPresenter :UserInfoPresenter by lazy { UserInfoPresenter() }
    /**
     * Empty until newLoadPayTopic succeeds. While it is empty, startToPay returns at once. The
     * same list is given to coinAdapter, so selection flags set here are what the grid draws.
     */
    private var priceList:List<NewPayItemInfo.DataBean> = ArrayList()
    /**
     * Coins per minute of call, read from the "callPrice" extra. It is -1 when the extra is
     * missing, and any value of 0 or below shows "-" minutes instead of being divided by.
     */
    public var callPrice = 0
    override fun onStart() {
        super.onStart()
    }

    /**
     * Both presenters are attached before any request. callPrice is read before newLoadPayTopic
     * starts, because that request's callback divides by it.
     */
    override fun initView() {
        payPresenter.attachView(this)
        userInfoPresenter.attachView(this)
        callPrice =intent.getIntExtra("callPrice", -1)
        LogUtil.d("callPrice:${callPrice}")
        coinAdapter = NewPayCoinTopicAdapter()
        coinAdapter?.setOnItemClickListener(this)
        rv_coinRecycler.layoutManager = GridLayoutManager(this, 3)
        rv_coinRecycler.adapter = coinAdapter
        // Asks for recharge options of type 0. The grid stays empty until the asynchronous
        // response arrives.
        newLoadPayTopic(0)
        rl_outLayout.setOnClickListener(this)
        tv_aliPay.setOnClickListener(this)
        tv_wexinPay.setOnClickListener(this)
        FrescoUtil.loadUrl(
            UserInfoHelper.getInstance().newUser.userImageUrl,
            cs_userHead
        )
        tv_abilityDetail.text = UserInfoHelper.getInstance().newUser.nickname
    }

    /**
     * Posts {"type": type} as JSON. Only status "1001" with a non-empty data list changes the
     * screen: it replaces priceList, preselects one entry, sets the minutes text and fills the
     * grid. Any other status or a null body leaves everything as it was.
     */
    private fun newLoadPayTopic(type: Int) {
        val json = JSON.toJSONString(HashMap<String, Any>().apply {
            put("type", type)
        })
        val body: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        try {
            ApiRetrofit.getInstance().apiService.postRecharge("tradzs/getRechargeParameterByType", body).enqueue(object : Callback<NewPayItemInfo> {
                override fun onResponse(call: Call<NewPayItemInfo>, response: Response<NewPayItemInfo>) {
                    val result = response.body()
                    var data: MutableList<NewPayItemInfo.DataBean>? = null
                    // response.body() can be null, for example on a non-2xx reply. The safe call
                    // then makes this comparison false.
                    if (result?.status == "1001") {
                        data = result.data
                        if (data != null && data.isNotEmpty()) {
                            priceList=(data)
                            if (priceList.isNotEmpty()) {
                                // Preselects the second entry, or the only entry when just one is
                                // returned. The same entry supplies the coin count for the initial
                                // minutes text below.
                                priceList[minOf(1, priceList.size - 1)].isSelect = true
                            }
                            if(callPrice>0) {
                                // This is integer division, so the result is rounded down. For
                                // example, 600 coins at callPrice 60 gives 10 minutes, and 50
                                // coins at 60 gives 0.
                                tv_leaveMessage.text = "通话时长：可增加约${(priceList[minOf(1, priceList.size - 1)].coin) / callPrice}分钟"
                                LogUtil.d("callPrice:callPrice > 0")
                            }  else{
                                tv_leaveMessage.text = "通话时长：可增加约-分钟"
                                LogUtil.d("callPrice:callPrice <= 0")
                            }

                            coinAdapter?.setNewData(priceList)
                        }
                    }
                }

                // Failures show a message; priceList stays empty and startToPay returns without
                // doing anything.
                override fun onFailure(call: Call<NewPayItemInfo>, t: Throwable) {
                    t.printStackTrace()
                    showToast("加载充值选项失败，请重试")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only payPresenter is returned here. userInfoPresenter is attached separately in initView.
     */
    override fun getPresenter(): RPresenter<*> {
        return payPresenter
    }

    /**
     * The Alipay button maps to payWay 0, the WeChat button to payWay 1, and the outer layout
     * closes the screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.tv_aliPay -> {
                startToPay(0)
            }
            com.eryuyin.lovers.R.id.tv_wexinPay -> {
                startToPay(1)
            }
            com.eryuyin.lovers.R.id.rl_outLayout -> {
                finish()
            }
        }
    }

    /**
     * Takes the first item whose isSelect is true and hands it to payPresenter. Normally one item
     * is always selected after loading, because newLoadPayTopic preselects one and onItemClick
     * keeps exactly one.
     */
    fun startToPay(payWay:Int) {
        if (priceList.isEmpty()) return
        var selectItem: NewPayItemInfo.DataBean? = null
        for (item in priceList) {
            if (item.isSelect) {
                selectItem = item
                break
            }
        }
        if (selectItem == null) {
            showToast("请选择充值选项")
            return
        }
        payPresenter.createNewOrderAndPay(payWay,selectItem)
    }

    /**
     * The selected item is first turned into a JSON string with Gson and then placed inside the
     * fastjson body. The server therefore receives yuyinPrice as a string field, not a nested
     * object. The reply body string is parsed with Gson into CallAccountBean.
     */
    fun createNewOrderAndPay(payWay: Int,balloonPrice:NewPayItemInfo.DataBean) {
        val json = JSON.toJSONString(HashMap<String, Any>().apply {
            put("type", payWay)
            put("yuyinPrice", Gson().toJson(balloonPrice))
        })
        val body: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        try {
            ApiRetrofit.getInstance().apiService.createNewOrderAndPay("tradzs/generateorders", body).enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    val result = response.body()
                    Gson().fromJson(result, CallAccountBean::class.java)
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * EventBus subscriber for payment results. Alipay and WeChat results are handled alike, by
     * comparing the event object's toString().
     */
    @Subscribe
    fun event(eventBean: EventBean) {
        when (eventBean.type) {
            "alipay_recharge", "wechat_recharge" -> {
                when (eventBean.getObject().toString()) {
                    "success" -> {
                        showToast(getString(R.string.pay_success))
                        // A successful payment closes the screen. A failure only shows a toast, so
                        // the user can choose again and retry.
                        finish()
                    }
                    "failure" -> {
                        showToast(getString(R.string.pay_failure))

                    }
                    "cancel" -> {

                    }
                }
            }

        }
    }

    /**
     * Requests the current user's info, sending the same user id as both userid and toUserid. Only
     * goldCoin is copied into the cached user.
     */
    private fun refreshCoin() {
        val json = JSON.toJSONString(HashMap<String, String>().apply {
            put("userid", UserInfoHelper.getInstance().newUser.userid.toString())
            put("toUserid", UserInfoHelper.getInstance().newUser.userid.toString())
        })
        val body: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        try {
            ApiRetrofit.getInstance().apiService.updateInfo("user/getAndSeeUserInfo", body).enqueue(object : Callback<NewLoginBaseBean> {
                override fun onResponse(
                    call: Call<NewLoginBaseBean>, response: Response<NewLoginBaseBean>
                ) {
                    val resp = response.body()!!
                    val data = resp.data
                    UserInfoHelper.getInstance().newUser.goldCoin = data.goldCoin
                }

                override fun onFailure(call: Call<NewLoginBaseBean>, t: Throwable) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Single selection: every flag is cleared before the tapped position is set, and
     * notifyDataSetChanged redraws all cells. The minutes text is then recomputed from this item;
     * for example, 300 coins at callPrice 100 gives 3.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        for (item in priceList) {
            item.isSelect = false
        }
        priceList[position].isSelect = true
        coinAdapter?.notifyDataSetChanged()
        if(callPrice<=0) {
            tv_leaveMessage.text = "通话时长：可增加约-分钟"
        }  else{
            tv_leaveMessage.text = "通话时长：可增加约${(priceList[position].coin) / callPrice}分钟"
        }
    }

    /**
     * Replaces the cached user with balloonUser, which is declared nullable.
     */
    override fun onLoadUserInfoSuccess(wrapperBean: UserInfoWrapperBean) {
        val userInfo: UserInfoBean? = wrapperBean.balloonUser
        UserInfoHelper.getInstance().setUser(userInfo)
    }

    companion object {
        /**
         * Puts callPrice in the intent that initView reads. With a null context the intent is
         * still built, but the safe call skips startActivity.
         */
        fun start(context: Context?,callPrice:Int) {
            val intent = Intent(context, CallPayActivity::class.java)
            intent.putExtra("callPrice", callPrice)
            context?.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_call_pay
    }

    /**
     * This callback and the ones below it are presenter view callbacks that this screen receives
     * but does not act on.
     */
    override fun loadCoinAndVipTopicSuccess(bean: CoinAndVipTopic) {
    }

    override fun loadTargetCallStateSuccess(bean: TelephoneCallState) {
    }

    override fun onJobListSuccess(list: List<JobBean>) {
    }

    override fun onLoadTargetUserSuccess(bean: TargetUserBean) {
    }

    override fun onPayTopicSuccess(payTopic: PayTopicBean) {
    }

    override fun updataUserInfoSuccess() {
    }

}

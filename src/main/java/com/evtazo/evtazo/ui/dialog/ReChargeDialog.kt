/*
 * Shows a recharge dialog that fetches paid top-up options, lets the user pick one and starts an
 * Alipay or WeChat payment for it. On view creation it posts the option type to the server, keeps
 * up to three returned options in priceList and hands them to a three-column grid adapter. Item
 * clicks move a single isSelect flag and recompute the estimated call minutes from the option's
 * coin and callPrice. A pay button tap finds the selected option, posts it to create an order,
 * then passes the returned order data to PayUtil for the chosen channel. show() stores callPrice
 * and the listener after handing the dialog to the FragmentManager, and callPrice is read later
 * when options arrive and on each item click.
 */
package com.evtazo.evtazo.ui.dialog

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.evtazo.evtazo.api.ApiRetrofit
import com.evtazo.evtazo.base.BaseDialog
import com.evtazo.evtazo.base.NewAlipayBean
import com.evtazo.evtazo.base.NewWechatBean
import com.evtazo.evtazo.bean.NewPayItemInfo
import com.evtazo.evtazo.bean.NewPayItemInfo.DataBean
import com.evtazo.evtazo.bean.ReQuestPayBean
import com.evtazo.evtazo.bean.WeChatTradeBean
import com.evtazo.evtazo.gift.Gift
import com.evtazo.evtazo.pay.PayUtil
import com.evtazo.evtazo.ui.with_pay.newpay.NewPayCoinTopicAdapter
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.FrescoUtil
import com.evtazo.evtazo.utils.LogUtil
import com.evtazo.evtazo.utils.ToastUtil
import com.solsazo.R

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReChargeDialog: BaseDialog(), BaseQuickAdapter.OnItemClickListener,
    View.OnClickListener {
    /**
     * Created in onViewCreated, so it is null before the view exists and the safe calls skip work
     * then.
     */
    private var coinAdapter: NewPayCoinTopicAdapter? = null
    /**
     * Backing list for the adapter, holding at most three options; the isSelect flags on its
     * entries are the only record of which option is chosen.
     */
    private var priceList: MutableList<DataBean> = ArrayList()
    /**
     * Divisor for the minutes estimate; zero or negative values show a dash instead of a number,
     * which avoids dividing by zero.
     */
    var callPrice: Double = 0.0
    private var mListener: OnRechargeListener? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_call_pay
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun init() {

    }

    override fun setStyle(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coinAdapter = NewPayCoinTopicAdapter()
        // The dialog itself handles item clicks so it can update selection and the minutes text.
        coinAdapter?.setOnItemClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_coinRecycler).layoutManager =
            GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.rv_coinRecycler).adapter = coinAdapter
        // The request runs asynchronously, so the grid stays empty and pay taps do nothing until
        // the response fills priceList.
        newLoadPayTopic(0)
        requireView().findViewById<RelativeLayout>(R.id.rl_outLayout).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_aliPay).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_wexinPay).setOnClickListener(this)
        // The header shows the current user's avatar and nickname from UserInfoHelper.
        FrescoUtil.loadUrl(UserInfoHelper.getInstance().newUser.userImageUrl,requireView().findViewById<SimpleDraweeView>(R.id.cs_userHead))
        requireView().findViewById<TextView>(R.id.tv_abilityDetail).text = UserInfoHelper.getInstance().newUser.nickname
    }

    /**
     * 充值的选项
     */
    private fun newLoadPayTopic(type: Int) {
        // The request body is a JSON object such as {"type":0}.
        val hashMap: HashMap<String, Any?> = hashMapOf(
            "type" to type
        )
        val toJSONString = JSON.toJSONString(hashMap)
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), toJSONString)
        try {
            ApiRetrofit.getInstance().apiService.postRecharge("tradzs/getRechargeParameterByType", body).enqueue(
                object : Callback<NewPayItemInfo> {
                    override fun onResponse(call: Call<NewPayItemInfo>, response: Response<NewPayItemInfo>) {
                        try {
                            val newPayItemInfo: NewPayItemInfo? = response.body()
                            // A missing body makes the safe call yield null, which never equals
                            // "1001", so the handler then changes nothing.
                            if (newPayItemInfo?.status.equals("1001")) {
                                val dataList: List<NewPayItemInfo.DataBean>? = newPayItemInfo?.data
                                // A null or empty list leaves any earlier options and text
                                // untouched.
                                if (dataList != null && dataList.isNotEmpty()) {
                                    // Clearing first keeps reloads from appending duplicates.
                                    priceList.clear()
                                    // Only the first three options are shown, or fewer when the
                                    // list is shorter.
                                    for (i in 0 until minOf(3, dataList.size)) {
                                        priceList.add(dataList[i])
                                    }
                                    if (priceList.isNotEmpty()) {
                                        // The middle option, or the only one, starts selected, so a
                                        // pay tap works without a prior item click.
                                        priceList[minOf(1, priceList.size - 1)].isSelect = true
                                    }
                                    if (callPrice <= 0) {
                                        requireView().findViewById<TextView>(R.id.tv_leaveMessage).text = "通话时长：可增加约-分钟"
                                        LogUtil.d("callPrice:callPrice <= 0")
                                    }else{
                                        // The minutes are a Double division, for example coin 60
                                        // and callPrice 2.0 give 30.0, shown with its decimal
                                        // part.
                                        requireView().findViewById<TextView>(R.id.tv_leaveMessage).text = "通话时长：可增加约${priceList[minOf(1, priceList.size - 1)].coin / callPrice}分钟"
                                        LogUtil.d("callPrice:callPrice > 0")
                                    }
                                    coinAdapter?.setNewData(priceList)
                                }
                            }
                        } catch (exception: Exception) {
                            exception.toString()
                        }

                    }

                    override fun onFailure(call: Call<NewPayItemInfo>, t: Throwable) {
                        t.printStackTrace()
                        // The isAdded check avoids showing a toast from a dialog already removed
                        // from its host.
                        if (isAdded) showToast("加载充值选项失败，请重试")
                    }

                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    //展示
    fun show(manager: FragmentManager?,callPrice: Double,listener:OnRechargeListener? = null) {
        manager?.let {
            super.show(it, "sendGift")
        }
        this.callPrice = callPrice
        mListener = listener
    }

    override fun onResume() {
        super.onResume()
        width(0.0, 1.0, 0, Gravity.CENTER)
    }


    /**
     * Keeps exactly one option selected: all flags are cleared, the tapped one is set and the
     * whole grid is redrawn.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        for (b in priceList) {
            b.isSelect = false
        }
        priceList[position].isSelect = true
        coinAdapter?.notifyDataSetChanged()
        // Same estimate as after loading, but for the tapped option.
        if (callPrice <= 0) {
            requireView().findViewById<TextView>(R.id.tv_leaveMessage).text = "通话时长：可增加约-分钟"
        }else{
            requireView().findViewById<TextView>(R.id.tv_leaveMessage).text = "通话时长：可增加约${priceList[position].coin/callPrice}分钟"
        }

    }

    override fun onClick(v: View?) {
        // Alipay maps to pay way 0, WeChat to 1 and a tap on the outer layout closes the dialog.
        when (v?.id) {
            com.eryuyin.lovers.R.id.tv_aliPay -> {
                startToPay(0)
            }
            com.eryuyin.lovers.R.id.tv_wexinPay -> {
                startToPay(1)
            }
            com.eryuyin.lovers.R.id.rl_outLayout -> {
                dismiss()
            }
        }
    }


    /**
     * 充值
     */
    fun startToPay(payWay: Int) {
        // Before options load there is nothing to pay for, so the tap is ignored.
        if (priceList.isEmpty()) {
            return
        }
        var selectPrice: DataBean? = null
        // The first selected entry wins; single selection keeps this to one.
        for (bean in priceList) {
            if (bean.isSelect) {
                selectPrice = bean
                break
            }
        }
        // After a successful load one option is always preselected, so this toast mainly covers
        // lists whose flags were all cleared.
        if (selectPrice == null) {
            showToast("请选择充值选项")
            return
        }
        //打开支付
        createNewOrderAndPay(payWay, selectPrice)
    }

    fun createNewOrderAndPay(payWay:Int,balloonPrice: DataBean) {
        // The order request carries the pay way and the whole chosen option, serialized by Gson.
        val newPayBean = ReQuestPayBean()
        newPayBean.type = payWay
        newPayBean.yuyinPrice = balloonPrice
        //使用Gson转换
        val rechargeJson = Gson().toJson(newPayBean)
        val requestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), rechargeJson)

        ApiRetrofit.getInstance().apiService.postRechargeNext("tradzs/generateorders",requestBody).enqueue(object :
            Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                try {
                    // The body is parsed once as a generic JSON object just to read status; a null
                    // body throws here and is caught below.
                    val obj = JSONObject(response.body()!!)
                    if (obj.getString("status") == "1001") {
                        // Only after a "1001" status is the same body parsed again into the
                        // channel-specific bean.
                        when (payWay) {
                            //支付宝支付
                            0 -> {
                                val alipayBean = Gson().fromJson(
                                    response.body(),
                                    NewAlipayBean::class.java
                                )
                                if ("1001" == alipayBean.status) {
                                    val aliPayOrderInfo: NewAlipayBean.Data = alipayBean.data
                                    // For Alipay the order string is taken directly from
                                    // data.body.
                                    val orderInfo: String = aliPayOrderInfo.body
                                    pay(payWay,orderInfo)
                                }
                            }
                            //微信支付
                            1 -> {
                                val bean = Gson().fromJson(
                                    response.body(),
                                    NewWechatBean::class.java
                                )
                                if ("1001" == bean.status) {
                                    // For WeChat the trade bean is turned back into a JSON string
                                    // so pay() receives a string for both channels.
                                    val weChatTradeBean: WeChatTradeBean? = bean.weChatTradeBean
                                    if (weChatTradeBean != null) {
                                        val orderInfo: String = Gson().toJson(weChatTradeBean)
                                        pay(payWay,orderInfo)
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    } else {
                        // Any other status shows the server's tips text to the user.
                        ToastUtil.showToast(context, obj.getString("tips"))
                    }
                } catch (exception: Exception) {
                    exception.toString()
                }
            }

            // A network failure leaves the dialog as it is, with no message.
            override fun onFailure(call: Call<String>, t: Throwable) {
            }

        })
    }

    //发起支付
    fun pay(payWay: Int,orderInfo: String) {
        // Needs the dialog to be attached to an Activity, since the context is cast to Activity.
        val payUtil = PayUtil(context as Activity)
        when (payWay) {
            //支付宝类型
            0 -> {
                // Alipay is started only when both permissions are already held.
                if (EasyPermissions.hasPermissions(context as Activity, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    payUtil.alipay(orderInfo)
                } else {
                    // Requests the permissions with code 51 without starting payment, so the
                    // result goes to the Activity and the user has to tap pay again.
                    EasyPermissions.requestPermissions(context as Activity, "为保证您的支付功能使用正常，请开启这些权限", 51, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            //微信类型
            1 -> {
                // WeChat payment starts without any permission check.
                payUtil.wechatPay(orderInfo)
            }
            else -> {
            }
        }
    }

    /**
     * Callback type for a recharge, taking a gift and a count; show() stores it in mListener.
     */
    interface OnRechargeListener {
        fun onClickRecharge(giftBean: Gift,count: Int)
    }
}

/*
 * Shows a recharge screen that sells either coins or VIP membership, depending on the integer
 * passed to start. initView picks the mode, builds the matching grid adapter and asks PayPresenter
 * for the topic. onPayTopicSuccess fills the banner, stores the price list, preselects an item and
 * hands that same list to whichever adapter exists. A tap on a tile changes the isSelect flags in
 * the shared list, and the payment buttons read those flags back in startToPay. Payment results
 * arrive as EventBean events and reload the user through UserInfoPresenter, whose callback
 * refreshes the VIP row.
 */
package com.evtazo.evtazo.ui.with_pay.newpay

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.CoinAndVipTopic
import com.evtazo.evtazo.bean.EventBean
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.PayItemInfo
import com.evtazo.evtazo.bean.PayTopicBean
import com.evtazo.evtazo.bean.TargetUserBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.event.UpdateUserInfoEvent
import com.evtazo.evtazo.ui.mine.UserInfoContract
import com.evtazo.evtazo.ui.mine.UserInfoPresenter
import com.evtazo.evtazo.ui.with_pay.PayContract
import com.evtazo.evtazo.ui.with_pay.PayPresenter
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.R
import com.zhouwei.mzbanner.MZBannerView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NewPayActivity : BaseActivity(), View.OnClickListener, UserInfoContract.View, PayContract.View, BaseQuickAdapter.OnItemClickListener {

    companion object {

        /**
         * The type extra drives initView: 0 or 4 give the coin layout and 1 or 2 the VIP layout. A
         * missing extra reads as -1, which leaves the screen unconfigured, and a null context
         * starts nothing.
         */
        fun start(context: Context?, type: Int) {
            val intent = Intent(context, NewPayActivity::class.java)
            intent.putExtra("type", type)
            context?.startActivity(intent)
        }
    }

    val payPresenter by lazy { PayPresenter() }
    val userInfoPresenter by lazy { UserInfoPresenter() }
    private var coinAdapter: PayCoinTopicAdapter? = null
    private var vipAdapter: PayVipTopicAdapter? = null

    /**
     * Shared with both adapters through setNewData, so the isSelect flags set here are what the
     * tiles draw and what startToPay reads.
     */
    private var priceList: List<PayItemInfo> = listOf()
    /**
     * Starts as the launch type, but in VIP mode initView replaces it with the value sent to
     * loadPayTopic.
     */
    private var payType: Int = -1
    // The total; each coin tile has its own tv_payMoney, found first once the list is filled.
    private lateinit var payMoney: TextView

    override fun onStart() {
        super.onStart()
        // Reloads the user on every start, so the VIP expiry row reflects a payment made while the
        // screen was away.
        userInfoPresenter.loadUserInfo()
    }
    override fun initView() {
        payPresenter.attachView(this)
        userInfoPresenter.attachView(this)
        payMoney = findViewById(R.id.tv_payMoney)

        payType = intent.getIntExtra("type", -1)
        // With no type the method returns before loading any topic or wiring the buttons, so only
        // the bare layout is shown.
        if (payType == -1) {
            return
        } else {
            when {
                payType == 0 || payType == 4 -> {
                    findViewById<TextView>(R.id.tv_payType).text = "金币充值"
                    findViewById<LinearLayout>(R.id.ll_coinInfo).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_vipInfo).visibility = View.GONE
                    coinAdapter = PayCoinTopicAdapter()
                    coinAdapter?.setOnItemClickListener(this)
                    findViewById<RecyclerView>(R.id.rv_coinRecycler).layoutManager = GridLayoutManager(this@NewPayActivity, 3)
                    findViewById<RecyclerView>(R.id.rv_coinRecycler).adapter = coinAdapter
                }
                payType == 1 || payType == 2 -> {
                    findViewById<TextView>(R.id.tv_payType).text = "VIP会员特权"
                    // The VIP topic is requested by the user's sex value plus one, overwriting the
                    // launch type; for example, 0 gives 1 and 1 gives 2.
                    payType = UserInfoHelper.getInstance().user.sex.toInt() + 1
                    findViewById<LinearLayout>(R.id.ll_coinInfo).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_vipInfo).visibility = View.VISIBLE
                    vipAdapter = PayVipTopicAdapter()
                    vipAdapter?.setOnItemClickListener(this)
                    findViewById<RecyclerView>(R.id.rv_vipRecycler).layoutManager = GridLayoutManager(this@NewPayActivity, 3)
                    findViewById<RecyclerView>(R.id.rv_vipRecycler).adapter = vipAdapter
                }
            }
        }

        // Every type other than -1 reaches this call, including values matched by neither branch;
        // those leave both adapters null, so the list is stored but not shown.
        payPresenter.loadPayTopic(payType)

        findViewById<TextView>(R.id.tv_aliPay).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wexinPay).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_outLayout).setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_new_pay

    override fun getPresenter(): RPresenter<*>? = payPresenter

    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.tv_aliPay -> {
                // payWay 0 comes from the Alipay button and 1 from the WeChat button, and the
                // presenter receives the number unchanged.
                startToPay(0)
            }
            com.eryuyin.lovers.R.id.tv_wexinPay -> {
                startToPay(1)
            }
            com.eryuyin.lovers.R.id.tv_back -> {
                finish()
            }
            com.eryuyin.lovers.R.id.rl_outLayout -> {
                finish()
            }
        }
    }

    /**
     * 开始充值
     */
    fun startToPay(payWay: Int) {
        // Returns silently while the topic has not loaded; when there is a list but no selected
        // item, the user gets a prompt instead.
        if (priceList.isNullOrEmpty()) return
        var selectItem: PayItemInfo? = null
        for (info in priceList) {
            if (info.isSelect) {
                selectItem = info
                break
            }
        }
        if (selectItem == null) {
            showToast("请选择充值选项")
            return
        }
        payPresenter.createOrderAndPay(payWay, selectItem)
    }

    override fun onPause() {
        super.onPause()
        // Stops the banner's auto-scroll while the screen is hidden; onResume restarts it.
        findViewById<MZBannerView>(R.id.banner).pause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MZBannerView>(R.id.banner).start()
    }

    /**
     * 接收支付宝或微信充值结果的事件
     */
    @Subscribe
    fun event(eventBean: EventBean) {
        // User info is reloaded for every recharge result, including failure and cancel, so the
        // VIP state stays current; a cancel shows no toast.
        if (eventBean.type == "alipay_recharge" || eventBean.type == "wechat_recharge") {
            userInfoPresenter.loadUserInfo()
            if (eventBean.`object`.toString() == "success") {
                //"支付成功！"
                showToast(getString(R.string.pay_success))
            } else if (eventBean.`object`.toString() == "failure") {
                //"支付失败！"
                showToast(getString(R.string.pay_failure))
            } else if (eventBean.`object`.toString() == "cancel") {
                //"用户取消支付"
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Every flag is cleared before the tapped one is set, so at most one item is selected;
        // position indexes priceList directly because both adapters were given that list.
        for (info in priceList) {
            info.isSelect = false
        }
        priceList[position].isSelect = true
        vipAdapter?.notifyDataSetChanged()
        coinAdapter?.notifyDataSetChanged()
        payMoney.text = "支付金额：${priceList[position].price}元"
    }

    override fun onPayTopicSuccess(payTopic: PayTopicBean) {
        // Pages come from the VIP privilege list and rotate every 4000 ms once started.
        findViewById<MZBannerView>(R.id.banner).setPages(payTopic.balloonVipPrivilegeList as List<Nothing>) {
            PayTopicViewHolder()
        }

        findViewById<MZBannerView>(R.id.banner).setDelayedTime(4000)
        findViewById<MZBannerView>(R.id.banner).start()

        priceList = payTopic.balloonPriceList
        if (!priceList.isNullOrEmpty()) {
            // An item is preselected so payment can start without a tap: the third for payType 0,
            // otherwise the second, with the amount shown to match, when the list has that item.
            if (payType == 0) {
                if (priceList.size > 2) {
                    priceList[2].isSelect = true
                    payMoney.text = "支付金额：${priceList[2].price}元"
                }
            } else if (priceList.size > 1) {
                priceList[1].isSelect = true
                payMoney.text ="支付金额：${priceList[1].price}元"
            }
        }

        // The data reaches the adapters after the preselect, so the first draw already shows the
        // highlighted tile.
        vipAdapter?.setNewData(priceList)
        coinAdapter?.setNewData(priceList)
    }

    override fun onLoadUserInfoSuccess(wrapperBean: UserInfoWrapperBean) {
        val userBean = wrapperBean.balloonUser
        // Stores the fresh user in the shared helper and posts UpdateUserInfoEvent so that other
        // subscribers can redraw.
        UserInfoHelper.getInstance().user = userBean
        EventBus.getDefault().post(UpdateUserInfoEvent())
        // The expiry row is visible only when vipstate is exactly 1, but the date text is set
        // either way.
        findViewById<LinearLayout>(R.id.ll_vip_already).visibility = if (userBean.vipstate == 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_alreadVip).text = "VIP到期日期:${userBean.vipnumdays}"
    }

    /**
     * Callbacks of the two contracts that this screen does not act on are left as no-ops.
     */
    override fun loadCoinAndVipTopicSuccess(bean: CoinAndVipTopic) {
    }

    override fun loadTargetCallStateSuccess(bean: TelephoneCallState) {
    }

    override fun onJobListSuccess(list: List<JobBean>) {
    }

    override fun onLoadTargetUserSuccess(bean: TargetUserBean) {
    }

    override fun updataUserInfoSuccess() {
    }
}

/*
 * Sells and sends confession balloons to another user, identified by the userToken extra that the
 * companion start() puts on the intent. The loads run in a fixed chain: initView asks for the gift
 * box list and the target user, the box result stores the balloon count and then requests the
 * price list, and that list fills the grid with one option preselected. Clicking an option
 * recomputes how many balloons are missing. Paying goes through PayPresenter, and a successful
 * payment result arriving over EventBus triggers sendBalloon. A successful send switches the
 * screen into its success state.
 */
package com.evtazo.evtazo.ui.with_pay.balloon_pay

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.BalloonUserBean
import com.evtazo.evtazo.bean.CoinAndVipTopic
import com.evtazo.evtazo.bean.EventBean
import com.evtazo.evtazo.bean.GiftBoxBean
import com.evtazo.evtazo.bean.GiftBoxDetailBean
import com.evtazo.evtazo.bean.GiftStoreBean
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.PayItemInfo
import com.evtazo.evtazo.bean.PayTopicBean
import com.evtazo.evtazo.bean.SendGiftEntity
import com.evtazo.evtazo.bean.TargetUserBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.event.JumpConfessioinEvent
import com.evtazo.evtazo.event.SendBalloonEvent
import com.evtazo.evtazo.ui.mine.UserInfoContract
import com.evtazo.evtazo.ui.mine.UserInfoPresenter
import com.evtazo.evtazo.ui.mine.wallet.WalletContract
import com.evtazo.evtazo.ui.mine.wallet.WalletPresenter
import com.evtazo.evtazo.ui.with_pay.PayContract
import com.evtazo.evtazo.ui.with_pay.PayPresenter
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.R
import kotlinx.android.synthetic.main.activity_balloon_pay.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 介绍：告白
 */
class BalloonPayActivity : BaseActivity(), View.OnClickListener, WalletContract.View, PayContract.View, BaseQuickAdapter.OnItemClickListener, UserInfoContract.View {

    /**
     * Only payPresenter is returned from getPresenter; the other two presenters are attached by
     * hand in initView.
     */
    val payPresenter: PayPresenter by lazy { PayPresenter() }
    val walletPresenter: WalletPresenter by lazy { WalletPresenter() }
    val userInfoPresenter: UserInfoPresenter by lazy { UserInfoPresenter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_balloon_pay
    }

    /**
     * Assigned only when initView finds a token; every callback that touches it comes from a load
     * started inside that same branch.
     */
    private lateinit var balloonAdapter: PayBalloonTopicAdapter
    //剩余气球数量
    private var balloonNumber: Int = 0
    //要给的人
    private var toUserBean: BalloonUserBean? = null
    /**
     * Without a userToken extra nothing is attached, wired or loaded, so the screen stays inert.
     */
    override fun initView() {
        val userToken = intent.getStringExtra("userToken")
        userToken?.let {
            payPresenter.attachView(this)
            walletPresenter.attachView(this)
            userInfoPresenter.attachView(this)
            walletPresenter.loadGiftBoxList(1, 5, 1)
            userInfoPresenter.loadTargetUserInfo(it)
            tv_aliPay.setOnClickListener(this)
            tv_wexinPay.setOnClickListener(this)
            rl_back.setOnClickListener(this)
            tv_continue.setOnClickListener(this)
            tv_lookBalloon.setOnClickListener(this)
            tv_toConfession.setOnClickListener(this)
            balloonAdapter = PayBalloonTopicAdapter()
            rv_vipRecycler.layoutManager = GridLayoutManager(this, 3)
            rv_vipRecycler.adapter = balloonAdapter
            balloonAdapter.setOnItemClickListener(this)
        }
    }

    override fun getPresenter(): RPresenter<*> {
        return payPresenter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.tv_aliPay -> {
                startToPay(0)
            }
            com.eryuyin.lovers.R.id.tv_wexinPay -> {
                startToPay(1)
            }
            com.eryuyin.lovers.R.id.tv_lookBalloon -> {
                EventBus.getDefault().post(JumpConfessioinEvent())
                finish()
            }
            com.eryuyin.lovers.R.id.tv_toConfession -> {
                sendBalloon()
            }
            com.eryuyin.lovers.R.id.rl_back, com.eryuyin.lovers.R.id.tv_continue -> {
                finish()
            }
        }
    }

    /**
     * Uses the last selected item, since forEach does not stop early. Nothing is sent until the
     * target user has loaded. The gift number is the option's full coin count, not the missing
     * amount.
     */
    private fun sendBalloon() {
        var payItem: PayItemInfo? = null
        priceList.forEach {
            if (it.isSelect) {
                payItem = it
            }
        }
        if (payItem != null && toUserBean != null) {
            val sendGiftEntity = SendGiftEntity()
            val userInfo = UserInfoHelper.getInstance().user
            sendGiftEntity.fromUserToken = userInfo.userToken
            sendGiftEntity.toUserToken = toUserBean!!.userToken
            sendGiftEntity.type = 1
            sendGiftEntity.number = payItem!!.coin
            walletPresenter.sendGift(sendGiftEntity)
        }
    }

    /**
     * payWay 0 is the tv_aliPay button and 1 is tv_wexinPay. An unloaded price list returns
     * silently, while a loaded list with no selection shows a toast.
     */
    fun startToPay(payWay: Int) {
        if (priceList.isNullOrEmpty()) {
            return
        }
        var payItem: PayItemInfo? = null
        for (item in priceList) {
            if (item.isSelect) {
                payItem = item
                break
            }
        }
        payItem ?: run {
            showToast("请选择充值选项")
            return
        }
        payPresenter.createOrderAndPay(payWay, payItem!!)
    }

    /**
     * Reacts only to the two recharge result types. "success" first sends the balloons and then
     * toasts, "failure" only toasts, and "cancel" does nothing.
     */
    @Subscribe
    fun event(eventBean: EventBean) {
        if (eventBean.type == "alipay_recharge" || eventBean.type == "wechat_recharge") {
            if (eventBean.`object`.toString() == "success") {
                sendBalloon()
                showToast(getString(R.string.pay_success))
            } else if (eventBean.`object`.toString() == "failure") {
                showToast(getString(R.string.pay_failure))
            } else if (eventBean.`object`.toString() == "cancel") {
            }
        }
    }

    /**
     * 告白成功后
     */
    fun confessionSuccessInit() {
        // Hides the picker and count rows, reveals the success panel, and runs a countdown from
        // 23:59:59 that onDestroy stops.
        ll_sendSuccess.visibility = View.VISIBLE
        tv_hint.visibility = View.GONE
        rv_vipRecycler.visibility = View.GONE
        tv_numberCount.visibility = View.GONE
        RushBuyCountDownTimerView.setTime(23, 59, 59)
        RushBuyCountDownTimerView.start()
        // Tells other subscribers that a balloon was sent.
        EventBus.getDefault().post(SendBalloonEvent())
    }

    /**
     * Keeps exactly one option selected by clearing every flag before setting the clicked one.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        priceList.forEach {
            it.isSelect = false
        }
        priceList[position].isSelect = true
        balloonAdapter.notifyDataSetChanged()
        //判断买的数量够不够
        val needNum = priceList[position].coin - balloonNumber
        if (needNum > 0) {
            tv_numberCount.text = "你礼盒内剩下${balloonNumber}个气球，需再获取${needNum}个"
            tv_toConfession.visibility = View.GONE
        } else {
            tv_numberCount.text = "你礼盒内剩下${balloonNumber}个气球，需再获取0个"
            tv_toConfession.visibility = View.VISIBLE
        }
        tv_leaveMessage.text = "告白留言:" + priceList[position].details
    }

    /**
     * Holds the selection state through each item's isSelect flag; it starts empty until the price
     * list arrives.
     */
    private var priceList: List<PayItemInfo> = arrayListOf()
    override fun onPayTopicSuccess(payTopic: PayTopicBean) {
        priceList = payTopic.balloonPriceList
        // The size > 1 check already implies non-empty. With a list of three options, the middle
        // one at index 1 is preselected. A single-option list gets no preselection, so paying then
        // asks the user to choose.
        if (!priceList.isNullOrEmpty() && priceList.size > 1) {
            priceList[1].isSelect = true
            //判断买的数量够不够
            val needNum = priceList[1].coin - balloonNumber
            if (needNum > 0) {
                tv_numberCount.text = "你礼盒内剩下${balloonNumber}个气球，需再获取${needNum}个"
                tv_toConfession.visibility = View.GONE
            } else {
                tv_numberCount.text = "你礼盒内剩下${balloonNumber}个气球，需再获取0个"
                tv_toConfession.visibility = View.VISIBLE
            }
            tv_leaveMessage.text = "告白留言:" + priceList[1].details
        }
        // Runs even when nothing was preselected, so the grid always mirrors the new list.
        balloonAdapter.setNewData(priceList)
        balloonAdapter.notifyDataSetChanged()
    }

    override fun onGiftBoxListSuccess(list: List<GiftBoxBean>) {
        // An empty box list leaves balloonNumber at its previous value, 0 on first load.
        if (list.isNotEmpty()) {
            balloonNumber = list[0].number
        }
        tv_numberCount.text = "你礼盒内剩下${balloonNumber}个气球"
        // Requesting prices only after the count arrives makes the preselection's needNum use the
        // real balloon count.
        payPresenter.loadPayTopic(3)
    }

    override fun onLoadTargetUserSuccess(bean: TargetUserBean) {
        // Until this arrives, toUserBean is null and sendBalloon does nothing.
        toUserBean = bean.balloonUser
    }

    /**
     * The send result itself is not inspected; any success callback switches to the success state.
     */
    override fun onSendGiftSuccess(bean: SendGiftEntity) {
        confessionSuccessInit()
    }

    override fun onDestroy() {
        // Stops the countdown before the base teardown, so it does not keep ticking after the
        // screen closes.
        RushBuyCountDownTimerView.stop()
        super.onDestroy()
    }


    companion object {
        /**
         * A null context skips startActivity through the safe call, so nothing opens.
         */
        fun start(context: Context?, userToken: String) {
            val intent = Intent(context, BalloonPayActivity::class.java)
            intent.putExtra("userToken", userToken)
            context?.startActivity(intent)
        }
    }

    /**
     * These contract callbacks have empty bodies and do not affect this screen.
     */
    override fun onLoadUserInfoSuccess(wrapperBean: UserInfoWrapperBean) {

    }
    override fun updataUserInfoSuccess() {

    }
    override fun onGiftSotreListSuccess(list: List<GiftStoreBean>) {

    }
    override fun onGiftBoxDetailListSuccess(list: List<GiftBoxDetailBean>) {

    }
    override fun onJobListSuccess(list: List<JobBean>) {

    }
    override fun loadTargetCallStateSuccess(bean: TelephoneCallState) {
    }

    override fun loadCoinAndVipTopicSuccess(bean: CoinAndVipTopic) {

    }
}

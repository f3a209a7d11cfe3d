/*
 * Shows VIP plans and coin packs in two three-column grids, keeps a single selected item across
 * both, and starts a payment for it. initView attaches this screen to both presenters, wires up
 * the grids, then asks the pay presenter for the price lists. loadCoinAndVipTopicSuccess fills the
 * grids and preselects a default. A pay button passes the selection and a channel code to
 * createOrderAndPay, and the recharge result comes back through the EventBus handler, which
 * reloads the stored user info.
 */
package com.evtazo.evtazo.ui.with_pay.bottle_pay

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.bean.CoinAndVipTopic
import com.evtazo.evtazo.bean.EventBean
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.PayItemInfo
import com.evtazo.evtazo.bean.PayTopicBean
import com.evtazo.evtazo.bean.TargetUserBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.ui.mine.UserInfoContract
import com.evtazo.evtazo.ui.mine.UserInfoPresenter
import com.evtazo.evtazo.ui.with_pay.PayContract
import com.evtazo.evtazo.ui.with_pay.PayPresenter
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.R

import kotlinx.android.synthetic.main.activity_pay_coin_and_vip.*

import org.greenrobot.eventbus.Subscribe

class VipAndCoinPayActivity : BaseActivity(), View.OnClickListener,
    UserInfoContract.View, PayContract.View {

    private var vipList: MutableList<PayItemInfo> = mutableListOf()
    private var coinList: MutableList<PayItemInfo> = mutableListOf()
    private var vipAdapter: VCPayVipAdapter? = null
    private var coinAdapter: VCPayCoinAdapter? = null
    /**
     * The one item a payment is made for. It is null until the default or a tap sets it, and
     * startToPay refuses to pay while it is null.
     */
    private var selectPayItem: PayItemInfo? = null

    val presenter: PayPresenter by lazy { PayPresenter() }
    /**
     * Only the pay presenter is handed to the base class; userInfoPresenter is attached by hand in
     * initView.
     */
    override fun getPresenter(): com.evtazo.evtazo.base.RPresenter<*> = presenter

    val userInfoPresenter: UserInfoPresenter by lazy { UserInfoPresenter() }

    companion object {

        fun start(context: Context?) {
            val intent = Intent(context, VipAndCoinPayActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the screen becomes visible, so the stored user is reloaded, including
        // after the screen was left for a payment.
        userInfoPresenter.loadUserInfo()
    }

    override fun initView() {

        // Both views are attached before loadCoinAndVipTopic is called below, because its success
        // callback is delivered to this view.
        presenter.attachView(this)

        userInfoPresenter.attachView(this)

        vipAdapter = VCPayVipAdapter()
        vipAdapter?.setOnItemClickListener { adapter, view, position ->
            for (item in vipList) {
                item.isSelect = false
            }

            for (item in coinList) {
                item.isSelect = false
            }

            vipAdapter!!.data[position].isSelect = true

            selectPayItem = vipAdapter!!.data[position]

            vipAdapter?.notifyDataSetChanged()

            coinAdapter?.notifyDataSetChanged()

            setCurPayMoney()
        }

        mrv_vip.layoutManager = GridLayoutManager(this, 3)
        mrv_vip.adapter = vipAdapter


        coinAdapter = VCPayCoinAdapter()
        coinAdapter?.setOnItemClickListener { adapter, view, position ->
            for (item in vipList) {
                item.isSelect = false
            }

            for (item in coinList) {
                item.isSelect = false
            }

            coinAdapter!!.data[position].isSelect = true

            selectPayItem = coinAdapter!!.data[position]

            vipAdapter?.notifyDataSetChanged()

            coinAdapter?.notifyDataSetChanged()

            setCurPayMoney()
        }

        mrv_coin.layoutManager = GridLayoutManager(this, 3)
        mrv_coin.adapter = coinAdapter

        presenter.loadCoinAndVipTopic()

        findViewById<RelativeLayout>(R.id.rl_outLayout).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_aliPay).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_wexinPay).setOnClickListener(this)


    }

    private fun setCurPayMoney(){
        // Builds the label from the selected item's price; for example, a price of 30 gives
        // "支付金额：30元".
        tv_payMoney.text = "支付金额："+selectPayItem?.price+'元'
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_coin_and_vip
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //支付宝支付
            com.eryuyin.lovers.R.id.tv_aliPay -> {
                startToPay(0)
            }
            //微信支付
            com.eryuyin.lovers.R.id.tv_wexinPay -> {
                startToPay(1)
            }

            //退出
            com.eryuyin.lovers.R.id.rl_outLayout -> {
                finish()
            }

        }
    }

    /**
     * 支付。
     */
    fun startToPay(payWay: Int) {
        // payWay is 0 for Alipay and 1 for WeChat, as mapped in onClick. Without a selection, only
        // a toast is shown.
        if (selectPayItem == null) {
            showToast("请选择充值选项")
            return
        }
        presenter.createOrderAndPay(payWay, selectPayItem!!)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe
    fun event(eventBean: EventBean) {
        // User info is reloaded for every recharge result, whether success, failure or cancel;
        // cancel shows no toast.
        if (eventBean.type.equals("alipay_recharge") || eventBean.type.equals("wechat_recharge")) {
            userInfoPresenter.loadUserInfo()
            if (eventBean.getObject().toString().equals("success")) {
                showToast(getString(R.string.pay_success))
            } else if (eventBean.getObject().toString().equals("failure")) {
                showToast(getString(R.string.pay_failure))
            } else if (eventBean.getObject().toString().equals("cancel")) {

            }
        }
    }

    override fun updataUserInfoSuccess() {
    }

    override fun loadTargetCallStateSuccess(bean: TelephoneCallState) {
    }

    override fun onLoadTargetUserSuccess(bean: TargetUserBean) {
    }

    override fun onLoadUserInfoSuccess(wrapperBean: UserInfoWrapperBean) {
        // Stores the fetched balloonUser in the UserInfoHelper singleton.
        UserInfoHelper.getInstance().setUser(wrapperBean.balloonUser)
    }

    override fun onPayTopicSuccess(payTopic: PayTopicBean) {
    }

    override fun loadCoinAndVipTopicSuccess(bean: CoinAndVipTopic) {
        vipList = bean.balloonPricevipList as MutableList<PayItemInfo>

        coinList = bean.balloonPricecoinList as MutableList<PayItemInfo>

        // 默认选中第三个会员选项
        if (vipList.size > 2) {
            vipList[2].isSelect = true

            selectPayItem = vipList[2]
        }

        setCurPayMoney()

        vipAdapter?.setNewData(vipList)

        coinAdapter?.setNewData(coinList)
    }

    override fun onJobListSuccess(list: List<JobBean>) {
    }

}

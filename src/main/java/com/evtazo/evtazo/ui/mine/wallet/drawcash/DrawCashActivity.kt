/*
 * Runs the withdrawal screen, which lets the user enter a payout account and an amount and then
 * asks for a cash withdrawal. On start it attaches itself to the presenter and requests the
 * preparation data; drawCashInfoSuccess stores that data and the fee percentage, and both the live
 * fee preview and submission depend on them. Pressing next either submits straight away, or, when
 * the preparation data carries no real name, first requests real-name verification and submits
 * from onAuthUserSuccess. A successful submission shows a toast and closes the screen.
 */
package com.evtazo.evtazo.ui.mine.wallet.drawcash

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.ApplyDrawCashBean
import com.evtazo.evtazo.bean.DrawCashDetailBean
import com.evtazo.evtazo.bean.DrawCashPrepareBean
import com.evtazo.evtazo.bean.EarningDetailBean
import com.evtazo.evtazo.ui.mine.wallet.drawcash.detail_list.DrawCashDetailListActivity
import com.evtazo.evtazo.ui.mine.wallet.drawcash.earning.EarningDetailListActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.CashierInputFilter
import com.evtazo.evtazo.utils.MoneyUtils
import com.solsazo.R
import kotlinx.android.synthetic.main.activity_draw_cash.*

class DrawCashActivity : BaseActivity(), View.OnClickListener, DrawCashContract.View {

    companion object {
        /**
         * The context is nullable: with null, the intent is still built but no activity is
         * started.
         */
        fun start(context: Context?) {
            val starter = Intent(context, DrawCashActivity::class.java)
            context?.startActivity(starter)
        }
    }

    // Lazy, so the presenter is created on first use, which is in initView or getPresenter,
    // whichever runs first.
    val presenter by lazy {
        DrawCashPresenter()
    }

    override fun getPresenter(): RPresenter<*>? {
        return presenter
    }

    override fun initView() {
        tv_title.text = "提现"
        img_back.setOnClickListener(this)
        tv_rightBtn.visibility = View.VISIBLE
        tv_rightBtn.text = "收益明细"
        tv_rightBtn.textSize = 14f
        tv_rightBtn.setTextColor(0xFF000000.toInt())
        tv_rightBtn.setPadding(10, 5, 40, 5)
        tv_rightBtn.setOnClickListener(this)
        // 刷新提现界面
        presenter.attachView(this)
        presenter.loadDrawCashInfo()
        tv_next.setOnClickListener(this)
        tv_drawcashDetail.setOnClickListener(this)

        et_drawCashMoney.filters = arrayOf(CashierInputFilter())
        et_drawCashMoney.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Recomputes the fee preview on each edit; clearing the field resets both labels to
            // zero.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    val money = s.toString().toDouble()
                    // Until the preparation data arrives, edits leave the labels unchanged.
                    draCashPrepare ?: return
                    // 手续费按百分比计算
                    val tax = MoneyUtils.round(poundage * money * 0.01, 2)
                    tv_tax.text = "扣除提现手续费${tax}元，实际到账金额："
                    tv_realMoney.text = "${money - tax}元"
                } else {
                    tv_tax.text = "扣除提现手续费0元，实际到账金额："
                    tv_realMoney.text = "0元"
                }
            }
        })
    }

    // Null until drawCashInfoSuccess runs; it gates the fee preview and both submit paths.
    private var draCashPrepare: DrawCashPrepareBean? = null
    // Fee percentage from the preparation data; it stays 0.0 until that data is loaded.
    private var poundage: Double = 0.0

    // 提现准备金额及手续费等数据
    override fun drawCashInfoSuccess(bean: DrawCashPrepareBean) {
        draCashPrepare = bean
        tv_allMoney.text = "${bean.withdrawalAmount}元"
        poundage = bean.poundage.toDouble()
        // A stored name means the user is already verified, so the fields are filled and locked.
        // Otherwise they stay editable, and the next button takes the verification path.
        if (!bean.name.isNullOrEmpty()) {
            // 判断实名认证信息是否存在，不存在才去调用实名认证项，不重复认证
            et_usreName.setText(bean.name)
            et_usreName.isEnabled = false
            et_idCard.setText(bean.idcard)
            et_idCard.isEnabled = false
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.img_back -> {
                this.finish()
            }
            com.eryuyin.lovers.R.id.tv_rightBtn -> {
                EarningDetailListActivity.start(this)
            }
            com.eryuyin.lovers.R.id.tv_next -> {
                val name = et_usreName.text.toString().trim()
                val idCardNo = et_idCard.text.toString().trim()
                val aliPayID = et_alipayId.text.toString().trim()
                val money = et_drawCashMoney.text.toString().trim()

                if (name.isEmpty() || idCardNo.isEmpty() || aliPayID.isEmpty() || money.isEmpty()) {
                    showToast("请将信息填写完整")
                    return
                }
                // If the preparation data hasn't loaded yet, the click is silently ignored, even
                // after the fields pass the check.
                val drawCashInfo = draCashPrepare ?: return
                // With no verified name, this only starts verification; the withdrawal is sent
                // later from onAuthUserSuccess.
                if (drawCashInfo.name.isNullOrEmpty()) {
                    // 发起实名认证信息
                    presenter.authUserRealName(name, idCardNo)
                    return
                }
                // 申请立即提现
                val applyInfo = ApplyDrawCashBean()
                applyInfo.nickname = UserInfoHelper.getInstance().user.nickname
                // The amount goes out as the trimmed text, while fee and net amount are sent as
                // "0" whatever the preview showed.
                applyInfo.money = money
                applyInfo.poundage = "0"
                applyInfo.realityMoney = "0"
                applyInfo.name = name // 这是身份证上的名字
                applyInfo.alipayAccount = aliPayID
                presenter.srartDrawCash(applyInfo)
            }
            com.eryuyin.lovers.R.id.tv_drawcashDetail -> {
                DrawCashDetailListActivity.start(this)
            }
        }
    }

    // Left empty; this screen doesn't show the earning list.
    override fun loadEarningDetailListSuccess(list: MutableList<EarningDetailBean>) {
    }

    // 认证成功，去提现
    override fun onAuthUserSuccess() {
        // The fields are read again at callback time, so any edits made while verification was
        // pending are what get submitted.
        val name = et_usreName.text.toString().trim()
        val idCardNo = et_idCard.text.toString().trim()
        val aliPayID = et_alipayId.text.toString().trim()
        val money = et_drawCashMoney.text.toString().trim()

        if (name.isEmpty() || idCardNo.isEmpty() || aliPayID.isEmpty() || money.isEmpty()) {
            showToast("请将信息填写完整")
            return
        }
        // Same guard as the click path: without preparation data nothing is submitted.
        draCashPrepare ?: return
        // 申请立即提现
        val applyInfo = ApplyDrawCashBean()
        applyInfo.nickname = UserInfoHelper.getInstance().user.nickname
        applyInfo.money = money
        applyInfo.poundage = "0"
        applyInfo.realityMoney = "0"
        applyInfo.name = name // 这是身份证上的名字
        applyInfo.alipayAccount = aliPayID
        presenter.srartDrawCash(applyInfo)
    }

    override fun onDrawCashSuccess() {
        showToast("提现发起成功 请耐心等待")
        this.finish()
    }

    // Left empty; the withdrawal record list opens in its own screen.
    override fun onDrawCashDetailListSuccess(list: List<DrawCashDetailBean>) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_draw_cash
    }

}

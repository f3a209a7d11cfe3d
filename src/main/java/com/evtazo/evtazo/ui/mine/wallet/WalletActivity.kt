/*
 * Wallet screen that shows the user's coin balance and available gift count, and links to the gift
 * box, earnings and top-up screens. It registers itself as the view of a UserInfoPresenter and
 * asks it for user info on every resume. The result is written into two text fields when
 * onLoadUserInfoSuccess is called back. Clicks are routed by view id either to finish or to start
 * another activity.
 */
package com.evtazo.evtazo.ui.mine.wallet

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.TargetUserBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.ui.mine.UserInfoContract
import com.evtazo.evtazo.ui.mine.UserInfoPresenter
import com.evtazo.evtazo.ui.mine.wallet.drawcash.DrawCashActivity
import com.evtazo.evtazo.ui.with_pay.newpay.NewPayActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.R

class WalletActivity : BaseActivity(), View.OnClickListener, UserInfoContract.View {

    /**
     * Created on first use; getPresenter hands out this same instance.
     */
    val userInfoPresenter by lazy { UserInfoPresenter() }

    override fun getLayoutId() = R.layout.activity_wallet

    override fun onResume() {
        super.onResume()
        // Reloading here rather than once in initView refreshes the balance and gift count each
        // time the user comes back, for example after paying or drawing cash.
        userInfoPresenter.loadUserInfo()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "钱包礼盒"
        userInfoPresenter.attachView(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_giftBox).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_earnings).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_input).setOnClickListener(this)
        // The earnings row shows only when the stored user's sex equals 1; any other value hides
        // it with GONE, so it takes no space.
        findViewById<LinearLayout>(R.id.ll_showEarnings).visibility =
            if (UserInfoHelper.getInstance().user.sex == 1) View.VISIBLE else View.GONE
    }

    override fun getPresenter(): RPresenter<*>? {
        return userInfoPresenter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.img_back -> finish()
            com.eryuyin.lovers.R.id.ll_giftBox -> MyGiftBoxActivity.start(this)//跳转到我的礼盒
            com.eryuyin.lovers.R.id.ll_earnings -> DrawCashActivity.start(this)//我的收益
            com.eryuyin.lovers.R.id.tv_input -> {
                NewPayActivity.start(this, 0)
            }
        }
    }

    override fun onLoadUserInfoSuccess(wrapperBean: UserInfoWrapperBean) {
        findViewById<TextView>(R.id.tv_userCoin).text = "${wrapperBean.balanceCoin}"
        // An availGiftNumber of 3 is shown as 3个礼物.
        findViewById<TextView>(R.id.tv_giftCount).text = "${wrapperBean.availGiftNumber}个礼物"
    }

    /**
     * The remaining callbacks belong to UserInfoContract.View and are left empty, since this
     * screen uses only the loaded user info.
     */
    override fun loadTargetCallStateSuccess(bean: TelephoneCallState) {
    }

    override fun onJobListSuccess(list: List<JobBean>) {
    }

    override fun onLoadTargetUserSuccess(bean: TargetUserBean) {
    }

    override fun updataUserInfoSuccess() {
    }

    companion object {

        /**
         * With a null context no intent is built and startActivity is skipped, so nothing opens.
         */
        fun start(context: Context?) {
            val intent = Intent(context ?: return, WalletActivity::class.java)
            context.startActivity(intent)
        }
    }
}

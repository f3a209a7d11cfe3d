/*
 * Shows a send-success screen as its own activity, opened through the companion's start with no
 * extras. Whenever the screen becomes visible, its layout's countdown view is reset and started.
 * The continue and back buttons both just close the screen. It returns no presenter, so nothing
 * here makes requests.
 */
package com.evtazo.evtazo.ui.balloon_page.drift_bottle.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager

import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.solsazo.R
import kotlinx.android.synthetic.main.dialog_send_blow_success.*

class SendBottleSuccessDialog : BaseActivity(), View.OnClickListener {
    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so coming back to this screen restarts the countdown from
        // 23:59:59 rather than resuming it.
        RushBuyCountDownTimerView.setTime(23, 59, 59)
        RushBuyCountDownTimerView.start()
    }
    companion object {
        /**
         * A null context makes this do nothing, because the safe call skips startActivity.
         */
        fun start(context: Context?) {
            val intent = Intent(context, SendBottleSuccessDialog::class.java)
            context?.startActivity(intent)
        }
    }

    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        tv_continue.setOnClickListener(this)
        tv_back.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_send_blow_success
    }

    override fun getPresenter(): RPresenter<*> ?{
        return null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.tv_continue -> {
                finish()
            }
            com.eryuyin.lovers.R.id.tv_back, com.eryuyin.lovers.R.id.rl_outLayout-> {
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}

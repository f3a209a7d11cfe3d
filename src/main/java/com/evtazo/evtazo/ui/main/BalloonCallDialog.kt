/*
 * Shows a cancelable call prompt for a balloon channel, naming the sender from the channel's
 * from_balloonUser and hiding the coin line. The caller hands over the bean and a listener through
 * show. onViewCreated binds the views, starts a CallUtil and schedules a self-dismiss, and
 * onDestroy undoes both. The call button only notifies the listener, while cancel closes the
 * dialog and then notifies it.
 */
package com.evtazo.evtazo.ui.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.evtazo.evtazo.base.BaseDialog
import com.evtazo.evtazo.bean.BalloonChannelBean
import com.evtazo.evtazo.utils.CallUtil
import com.solsazo.R

class BalloonCallDialog : BaseDialog() {

    private lateinit var callUtil: CallUtil
    private val autoDismissHandler = Handler(Looper.getMainLooper())
    /**
     * Cleared in onDestroy; the delayed runnable checks it so a dialog already torn down is not
     * dismissed again.
     */
    var stillShow = true
    var channelBean: BalloonChannelBean? = null
    var mListener: OnClickBtnListener? = null



    override fun getLayoutId(): Int {
        return R.layout.dialog_balloon_call
    }

    override fun init() {

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvUserName = requireView().findViewById<TextView>(R.id.tv_userName)
        // A missing bean or nickname shows an empty name.
        tvUserName.text = channelBean?.from_balloonUser?.nickname ?: ""
        val tvCoin = requireView().findViewById<TextView>(R.id.tv_coin)
        tvCoin.visibility=View.GONE
        val tvCall = requireView().findViewById<TextView>(R.id.tv_call)

        // Unlike cancel, this leaves the dialog open, so closing is up to the listener, the
        // timeout or the cancel button.
        tvCall.setOnClickListener { mListener?.onClickCall() }
        val tvCancel = requireView().findViewById<TextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            dismissDialog()
            mListener?.onClickCancel()
        }
        // Created here rather than in init and paired with stop in onDestroy, so it runs only
        // while the dialog's view exists.
        callUtil = CallUtil(activity)
        callUtil.start(true)
        // Close the call dialog automatically after one minute if it is still open
        autoDismissHandler.postDelayed({
            if(stillShow){
                dismissDialog()
            }
        }, 60000)
    }

    fun show( manager: FragmentManager,  tag: String, channelBean: BalloonChannelBean,  listener: OnClickBtnListener) {
        super.show(manager, tag)
        this.channelBean = channelBean
        mListener = listener
    }

    interface OnClickBtnListener {
        fun onClickCall()
        fun onClickCancel()
    }

    override fun onResume() {
        super.onResume()
        width(0.0,0.9,0, Gravity.CENTER)
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun setStyle(): Int {
        return 0
    }

    override fun onDestroy() {
        stillShow = false
        // A null token removes every pending callback and message on this handler, which here
        // means the auto-dismiss runnable.
        autoDismissHandler.removeCallbacksAndMessages(null)
        callUtil.stop()
        super.onDestroy()
    }
}

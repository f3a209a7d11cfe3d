/*
 * Shows a dialog that cannot be dismissed by cancelling, with two links that open web pages in
 * SimpleWebActivity and confirm and cancel buttons that close it and report the choice. The
 * listener is stored by the show overload and read only when a button is clicked; if it was never
 * set, the buttons just close the dialog.
 */
package com.evtazo.evtazo.ui.login.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evtazo.evtazo.base.BaseDialog
import com.evtazo.evtazo.ui.web.SimpleWebActivity
import com.solsazo.R

class ProtocolDialog : BaseDialog() {
    var mListener: OnClickBtnListener? = null
    override fun getLayoutId(): Int = R.layout.dialog_protocol
    override fun init() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Each link passes its page title and address to SimpleWebActivity while the dialog stays
        // open.
        requireView().findViewById<TextView>(R.id.tv_privacyPact).setOnClickListener {
            SimpleWebActivity.start(activity as Context?, "隐私政策", "http://pages.example/balloonyinsezhengce.html")
        }

        requireView().findViewById<TextView>(R.id.tv_registerPact).setOnClickListener {
            SimpleWebActivity.start(activity as Context?, "注册协议", "http://pages.example/balloonuserxieyi.html")
        }

        // The dialog is dismissed before the listener runs, so the listener's work happens after
        // the dialog is closed.
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismissDialog()
            mListener?.onClickConfirm()
        }

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismissDialog()
            mListener?.onClickCancel()
        }
    }

    /**
     * The listener is stored after super.show, so callers should use this overload rather than the
     * plain show.
     */
    fun show(manager: FragmentManager, tag: String, listener: OnClickBtnListener) {
        super.show(manager, tag)
        mListener = listener
    }

    interface OnClickBtnListener {
        fun onClickConfirm()
        fun onClickCancel()
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        width(0.0, 0.9, 0, Gravity.CENTER)
    }

    override fun setStyle(): Int {
        return 0
    }
}

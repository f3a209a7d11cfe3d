/*
 * Shows a cancelable two-button dialog with a message passed to show. Confirm and cancel each
 * close the dialog first and then call the matching listener method, so the listener runs after
 * dismissal has been requested.
 */
package com.evtazo.evtazo.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.evtazo.evtazo.base.BaseDialog
import com.solsazo.R

class MessageHintDialog : BaseDialog() {
    var mListener: OnClickBtnListener? = null
    /**
     * Defaults to empty, so the message view is blank if the dialog is shown without going through
     * show.
     */
    private var msg:String = ""



    override fun getLayoutId(): Int {
        return R.layout.dialog_message_hint
    }

    override fun init() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvMsg = requireView().findViewById<TextView>(R.id.tv_msg)
        tvMsg.text = msg
        val tvConfirm = requireView().findViewById<TextView>(R.id.confirm)
        tvConfirm.setOnClickListener {
            dismissDialog()
            mListener?.onClickConfirm()
        }
        val tvCancel = requireView().findViewById<TextView>(R.id.cancel)
        tvCancel.setOnClickListener {
            dismissDialog()
            mListener?.onClickCancel()
        }
    }

    /**
     * Takes the message and listener along with the show call; the button lambdas look up
     * mListener only when clicked.
     */
    fun show( manager: FragmentManager,  tag: String, msg:String, listener: OnClickBtnListener) {
        super.show(manager, tag)
        mListener = listener
        this.msg = msg
    }

    interface OnClickBtnListener {
        fun onClickConfirm()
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

}

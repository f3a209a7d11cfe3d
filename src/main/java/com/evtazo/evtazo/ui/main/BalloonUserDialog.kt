/*
 * Shows a cancelable prompt naming a balloon user, with call and cancel buttons. Each button
 * closes the dialog and then tells the listener which one was chosen. The caller supplies the user
 * bean and listener through show, and onViewCreated reads them to fill the name and wire the
 * buttons; there is no timer or other resource to release.
 */
package com.evtazo.evtazo.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.evtazo.evtazo.base.BaseDialog
import com.evtazo.evtazo.bean.BalloonUserBean
import com.solsazo.R

class BalloonUserDialog : BaseDialog() {
    var userBean: BalloonUserBean? = null


    var mListener: OnClickBtnListener? = null



    override fun getLayoutId(): Int {
        return R.layout.dialog_balloon_user
    }

    override fun init() {

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvUserName = requireView().findViewById<TextView>(R.id.tv_userName)
        // A null bean or nickname shows an empty name.
        tvUserName.text = userBean?.nickname ?: ""
        val tvCall = requireView().findViewById<TextView>(R.id.tv_call)
        tvCall.setOnClickListener {
            dismissDialog()
            mListener?.onClickCall()
        }
        val tvCancel = requireView().findViewById<TextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            dismissDialog()
            mListener?.onClickCancel()
        }
    }

    /**
     * Stores the bean and listener on this instance; the click lambdas read mListener only when
     * tapped, so they call whichever listener is set at that moment.
     */
    fun show( manager: FragmentManager,  tag: String, userBean: BalloonUserBean,  listener: OnClickBtnListener) {
        super.show(manager, tag)
        this.userBean = userBean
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
        super.onDestroy()
    }
}

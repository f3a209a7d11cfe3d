package com.evtazo.evtazo.ui.balloon_page.drift_bottle.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentManager

import com.evtazo.evtazo.base.BaseDialog
import com.evtazo.evtazo.bean.DriftBottleEntity
import com.solsazo.R
import kotlinx.android.synthetic.main.dialog_accept_universe.*

class AcceptUniverceDialog : BaseDialog() {

    private lateinit var universeBean:DriftBottleEntity
    var mListener:OnClickBtnListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_accept_universe
    }

    override fun init() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::universeBean.isInitialized) {
            // Recreated by the system without show, so there is no bottle to show; close the dialog.
            dismissDialog()
            return
        }
        // The dialog closes before the listener runs, so the callback cannot see it still showing.
        confirm.setOnClickListener {
            dismissDialog()
            mListener?.onClickConfirm()
        }

        cancel.setOnClickListener {
            dismissDialog()
            mListener?.onClickCancel()
        }

        tv_giftName.text = "${universeBean.giftName}"
        // Prices are shown as ten times the stored value, e.g. unitPrice 1.5 is shown as "15.0金币".
        tv_giftPrice.text = "${universeBean.unitPrice.toDouble() * 10}金币"
        tv_number.text = "X ${universeBean.number}"
        tv_allMoney.text = "${universeBean.totalPrice.toDouble() * 10}金币"

    }

    // The bean has to be set before onViewCreated reads it, or the dialog closes.
    // super.show only schedules the fragment transaction, so these assignments still land first.
    fun show(manager: FragmentManager, bean: DriftBottleEntity, listener:OnClickBtnListener) {
        super.show(manager, "acceptUniverse")
        this.universeBean = bean
        this.mListener = listener
    }

    override fun setStyle(): Int {
        return STYLE_NORMAL
    }

    override fun onResume() {
        super.onResume()
        width(0.0, 0.9, 0, Gravity.CENTER)
    }

    override fun isCancelable(): Boolean {
        return true
    }

    interface OnClickBtnListener{
        fun onClickCancel()
        fun onClickConfirm()
    }
}

/*
 * Shows a confirmation dialog after a successful hidden-love action; its content comes entirely
 * from its layout, and init does nothing.
 */
package com.evtazo.evtazo.ui.heart

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.evtazo.evtazo.base.BaseDialog
import com.solsazo.R

class HiddenLoveSuccessDialog : BaseDialog() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        // Reapplies size and centre gravity each time the dialog resumes.
        width(0.0,1.0,0,Gravity.CENTER)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_hindden_love_success;
    }

    override fun init() {

    }

    /**
     * Lets the user dismiss the dialog.
     */
    override fun isCancelable(): Boolean {
        return true
    }

    override fun setStyle(): Int {
        return 0;
    }

}

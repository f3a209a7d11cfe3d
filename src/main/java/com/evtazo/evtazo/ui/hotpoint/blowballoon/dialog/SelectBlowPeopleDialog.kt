/*
 * Shows a cancelable dialog pinned to the bottom of the screen that lists the priceList entries
 * through SelectBlowPeopleAdapter. Tapping a row hands that PayItemInfo to mListener and then
 * dismisses the dialog. The caller must set priceList and the listener before the view is created,
 * because the list is read only in onViewCreated.
 */
package com.evtazo.evtazo.ui.hotpoint.blowballoon.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtazo.evtazo.base.BaseDialog
import com.evtazo.evtazo.bean.PayItemInfo
import com.solsazo.R
import kotlinx.android.synthetic.main.dialog_select_blow_people.view.*

class SelectBlowPeopleDialog : BaseDialog() {
    var priceList:List<PayItemInfo>? =null
    var mListener : OnSelectPeopleListener? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.mrv_people.layoutManager = LinearLayoutManager(activity)
        val peopleAdapter = SelectBlowPeopleAdapter()
        peopleAdapter.setNewData(priceList)
        peopleAdapter.setOnItemClickListener { adapter, view, position ->
            val item = peopleAdapter.data[position]
            mListener?.onSelect(item)
            dismissDialog()
        }
        this.view!!.mrv_people.adapter = peopleAdapter
    }

    override fun init() {
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_select_blow_people
    }

    override fun isCancelable(): Boolean {
       return true
    }
    override fun setStyle(): Int {
        return 0
    }

    fun setmListener(listener:OnSelectPeopleListener) {
        this.mListener = listener
    }

    override fun onResume() {
        super.onResume()
        // The window size and gravity are applied in onResume, so they are set again each time the
        // dialog becomes visible.
        width(0.0,1.0,0, Gravity.BOTTOM)
    }

    interface OnSelectPeopleListener{
        fun onSelect(item: PayItemInfo)
    }

}

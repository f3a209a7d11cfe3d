/*
 * Shows a full-width guide dialog with an action button and a profile-edit button. Each button
 * closes the dialog before calling the matching listener method. The caller sets the listener,
 * then calls showSignInDialog with a JobBean list, and only the first entry's textTitle is shown
 * as the prize text.
 */
package com.evtazo.evtazo.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.evtazo.evtazo.base.BaseDialog
import com.evtazo.evtazo.bean.JobBean
import com.solsazo.R

class GuideUserDialog : BaseDialog(), View.OnClickListener {
    internal var curlistener: OnSelectBtnListener? = null
    /**
     * Starts empty, so a dialog shown without a list keeps the layout's own prize text.
     */
    private var dataList: List<JobBean> = ArrayList()


    fun setListener(listener: OnSelectBtnListener) {
        curlistener = listener
    }




    override fun getLayoutId(): Int {
        return R.layout.dialog_guide_user
    }

    override fun init() {

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_toAction).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_toUserInfoEdit).setOnClickListener(this)
        // The buttons are wired before this check, so they still respond when there is no job
        // data.
        if (dataList.isEmpty()) {
            return
        }

        val jobBean = dataList[0]
        val textTitle = jobBean.textTitle
        val tvPrizeContent = requireView().findViewById<TextView>(R.id.tv_prizeContent)
        tvPrizeContent.text = textTitle
    }

    override fun onResume() {
        super.onResume()
        width(0.0, 1.0, 0, Gravity.CENTER)
    }

    /**
     * A click from any other view, or a null view, matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.tv_toAction -> {
                dismissDialog()
                curlistener?.onClickAction()
            }
            com.eryuyin.lovers.R.id.tv_toUserInfoEdit -> {
                dismissDialog()
                curlistener?.onClickToSetting()
            }
        }
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun setStyle(): Int {
        return 0
    }

    fun showSignInDialog(
        manager: FragmentManager,
        tag: String,
        list: List<JobBean>
    ) {
        // Assigned before showing so the list is already in place when onViewCreated reads it.
        dataList = list
        super.showDialog(manager, tag)
    }

    interface OnSelectBtnListener {
        fun onClickAction()

        fun onClickToSetting()
    }
}

/*
 * Shows a daily sign-in result: a day bar marking progress, the reward split into prize and
 * explanation, tomorrow's reward and an action button. showSignInDialog stores the SignInBean
 * before showing. onViewCreated fills the views from it, or only wires the buttons when it is
 * null. The action button passes the bean's recommendedOperating to the listener, the same value
 * that chose the button label, and cancel only closes the dialog.
 */
package com.evtazo.evtazo.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.evtazo.evtazo.base.BaseDialog
import com.evtazo.evtazo.bean.SignInBean
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.R

class NewSignInDialog : BaseDialog(), View.OnClickListener {
    internal var curlistener: OnSelectSexListener? = null
    private var signInBean: SignInBean? = null


    fun setListener(listener: OnSelectSexListener) {
        curlistener = listener
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_signin_new
    }

    override fun init() {

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_toAction).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        if (signInBean == null) {
            return
        }
        val signInBean = signInBean
        // howManyDays serves as a zero-based index into the day bar, marking the first slot drawn
        // in the outlined style.
        val currentSignTime = signInBean!!.howManyDays
        initSignInBar(currentSignTime)
        val recommendedOperating = signInBean.recommendedOperating

        // A value of 0 selects one fixed label; any other value builds the label from the current
        // user's sex, where 0 picks one word and anything else picks the other.
        if(recommendedOperating==0){
            val tvAction = requireView().findViewById<TextView>(R.id.tv_toAction)
            tvAction.text = "开启漂流气球"
        }else{
            val sex = UserInfoHelper.getInstance().user.sex
            val s = if (sex == 0) "女生" else "男生"
            val tvAction = requireView().findViewById<TextView>(R.id.tv_toAction)
            tvAction.text = "查看心动$s"
        }

        val content: String = signInBean.theSignReward

        // Reward text holds the prize and its explanation separated by "&&"
        val split = content.split("&&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val tvName = requireView().findViewById<TextView>(R.id.tv_prizeContent)
        tvName.text = split[0]
        if (split.size > 1) {
            val tvExplain = requireView().findViewById<TextView>(R.id.tv_prizeExplain)
            tvExplain.text = split[1]
        }
        val tvNextPrize = requireView().findViewById<TextView>(R.id.tv_nextPrize)
        tvNextPrize.text = signInBean.tomorrowSignReward
    }

    /**
     * Walks the day bar's children, which must all be TextViews. Children before index currentDay
     * get the filled style; once currentDay is reached, flag stays set, so that child and every
     * later one get the outlined style. With 7 children and currentDay 3, slots 0 to 2 are filled
     * and 3 to 6 outlined. currentDay 0 outlines all of them, and a value outside 0 until
     * childCount fills all of them.
     */
    fun initSignInBar(currentDay: Int) {
        var flag = false
        val childCount = requireView().findViewById<LinearLayout>(R.id.ll_signinDayBar).childCount
        for (i in 0 until childCount) {
            val view = requireView().findViewById<LinearLayout>(R.id.ll_signinDayBar).getChildAt(i)
            val tv = view as TextView
            if (currentDay != i && !flag) {
                tv.setBackgroundResource(R.drawable.bg_round_100r_fe629e)
                tv.setTextColor(-0x1)
            } else {
                flag = true
                tv.setBackgroundResource(R.drawable.shape_100r_border_fe629e)
                tv.setTextColor(-0x222223)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        width(0.0, 1.0, 0, Gravity.CENTER)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.tv_toAction -> {
                dismissDialog()
                signInBean?.let { curlistener?.onClickAction(it.recommendedOperating) }
            }
            com.eryuyin.lovers.R.id.tv_cancel -> {
                dismissDialog()
            }
        }
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun setStyle(): Int {
        return 0
    }

    fun showSignInDialog(manager: FragmentManager, tag: String, signInBean: SignInBean) {
        this.signInBean = signInBean
        super.showDialog(manager, tag)
    }

    interface OnSelectSexListener {
        fun onClickAction(type: Int)
    }
}

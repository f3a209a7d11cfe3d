/*
 * A dialog that offers one gift, lets the user pick how many to send with a stepper, and shows the
 * total coin value next to the user's current gold coins. Callers must go through the custom show,
 * which stores the gift and the send listener that onViewCreated later reads. The send button
 * passes the gift and the current count back to that listener. Closing is left to the cancel
 * button, and the send button does not close the dialog itself.
 */
package com.evtazo.evtazo.ui.mine.wallet.gift

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bigkoo.snappingstepper.SnappingStepper
import com.bigkoo.snappingstepper.listener.SnappingStepperValueChangeListener
import com.facebook.drawee.view.SimpleDraweeView
import com.evtazo.evtazo.base.BaseDialog
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.gift.Gift
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.FrescoUtil
import com.solsazo.R

class NewSendGiftDialog : BaseDialog() {
    private var walletBean: UserInfoWrapperBean? = null
    private var mListener: OnClickSendGfitBtnListener? = null
    private lateinit var giftBean: Gift
    /**
     * Starts at 1 to match the stepper's minimum. It is reset in show, and the stepper listener
     * keeps it in step with the chosen value.
     */
    private var currentCount = 1

    override fun getLayoutId(): Int {
        return R.layout.dialog_send_gift_new
    }

    override fun init() {
    }

    override fun setStyle(): Int {
        return STYLE_NORMAL
    }

    override fun isCancelable(): Boolean {
        return true
    }

    /**
     * The fields are set after super.show. This works because a DialogFragment's show commits its
     * transaction asynchronously, so onViewCreated runs after they are in place. With a null
     * manager, the fields are still stored but nothing is shown.
     */
    fun show(manager: FragmentManager?, bean: Gift, listener: OnClickSendGfitBtnListener? = null) {
        if (manager != null) {
            super.show(manager, "sendGift")
        }
        giftBean = bean
        mListener = listener
        currentCount = 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::giftBean.isInitialized) {
            // Recreated by the system without show, so there is no gift to offer; close the dialog.
            dismissDialog()
            return
        }


        // The coin balance is read once when the view is built, so it is not refreshed while the
        // dialog stays open.
        val bean = UserInfoHelper.getInstance().getNewUser()

        val goldCoin = bean.goldCoin

        requireView().findViewById<SnappingStepper>(R.id.ss_number)
            .setContentBackground(R.drawable.shape_0r_line_fe629e_bg_white)
        requireView().findViewById<SnappingStepper>(R.id.ss_number)
            .setButtonBackGround(R.drawable.shape_0r_line_fe629e_bg_white)

        requireView().findViewById<SnappingStepper>(R.id.ss_number).minValue = 1
        requireView().findViewById<SnappingStepper>(R.id.ss_number).value = 1
        requireView().findViewById<SnappingStepper>(R.id.ss_number)
            .setContentTextColor(R.color.text_gray)
        //获取 Stepper 实例，然后监听其数值改变事件
        requireView().findViewById<SnappingStepper>(R.id.ss_number)
            .setOnValueChangeListener(object : SnappingStepperValueChangeListener {
                override fun onValueChange(view: View?, value: Int) {
                    //更新选取的数值
                    if (giftBean == null)
                        return
                    // For example, a unit price of 20 coins and a stepper value of 3 give a total
                    // of 60 in the price text.
                    currentCount = value
                    requireView().findViewById<TextView>(R.id.tv_haveMoney).text =
                        "总价值" + (giftBean.giftUnitCoin * currentCount).toString() + "金币"
                }
            })

        requireView().findViewById<TextView>(R.id.tv_haveMoney).text =
            "总价值" + (giftBean.giftUnitCoin * currentCount).toString() + "金币"

        requireView().findViewById<TextView>(R.id.tv_mine_coin).text = "我的账户金币：" + goldCoin

        requireView().findViewById<TextView>(R.id.tv_send).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // With no listener, tapping send does nothing.
                mListener?.onClickSend(giftBean, currentCount)
            }

        })

        FrescoUtil.loadUrl(giftBean?.giftPictureAddress, requireView().findViewById<SimpleDraweeView>(R.id.img_giftImg))
        requireView().findViewById<TextView>(R.id.tv_giftName).text = giftBean.giftName.toString()
        // This overwrites the labelled total written above with the bare product: for a unit price
        // of 20 and a count of 1 it shows 20. The stepper listener writes the labelled form again
        // on the next change.
        requireView().findViewById<TextView>(R.id.tv_haveMoney).text =
            (giftBean.giftUnitCoin * currentCount).toString()
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, with the dialog centred.
        width(0.0, 0.8, 0, Gravity.CENTER)
    }

    /**
     * Declared as a fun interface so callers can pass a lambda to show.
     */
    fun interface OnClickSendGfitBtnListener {
        fun onClickSend(giftBean: Gift, count: Int)
    }
}

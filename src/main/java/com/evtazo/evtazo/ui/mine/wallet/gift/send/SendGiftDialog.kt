/*
 * Shows a dialog for sending a chosen gift in a picked quantity, with the user's coin balance and
 * a running total. show stores the gift, wallet and listener, and onViewCreated then wires the
 * stepper, the total-price text and the buttons from them; if either bean is missing, the dialog
 * closes instead. The stepper feeds currentCount, which the send button passes to the listener
 * together with the gift.
 */
package com.evtazo.evtazo.ui.mine.wallet.gift.send

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bigkoo.snappingstepper.SnappingStepper
import com.bigkoo.snappingstepper.listener.SnappingStepperValueChangeListener
import com.facebook.drawee.view.SimpleDraweeView
import com.evtazo.evtazo.base.BaseDialog
import com.evtazo.evtazo.bean.GiftStoreBean
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.utils.FrescoUtil
import com.solsazo.R

class SendGiftDialog : BaseDialog() {

    private lateinit var giftBean: GiftStoreBean
    private lateinit var walletBean: UserInfoWrapperBean
    /**
     * Kept in step with the stepper: show sets it to 1, the stepper starts at 1, and each stepper
     * change overwrites it.
     */
    private var currentCount: Int = 1
    interface OnClickSendGfitBtnListener {
        fun onClickSend(giftBean: GiftStoreBean, count: Int)
    }

    /**
     * Null when show got no listener; a send tap then does nothing, and nothing in this class
     * closes the dialog after a send.
     */
    private var mListener: OnClickSendGfitBtnListener? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::giftBean.isInitialized || !::walletBean.isInitialized) {
            // Recreated by the system without show, so there is no gift to offer; close the dialog.
            dismissDialog()
            return
        }
        requireView().findViewById<SnappingStepper>(R.id.ss_number).setContentBackground(R.drawable.shape_0r_line_fe629e_bg_white)
        requireView().findViewById<SnappingStepper>(R.id.ss_number).setButtonBackGround(R.drawable.shape_0r_line_fe629e_bg_white)
        requireView().findViewById<SnappingStepper>(R.id.ss_number).setMinValue(1)
        // The value is set before the listener below is attached, so the starting total has to be
        // written separately after the listener is attached.
        requireView().findViewById<SnappingStepper>(R.id.ss_number).setValue(1)

        requireView().findViewById<SnappingStepper>(R.id.ss_number).setContentTextColor(R.color.text_gray)
        requireView().findViewById<SnappingStepper>(R.id.ss_number).setOnValueChangeListener(object:
            SnappingStepperValueChangeListener {
            override fun onValueChange(view: View?, value: Int) {
                // The guard repeats the one at the top of onViewCreated before the beans are read;
                // for example, value 3 with a unitCoin of 20 shows a total of 60.
                if (::giftBean.isInitialized && ::walletBean.isInitialized) {
                    currentCount = value
                    requireView().findViewById<TextView>(R.id.tv_totalPrice).setText("总价值" + (currentCount * giftBean.unitCoin) + "金币")
                }
            }
        })
        // Needed because setValue(1) ran before the listener existed, so this line writes the
        // starting total of one times unitCoin.
        requireView().findViewById<TextView>(R.id.tv_totalPrice).setText("总价值" + (currentCount * giftBean.unitCoin) + "金币")

        requireView().findViewById<TextView>(R.id.tv_send).setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // Hands the gift and the current quantity to the listener, which owns whatever
                // happens next.
                mListener?.onClickSend(giftBean, currentCount)
            }
        })

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                dismissDialog()
            }
        })
        FrescoUtil.loadUrl(giftBean.address, requireView().findViewById<SimpleDraweeView>(R.id.img_giftImg))
        requireView().findViewById<TextView>(R.id.tv_giftName).setText(giftBean.name.toString())
        requireView().findViewById<TextView>(R.id.tv_haveMoney).setText("我的账户金币：${walletBean.balanceCoin}")
    }
    /**
     * Must run before the view is created, because onViewCreated closes the dialog when giftBean
     * or walletBean is unset. The count is reset to 1 each time.
     */
    fun show(
    manager: FragmentManager?, bean: GiftStoreBean, walletBean: UserInfoWrapperBean, listener: OnClickSendGfitBtnListener? = null) {
        this.giftBean = bean
        this.walletBean = walletBean
        this.mListener = listener
        currentCount = 1
        // With a null manager the beans are still stored but the dialog is not shown.
        manager?.let { super.show(it, "sendGift") }
    }

    override fun onResume() {
        super.onResume()
        width(0.0, 1.0, 0, Gravity.CENTER)
    }
    override fun isCancelable(): Boolean {
        return true
    }

    override fun init() {
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_send_gift
    }

    override fun setStyle(): Int = 0

    
}

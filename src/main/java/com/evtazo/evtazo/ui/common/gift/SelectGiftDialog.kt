/*
 * Asks the user to confirm one gift and a count. show stores the gift, wallet, listener and
 * selectType and resets the count to 1 before the fragment appears; onViewCreated then builds the
 * view from those fields. A stepper with a minimum of 1 sets the count and the total-price text.
 * Send hands the gift and count to the listener, and Cancel dismisses the dialog.
 */
package com.evtazo.evtazo.ui.common.gift

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bigkoo.snappingstepper.SnappingStepper
import com.facebook.drawee.view.SimpleDraweeView
import com.evtazo.evtazo.base.BaseDialog
import com.evtazo.evtazo.bean.GiftStoreBean
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.utils.FrescoUtil
import com.solsazo.R

class SelectGiftDialog : BaseDialog() {
  override fun init() {

  }

  private lateinit var giftBean: GiftStoreBean
  private lateinit var walletBean: UserInfoWrapperBean
  private var mListener: OnClickSendGfitBtnListener? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (!::giftBean.isInitialized || !::walletBean.isInitialized) {
      // Recreated by the system without show, so there is no gift to offer; close the dialog.
      dismissDialog()
      return
    }
    view.findViewById<SnappingStepper>(R.id.ss_number)
        .setContentBackground(R.drawable.shape_0r_line_fe629e_bg_white)
    view.findViewById<SnappingStepper>(R.id.ss_number)
        .setButtonBackGround(R.drawable.shape_0r_line_fe629e_bg_white)

    view.findViewById<SnappingStepper>(R.id.ss_number).minValue = 1
    view.findViewById<SnappingStepper>(R.id.ss_number).setValue(1)
    view.findViewById<SnappingStepper>(R.id.ss_number).setContentTextColor(R.color.text_gray)
    // Recomputes the total on every stepper change. For example, unitCoin 5 and a value of 4 show
    // 20.
    view.findViewById<SnappingStepper>(R.id.ss_number).setOnValueChangeListener {
      v, newValue ->
      if (giftBean != null && walletBean != null) {
        currentCount = newValue
        view.findViewById<TextView>(R.id.tv_totalPrice).text =
            "总价值" + currentCount * giftBean!!.unitCoin + "金币"
      }
    }
    // Shows the starting total, which uses the count of 1 that show set.
    view.findViewById<TextView>(R.id.tv_totalPrice).text =
        "总价值" + currentCount * giftBean!!.unitCoin + "金币"
    view.findViewById<TextView>(R.id.tv_send).setOnClickListener {
      // If no listener was given, Send does nothing.
      mListener?.onClickSend(giftBean, currentCount)
    }
    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
      dismissDialog()
    }
    FrescoUtil.loadUrl(giftBean.address, view.findViewById<SimpleDraweeView>(R.id.img_giftImg))
    view.findViewById<TextView>(R.id.tv_giftName).text = giftBean.name.toString()
    // The balance line appears only when the caller's gift type is 2.
    if (selectType == 2) {
      view.findViewById<TextView>(R.id.tv_haveMoney).visibility = View.VISIBLE
      view.findViewById<TextView>(R.id.tv_haveMoney).text = "我的账户金币：${walletBean.balanceCoin}"
    } else {
      view.findViewById<TextView>(R.id.tv_haveMoney).visibility = View.GONE
    }
  }

  /**
   * Reset to 1 by every show call, so the count from an earlier gift never carries over.
   */
  private var currentCount = 1
  private var selectType = 1

  /**
   * Use this overload rather than the plain show, because the lateinit fields that onViewCreated
   * reads are set only here. The fragment tag is "selectGift".
   */
  fun show(
    manager: FragmentManager,
    bean: GiftStoreBean,
    walletBean: UserInfoWrapperBean,
    selectType: Int,
    listener: OnClickSendGfitBtnListener? = null
  ) {
    this.giftBean = bean
    this.walletBean = walletBean
    this.mListener = listener
    currentCount = 1
    this.selectType = selectType
    super.show(manager, "selectGift")
  }

  override fun getLayoutId(): Int {
    return R.layout.dialog_send_gift
  }

  override fun onResume() {
    super.onResume()
    // Applies the dialog's layout settings, centered, each time it resumes.
    width(0.0, 1.0, 0, Gravity.CENTER)
  }

  override fun isCancelable(): Boolean = true
  override fun setStyle(): Int = 0

  /**
   * Receives the chosen gift and count when Send is tapped.
   */
  interface OnClickSendGfitBtnListener {

    fun onClickSend(giftBean: GiftStoreBean, count: Int)
  }
}

/*
 * Shows a three-column grid of store gifts for the giftType passed in the intent, loaded through
 * WalletPresenter, while UserInfoPresenter fetches the user's wallet into wrapperBean. Tapping a
 * gift opens SelectGiftDialog only after wrapperBean has loaded. The dialog's send callback either
 * returns a SendGiftEntity to the caller through setResult and closes this screen, or opens the
 * recharge screen when coins are short. Recharge-success events reload user info, so the balance
 * is current on the next tap.
 */
package com.evtazo.evtazo.ui.common.gift

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evtazo.evtazo.base.BaseListActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.EventBean
import com.evtazo.evtazo.bean.GiftBoxBean
import com.evtazo.evtazo.bean.GiftBoxDetailBean
import com.evtazo.evtazo.bean.GiftStoreBean
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.SendGiftEntity
import com.evtazo.evtazo.bean.TargetUserBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.event.SendGiftEvent
import com.evtazo.evtazo.event.UpdateUserInfoEvent
import com.evtazo.evtazo.ui.mine.UserInfoContract
import com.evtazo.evtazo.ui.mine.UserInfoPresenter
import com.evtazo.evtazo.ui.mine.wallet.WalletContract
import com.evtazo.evtazo.ui.mine.wallet.WalletPresenter
import com.evtazo.evtazo.ui.mine.wallet.gift.GiftStoreAdapter
import com.evtazo.evtazo.ui.with_pay.newpay.NewPayActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectGiftActivity : BaseListActivity<GiftStoreBean>(), View.OnClickListener,
  WalletContract.View, UserInfoContract.View {

  companion object {
    /**
     * Stores giftType as an extra that initListView reads back. The result reaches the caller's
     * onActivityResult under requestCode. If activity is null, nothing is launched.
     */
    fun startActivityForResult(activity: Activity?, giftType: Int, requestCode: Int) {
      val intent = Intent(activity, SelectGiftActivity::class.java)
      intent.putExtra("giftType", giftType)
      activity?.let {
        activity.startActivityForResult(intent, requestCode)
      }
    }
  }

  val presenter by lazy {
    WalletPresenter()
  }
  val userInfoPresenter by lazy {
    UserInfoPresenter()
  }

  private var giftType = 0
  val sendDialog by lazy {
    SelectGiftDialog()
  }

  override fun initListView() {
    super.initListView()
    val tv: TextView = findViewById(R.id.tv_title)
    tv.text = "挑选礼物"
    val imgBack: ImageView = findViewById(R.id.img_back)
    imgBack.setOnClickListener(this)
    // Falls back to 0 when the caller passed no giftType.
    giftType = intent.getIntExtra("giftType", 0)
    // Sets the page size to 100 before the base list loads, so one request can carry the whole
    // store.
    mPageSize = 100
    presenter.attachView(this)
    userInfoPresenter.attachView(this)
    // Until onLoadUserInfoSuccess fills wrapperBean, gift taps do nothing.
    userInfoPresenter.loadUserInfo()
  }

  override fun getPresenter(): RPresenter<*> {
    return presenter
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_send_gift
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.img_back ->
        finish()
    }
  }

  override fun getLayoutManager(): RecyclerView.LayoutManager {
    return GridLayoutManager(this, 3)
  }

  override fun bindAdapter(): BaseQuickAdapter<GiftStoreBean, *> {
    return GiftStoreAdapter()
  }

  override fun getRecyclerView(): RecyclerView {
    return findViewById(R.id.rv_recycler)
  }

  override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
    return findViewById(R.id.sr_swipe)
  }

  override fun loadListData() {
    presenter.loadGiftStoreList(giftType)
  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    super.onItemClick(adapter, view, position)
    val bean = this.adapter!!.data[position] as GiftStoreBean
    if (wrapperBean != null) {
      // Passes giftType to the dialog as its selectType, so the dialog shows the balance line only
      // for type 2.
      sendDialog.show(
          supportFragmentManager, bean, wrapperBean!!, giftType, object :
          SelectGiftDialog.OnClickSendGfitBtnListener {
        override fun onClickSend(
          giftBean: GiftStoreBean,
          count: Int
        ) {
          // Gives the total cost to compare with the balance. For example, unitCoin 10 and count 3
          // cost 30, which passes only if balanceCoin is at least 30.
          val d = giftBean.unitCoin * count
          // Type 3 gifts skip the coin balance check
          if (giftType == 3 || wrapperBean!!.balanceCoin >= d) {
            // Builds the result from the store gift plus the sender token of the cached user, with
            // type fixed at 0.
            val entity = SendGiftEntity()
            val userEntity = UserInfoHelper.getInstance().user
            entity.fromUserToken = userEntity.userToken
            entity.type = 0
            entity.address = giftBean.address
            entity.unitPrice = giftBean.unitPrice
            entity.number = count
            entity.giftName = giftBean.name
            val intent = Intent()
            intent.putExtra("giftBean", entity)
            // Hands the entity back to the activity that called startActivityForResult.
            setResult(Activity.RESULT_OK, intent)
            finish()
          } else {
            // This screen stays open, so after a recharge the user can tap the gift again with a
            // refreshed balance.
            sendDialog.dismissDialog()
            NewPayActivity.start(this@SelectGiftActivity, 0)
          }
        }
      }
      )
    }
  }

  @Subscribe
  fun event(eventBean: EventBean) {
    if (eventBean.type == "alipay_recharge" || eventBean.type == "wechat_recharge") {
      when {
        eventBean.`object`.toString() == "success" -> {
          userInfoPresenter.loadUserInfo()
        }
        eventBean.`object`.toString() == "failure" -> {

        }
        eventBean.`object`.toString() == "cancel" -> {

        }
      }
    }
  }

  /**
   * Announces the sent gift through SendGiftEvent, refreshes user info and closes the screen.
   */
  override fun onSendGiftSuccess(bean: SendGiftEntity) {
    showToast("赠送成功")
    EventBus.getDefault().post(
        SendGiftEvent(bean)
    )
    userInfoPresenter.loadUserInfo()
    finish()
  }

  var wrapperBean: UserInfoWrapperBean? = null
  /**
   * Caches the wallet that gift taps need and replaces the stored user in UserInfoHelper. It then
   * posts UpdateUserInfoEvent so that listeners can refresh.
   */
  override fun onLoadUserInfoSuccess(wrapperBean: UserInfoWrapperBean) {
    this.wrapperBean = wrapperBean
    UserInfoHelper.getInstance().user = wrapperBean.balloonUser
    EventBus.getDefault().post(UpdateUserInfoEvent())
  }

  override fun onGiftSotreListSuccess(list: List<GiftStoreBean>) {
    Log.i("AAA", "onGiftSotreListSuccess: " + list.size)
    // Passes the list to the base class, which fills the adapter.
    onSetLoadData(list)
  }

  /**
   * The remaining contract callbacks have no role on this screen.
   */
  override fun loadTargetCallStateSuccess(bean: TelephoneCallState) {
  }

  override fun onLoadTargetUserSuccess(bean: TargetUserBean) {
  }

  override fun updataUserInfoSuccess() {
  }

  override fun onGiftBoxListSuccess(list: List<GiftBoxBean>) {
  }

  override fun onGiftBoxDetailListSuccess(list: List<GiftBoxDetailBean>) {
  }

  override fun onJobListSuccess(list: List<JobBean>) {
  }
}

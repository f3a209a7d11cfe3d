/*
 * Shows a three-column grid of gift store items and lets the user send a chosen gift to the user
 * passed in through the Intent. initListView reads the Intent extras, attaches both presenters and
 * loads the current user's info. loadListData asks WalletPresenter for the store list, which comes
 * back through onGiftSotreListSuccess and is handed to the base list. Tapping an item opens
 * SendGiftDialog once user info has arrived. Confirming either sends the gift, if the balance
 * covers it, or opens the recharge page. A send that succeeds posts SendGiftEvent, reloads user
 * info and closes the screen.
 */
package com.evtazo.evtazo.ui.mine.wallet.gift.send

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.base.BaseListActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.BalloonUserBean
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

class SendGiftActivity : BaseListActivity<GiftStoreBean>(),View.OnClickListener, WalletContract.View,
    UserInfoContract.View {
    /**
     * Assigned only when the "targetUser" extra is present; onClickSend reads it, so the screen
     * needs that extra.
     */
    private lateinit var targetUser : BalloonUserBean
    /**
     * Stays null until onLoadUserInfoSuccess runs. Its balanceCoin is the balance checked before
     * sending.
     */
    var wrapperBean : UserInfoWrapperBean?=null
    /**
     * Passed unchanged to walletPresenter.sendGift; an empty string when the caller gives none.
     */
    private var voiceChannel = ""
    private val walletPresenter by lazy { WalletPresenter() }
    val userInfoPresenter by lazy { UserInfoPresenter() }
    /**
     * A single dialog instance is reused for every item tap.
     */
    val sendDialog by lazy { SendGiftDialog() }

    companion object {
        /**
         * The extra keys here must match the ones initListView reads. A null context starts
         * nothing.
         */
        fun start(context: Context?, targetUser: BalloonUserBean, voiceChannel: String = "") {
            val intent = Intent(context, SendGiftActivity::class.java)
            intent.putExtra("targetUser", targetUser)
            intent.putExtra("voiceChannel", voiceChannel)
            context?.startActivity(intent)
        }
    }


    override fun initListView() {
        super.initListView()
        findViewById<TextView>(R.id.tv_title).text = "礼物"
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        // Without the extra, no presenter is attached and user info is never loaded.
        intent.getSerializableExtra("targetUser")?.let {
            targetUser  = it as BalloonUserBean
            voiceChannel = intent.getStringExtra("voiceChannel") ?: ""
            mPageSize = 100
            walletPresenter.attachView(this)
            userInfoPresenter.attachView(this)
            userInfoPresenter.loadUserInfo()
        }
    }

    override fun getPresenter(): RPresenter<*>? {
        return  walletPresenter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_send_gift
    }

    override fun onClick(v: View?) {
        when(v?.id) {
          com.eryuyin.lovers.R.id.img_back -> {
              finish()
          }
        }
    }

    /**
     * Updates the shared UserInfoHelper user, which onClickSend reads for the sender token. It
     * also posts UpdateUserInfoEvent so other subscribers can refresh.
     */
    override fun onLoadUserInfoSuccess(wbean: UserInfoWrapperBean) {
        wrapperBean = wbean
        UserInfoHelper.getInstance().user = wbean.balloonUser
        EventBus.getDefault().post(UpdateUserInfoEvent())
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return  GridLayoutManager(this, 3)
    }

    override fun bindAdapter(): BaseQuickAdapter<GiftStoreBean, out BaseViewHolder> {
        return GiftStoreAdapter()
    }

    override fun getRecyclerView(): RecyclerView {
        return  findViewById(R.id.rv_recycler)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return findViewById(R.id.sr_swipe)
    }

    /**
     * The result arrives asynchronously in onGiftSotreListSuccess.
     */
    override fun loadListData() {
        walletPresenter.loadGiftStoreList()
    }


    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        super.onItemClick(adapter, view, position)
        // position indexes the adapter's current data list.
        val bean = getAdapter()!!.data[position]
        // Taps made before user info has loaded are ignored.
        if (wrapperBean != null) {
            sendDialog.show(
                this.supportFragmentManager,
                bean,
                wrapperBean!!,
                object : SendGiftDialog.OnClickSendGfitBtnListener {
                    override fun onClickSend(details: GiftStoreBean, number: Int) {
                            // Total cost is the unit price times the quantity. For example,
                            // unitCoin 10 and number 3 give 30: a balance of 30 sends the gift,
                            // while 29 goes to recharge.
                            var needCoin = details.unitCoin * number
                            if (wrapperBean!!.balanceCoin >= needCoin) {
                                val sendGift = SendGiftEntity()
                                // The sender comes from the shared user singleton, not from
                                // wrapperBean.
                                val mUserInfo = UserInfoHelper.getInstance().user
                                sendGift.fromUserToken = mUserInfo.userToken
                                sendGift.toUserToken = targetUser.userToken
                                sendGift.type = 0
                                sendGift.address = details.address
                                sendGift.unitPrice = details.unitPrice
                                sendGift.number = number
                                sendGift.giftName = details.name
                                walletPresenter.sendGift(sendGift, voiceChannel)
                            } else {
                                // Not enough coins: open the recharge page
                                sendDialog.dismissDialog();
                                NewPayActivity.start(this@SendGiftActivity,0)
                            }
                    }
                })
        }
    }


    /**
     * Posts SendGiftEvent so other subscribers learn of the gift, then reloads user info to
     * refresh the balance and closes the screen.
     */
    override fun onSendGiftSuccess(sendGift: SendGiftEntity) {
        showToast("赠送成功")
        EventBus.getDefault().post(SendGiftEvent(sendGift))
        userInfoPresenter.loadUserInfo()
        finish()
    }

    /**
     * onSetLoadData fills the grid from this list.
     */
    override fun onGiftSotreListSuccess(list: List<GiftStoreBean>) {
        Log.i("AAA", "onGiftSotreListSuccess: " + list.size)
        onSetLoadData(list)
    }

    /**
     * Handles recharge results from either payment type. Only "success" reloads user info, which
     * refreshes wrapperBean.balanceCoin for the next affordability check.
     */
    @Subscribe
    fun event(eventBean: EventBean) {
        when(eventBean.type) {
            "alipay_recharge","wechat_recharge" -> {
                when(eventBean.`object`.toString()) {
                    "success" -> {
                        userInfoPresenter.loadUserInfo()
                    }
                    "failure" -> {

                    }
                    "cancel" -> {

                    }
                }
            }
        }
    }

    /**
     * The remaining contract callbacks have no effect on this screen.
     */
    override fun updataUserInfoSuccess() {
    }

    override fun onGiftBoxListSuccess(list: List<GiftBoxBean>) {
    }

    override fun onGiftBoxDetailListSuccess(list: List<GiftBoxDetailBean>) {
    }

    override fun onJobListSuccess(list: List<JobBean>) {
    }

    override fun onLoadTargetUserSuccess(targetUser: TargetUserBean) {
    }

    override fun loadTargetCallStateSuccess(callState: TelephoneCallState) {
    }

}

/*
 * Shows a paged two-column grid of users and starts a voice call from a cell's call button. Pages
 * load through HeartPresenter with type 1 and return via onLoadHeartrecommendResult into
 * onSetLoadData. Tapping ll_call runs a chain: loadTargetUserInfo stores its result in targetUser,
 * then callPhone checks the current call and the balance. loadTargetCallState then asks for both
 * sides' status, and only when both are 0 does CallInviteActivity open. targetUser is the state
 * shared by these steps, so it must be set before loadTargetCallStateSuccess runs.
 */
package com.evtazo.evtazo.ui.heart

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eryuyin.lovers.R
import com.evtazo.evtazo.base.BaseListFragment
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.BalloonUserBean
import com.evtazo.evtazo.bean.CallAccountBean
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.TargetUserBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.ui.activity.CallInviteActivity
import com.evtazo.evtazo.ui.mine.UserInfoContract
import com.evtazo.evtazo.ui.mine.UserInfoPresenter
import com.evtazo.evtazo.ui.telephone.NewCallActivity
import com.evtazo.evtazo.ui.user.UserDetailActivity
import com.evtazo.evtazo.ui.with_pay.newpay.NewPayActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.CallDataUtil

class HeartActiveFragment : BaseListFragment<BalloonUserBean>(), HeartContract.View, UserInfoContract.View{

    /**
     * Set by onLoadTargetUserSuccess and read by callPhone and loadTargetCallStateSuccess; a later
     * tap overwrites it, so the invite uses whichever target loaded last.
     */
    private var targetUser: TargetUserBean? = null

    override fun getLayoutId(): Int {
        return com.solsazo.R.layout.fragment_only_list_transparent
    }



    companion object {
        fun newInstance() = HeartActiveFragment()
    }

    /**
     * Both presenters are created lazily on first access and attached to this fragment in
     * initListView, before any load is requested.
     */
    val presenter: HeartPresenter by lazy {
        HeartPresenter()
    }
    val userInfoPresenter: UserInfoPresenter by lazy { UserInfoPresenter() }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(activity, 2)
    }

    override fun initListView() {
        presenter.attachView(this)
        userInfoPresenter.attachView(this)
        // Only the ll_call view is handled; the item's userToken goes to loadTargetUserInfo, whose
        // result continues in onLoadTargetUserSuccess.
        adapter.setOnItemChildClickListener { _, view, position ->
            when(view.id) {
                R.id.ll_call -> {
                    adapter.getData()[position].run {
                        userInfoPresenter.loadTargetUserInfo(userToken)
                    }
                }
            }

        }
    }

    override fun getPresenter(): RPresenter<*> {
        return presenter
    }

    override fun getRecyclerView(): RecyclerView {
        return requireView().findViewById(com.solsazo.R.id.rv_recycler)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return requireView().findViewById(com.solsazo.R.id.sr_swipe)
    }

    /**
     * mPageNum and mPageSize come from BaseListFragment; the third argument 1 is passed as the
     * list type.
     */
    override fun loadListData() {
        presenter.loadHeartRecommendList(mPageNum, mPageSize, 1)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // Opens the detail screen for the user at the tapped position, read from this fragment's
        // own adapter data.
        UserDetailActivity.start(activity, (this.adapter.getData()[position] as BalloonUserBean).userToken)
    }

    override fun onLoadHeartrecommendResult(list: List<BalloonUserBean>) {
        onSetLoadData(list)
    }

    override fun bindAdapter(): BaseQuickAdapter<BalloonUserBean, out BaseViewHolder> {
        return HeartActiveAdapter()
    }

    override fun onLoadUserInfoSuccess(wrapperBean: UserInfoWrapperBean) {

    }

    override fun onLoadTargetUserSuccess(bean: TargetUserBean) {
        targetUser = bean
        callPhone()
    }

    override fun loadTargetCallStateSuccess(bean: TelephoneCallState) {
        // A call starts only when both from_status and to_status are 0; any other combination does
        // nothing here.
        if (bean.from_status == 0 && bean.to_status == 0) {
            val callAccountBean = CallAccountBean()
            callAccountBean.fromUser = UserInfoHelper.getInstance().user.balloonUser
            callAccountBean.toUser = targetUser!!.balloonUser
            callAccountBean.callType = 0
            callAccountBean.voiceChannel = bean.voiceChannel
            // Only a fromthereFreeCall of exactly 1 marks the call as having free time.
            callAccountBean.isHaveFreeTime = bean.fromthereFreeCall == 1
            CallInviteActivity.start(activity, callAccountBean)
        }
    }

    override fun updataUserInfoSuccess() {

    }

    override fun onJobListSuccess(list: List<JobBean>) {

    }

    override fun onHindenLoveSuccess(type: Int) {

    }

    override fun onDeleteChatSuccess(targetToken: String, type: Int) {

    }

    override fun onStartPrivateChatSuccess(bean: BalloonUserBean) {

    }

    private fun callPhone() {
        targetUser?.let {
            // While already joined, no new request is sent. joinCallState 0 reopens
            // NewCallActivity for an initiative or passive call and otherwise shows a toast. State
            // 1 shows the in-room toast, and other states do nothing.
            if (CallDataUtil.getInstance().isJoin) {//正在进行中
                //当前通话状态为通话中
                if (CallDataUtil.getInstance().joinCallState == 0) {
                    if (CallDataUtil.getInstance().callAccountBean.isInitiativeCall ||
                            CallDataUtil.getInstance().callAccountBean.isPassivityCall) {
                        startActivity(Intent(activity, NewCallActivity::class.java))
                    } else {
                        showToast("您当前正在进行通话，请先退出通话再进行呼叫")
                    }
                } else if (CallDataUtil.getInstance().joinCallState == 1) {
                    showToast("您当前正在房间内，请先退出房间再进行呼叫")
                }
            } else {
                // For a logged-in user with sex 0, a balance at or below the target's callDuration
                // blocks the call and opens NewPayActivity; for example, balance 10 with
                // callDuration 10 is blocked, while 11 passes. Other users skip this check.
                if (UserInfoHelper.getInstance().user.sex == 0 && UserInfoHelper.getInstance().user.balanceCoin <= targetUser!!.balloonUser.callDuration) {
                    showToast("余额不足，请先充值")
                    NewPayActivity.start(activity, 0)
                    return@let
                }
                // Requests the call state with type 1; the answer arrives in
                // loadTargetCallStateSuccess.
                userInfoPresenter.loadTargetCallState(targetUser!!.balloonUser.userToken, 1)
            }
        }
    }
}

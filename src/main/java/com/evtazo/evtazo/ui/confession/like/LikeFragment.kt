/*
 * Shows a confession banner and, below it, a paged list of gift records for the "like" screen.
 * ConfessionPresenter feeds both parts: loadLikeList fills the banner through onLikeListSuccess,
 * and loadLikeGiftList fills the list through loadLikeGiftListSuccess and the base class's
 * onSetLoadData. Both presenters must be attached in initListView before any load, so the
 * callbacks have a view to reach. The banner's bean is kept in `confession`, so the click handler
 * acts on the entry on screen. Accepting or refusing it reloads the banner and calls authRefresh
 * again.
 */
package com.evtazo.evtazo.ui.confession.like

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseListFragment
import com.evtazo.evtazo.base.NewLoginBean
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.ChatHaveFreeBean
import com.evtazo.evtazo.bean.ConfessionLikeBean
import com.evtazo.evtazo.bean.GiftBoxDetailBean
import com.evtazo.evtazo.bean.HinddenLoveItem
import com.evtazo.evtazo.bean.LateststatusBean
import com.evtazo.evtazo.bean.MusicBean
import com.evtazo.evtazo.bean.PrivateChatListBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.TureWordsBean
import com.evtazo.evtazo.bean.UCSBChannelBean
import com.evtazo.evtazo.gift.BaseGiftBean
import com.evtazo.evtazo.ui.confession.ConfessionContract
import com.evtazo.evtazo.ui.confession.ConfessionPresenter
import com.evtazo.evtazo.ui.main.MessageHintDialog
import com.evtazo.evtazo.ui.telephone.TelephoneContract
import com.evtazo.evtazo.ui.telephone.TelephonePresenter
import com.solsazo.R

import java.util.Date

/**
 * The fragment serves as the view for both presenters. Only the confession callbacks and the gift
 * list do work here.
 */
class LikeFragment : BaseListFragment<GiftBoxDetailBean>(), View.OnClickListener,
    ConfessionContract.View, TelephoneContract.View {


    companion object {

        fun newInstance() = LikeFragment()

    }

    override fun getLayoutId(): Int = R.layout.fragment_confession_like

    override fun isOpenAuthRefresh(): Boolean = false
    /**
     * Built lazily on first use, which is the attachView call in initListView or getPresenter.
     */
    val presenter by lazy { ConfessionPresenter() }
    val telephonePresenter by lazy { TelephonePresenter() }
    /**
     * Holds the confession last shown in the banner. It stays null until onLikeListSuccess
     * receives a non-empty list.
     */
    private var confession: ConfessionLikeBean? = null


    /**
     * Runs on every start, so returning to the screen resets paging to page 1 and reloads the
     * banner.
     */
    override fun onStart() {
        super.onStart()
        mPageNum = 1
        // Page 1 with size 1 is enough, since onLikeListSuccess only ever reads the first element.
        presenter.loadLikeList(1, 1)
        authRefresh()
    }

    override fun initListView() {
        presenter.attachView(this)
        telephonePresenter.attachView(this)
        // A pending confession is accepted (1) or refused (0); onReceiveBalloonSuccess reloads the page.
        view!!.findViewById<LinearLayout>(R.id.ll_myConfession).setOnClickListener {
            // The field is copied to a local so the null and status checks can smart-cast it. The
            // dialog callbacks also keep the bean that was clicked.
            val bean = confession
            // Only status 0 opens the dialog. A click on an accepted confession (status 1) or any
            // other status does nothing.
            if (bean != null && bean.status == 0) MessageHintDialog().show(childFragmentManager, "", "接受TA的告白吗？取消则退回",
                object : MessageHintDialog.OnClickBtnListener {
                    override fun onClickConfirm() = presenter.receiveBalloon(bean, 1)
                    override fun onClickCancel() = presenter.receiveBalloon(bean, 0)
                })
        }
        view!!.findViewById<View>(R.id.ll_refresh).setOnClickListener(this)
    }

    override fun getPresenter(): RPresenter<*> = presenter

    override fun bindAdapter(): BaseQuickAdapter<GiftBoxDetailBean, out BaseViewHolder> {
        return LikeGiftAdapter()
    }

    override fun getRecyclerView(): RecyclerView = view!!.findViewById(R.id.rv_recycler)

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = view!!.findViewById(R.id.sr_swipe)

    /**
     * Uses the base class's current mPageNum and mPageSize. The page comes back in loadListData's
     * callback, loadLikeGiftListSuccess.
     */
    override fun loadListData() {
        presenter.loadLikeGiftList(mPageNum, mPageSize)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Refreshes the banner, with mPageSize, and reloads the gift list from page 1.
            R.id.ll_refresh -> {
                mPageNum = 1
                presenter.loadLikeList(mPageNum, mPageSize)
                authRefresh()
            }

        }
    }

    /**
     * On an empty list the banner is hidden, but `confession` keeps its old value. Since the
     * banner is gone, that stale bean cannot be clicked.
     */
    override fun onLikeListSuccess(list: List<ConfessionLikeBean>) {
        if (list.isEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.ll_myConfession).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_myConfession).visibility = View.VISIBLE
            val confessionLikeBean = list[0]
            confession = confessionLikeBean
            view!!.findViewById<TextView>(R.id.tv_leftName).text =
                confessionLikeBean.fromBalloonUser.nickname
            view!!.findViewById<TextView>(R.id.tv_rightName).text =
                confessionLikeBean.toBalloonUser.nickname
            view!!.findViewById<TextView>(R.id.tv_giftName).text =
                "${confessionLikeBean.giftName}x${confessionLikeBean.balloonNumber}"
            // Every status other than 1 shows the countdown and hides the message, pending status
            // 0 included.
            if (confessionLikeBean.status != 1) {
                view!!.findViewById<ImageView>(R.id.img_rightArrow)
                    .setBackgroundResource(R.drawable.ic_like_gift_send_off)
                view!!.findViewById<LinearLayout>(R.id.ll_confessionMsg).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_confressionTime).visibility = View.VISIBLE
                // likeDeadline is treated as seconds and scaled to milliseconds before the current
                // time is subtracted. For example, a deadline 7,200 s from now gives 7,200,000 ms,
                // which is 2 hours. Integer division then truncates, so 5,399 s left shows as 1
                // hour.
                val ttt = (confessionLikeBean.likeDeadline!!.toInt().times(1000L) - Date().time)
                val hour = ttt / 1000 / 60 / 60
                view!!.findViewById<TextView>(R.id.tv_confressionTime).text = "${hour}小时后将退回"
            } else {
                view!!.findViewById<ImageView>(R.id.img_rightArrow)
                    .setBackgroundResource(R.drawable.ic_like_gift_send_on)
                view!!.findViewById<LinearLayout>(R.id.ll_confessionMsg).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_confressionTime).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_sendBalloonMsg).text =
                    "告白留言：${confessionLikeBean.confessionMessage}"
            }
        }
    }

    /**
     * The outcome type is not read. Both accept and refuse reload the one-item banner and call
     * authRefresh.
     */
    override fun onReceiveBalloonSuccess(type: Int) {
        presenter.loadLikeList(1, 1)
        authRefresh()
    }

    /**
     * Hands the page to BaseListFragment, which decides how it is appended according to mPageNum.
     */
    override fun loadLikeGiftListSuccess(list: MutableList<GiftBoxDetailBean>) {
        onSetLoadData(list)
    }

    override fun answerNewCallSuccess(bean: UCSBChannelBean) {
        TODO("Not yet implemented")
    }

    override fun uCSChannelSuccess(bean: UCSBChannelBean) {
        TODO("Not yet implemented")
    }

    override fun getGiftSuccess(data: BaseGiftBean) {
        TODO("Not yet implemented")
    }

    override fun sendGiftSuccess(bean: UCSBChannelBean) {
        TODO("Not yet implemented")
    }

    override fun lateststatusSuccess(data: LateststatusBean) {
        TODO("Not yet implemented")
    }

    override fun registerOrLoginSuccess(data: NewLoginBean?) {
        TODO("Not yet implemented")
    }

    override fun answerCallSuccess(bean: ChatHaveFreeBean) {

    }

    override fun changeCallStateSuccess(bean: ChatHaveFreeBean) {
    }

    override fun deductCallMoneySuccess(data: BaseBean) {
    }

    override fun cancelCallStateSuccess(data: BaseBean, needDestory: Boolean) {

    }


    override fun loadMusicListSuccess(list: List<MusicBean>) {
    }

    override fun loadNotReadMsgSuccess(number: String) {
    }

    override fun loadRTMTokenSuccess(rtmToken: String, openWay: Int) {
    }

    override fun loadTargetCallStateSuccess(bean: TelephoneCallState) {
    }

    override fun onDeleteChatSuccess(targetToken: String, type: Int) {
    }

    override fun loadTrueWordSListSuccess(list: MutableList<TureWordsBean>) {
    }

    override fun onHinddenLoveListSuccess(type: Int, list: MutableList<HinddenLoveItem>) {
    }

    override fun onPrivateChatListSuccess(list: MutableList<PrivateChatListBean>) {
    }
}

/*
 * Shows a paged list of hidden-love rows, loaded with type 1, under a header that opens
 * HinddenLoveActivity. ConfessionPresenter does the loading: loadListData asks for a page, and
 * onHinddenLoveListSuccess passes the rows to onSetLoadData. The list reloads through authRefresh
 * on every onStart, after a confirmed delete succeeds, and whenever a SendBalloonEvent or
 * ChatMsgEvent arrives. initListView attaches the presenter and registers on EventBus, and
 * onDestroy unregisters.
 */
package com.evtazo.evtazo.ui.confession.hindden_love

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.base.BaseListFragment
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.ConfessionLikeBean
import com.evtazo.evtazo.bean.GiftBoxDetailBean
import com.evtazo.evtazo.bean.HinddenLoveItem
import com.evtazo.evtazo.bean.PrivateChatListBean
import com.evtazo.evtazo.event.ChatMsgEvent
import com.evtazo.evtazo.event.SendBalloonEvent
import com.evtazo.evtazo.ui.confession.ConfessionContract
import com.evtazo.evtazo.ui.confession.ConfessionPresenter
import com.evtazo.evtazo.ui.main.MessageHintDialog
import com.evtazo.evtazo.ui.user.UserDetailActivity
import com.evtazo.evtazo.ui.with_pay.balloon_pay.BalloonPayActivity
import com.solsazo.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HinddenLoveFragment : BaseListFragment<HinddenLoveItem>(), ConfessionContract.View {

    companion object {
        fun newInstance(): HinddenLoveFragment {
            return HinddenLoveFragment()
        }
    }

    /**
     * Created lazily on first use. It is attached in initListView and returned by getPresenter, so
     * both use this one instance.
     */
    val confessionPresenter by lazy { ConfessionPresenter() }

    override fun onStart() {
        super.onStart()
        // Reloads each time the fragment becomes visible, such as on return from the balloon
        // payment or user detail screens.
        authRefresh()
    }

    override fun isOpenAuthRefresh(): Boolean {
        // Returns false; this class reloads through its own authRefresh calls instead.
        return false
    }

    override fun initListView() {
        // The view is attached before any load so that presenter callbacks reach this fragment.
        // EventBus registration turns on the two @Subscribe handlers below until onDestroy.
        confessionPresenter.attachView(this)
        EventBus.getDefault().register(this)
        // The whole screen of my hidden loves, which leads on to who secretly loves me.
        adapter.addHeaderView(TextView(activity).apply {
            text = "我的暗恋 >"
            // These values are raw pixels, not dp, so the header's spacing changes with screen
            // density.
            setPadding(32, 24, 32, 24)
            setOnClickListener { HinddenLoveActivity.start(activity) }
        })

        // Both row buttons act on the row's userToken. The confession image opens the balloon
        // payment screen, and the phone icon opens that user's detail page.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position]
            when (view.id) {
                // 点我砸暗恋
                R.id.img_confession -> {
                    BalloonPayActivity.start(activity, item.userToken)
                }

                R.id.img_phone -> {
                    UserDetailActivity.start(activity, item.userToken)
                }
            }
        }

        // A long press asks for confirmation before the crush is removed. Returning true consumes
        // the press.
        adapter.setOnItemLongClickListener { _, view, position ->
            val item = adapter.data[position]
            MessageHintDialog().show(childFragmentManager, "", "确认解除对TA的暗恋吗?", object : MessageHintDialog.OnClickBtnListener {

                override fun onClickConfirm() {
                    // Uses the same type value 1 as loadListData. The row goes away only once
                    // onDeleteChatSuccess reloads the list.
                    confessionPresenter.deleteChatItem(item.userToken, 1)
                }

                override fun onClickCancel() {}

            })
            true
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val data = getAdapter().data
        val item = data[position]
    }

    /**
     * Only the list, delete, and event callbacks act in this fragment; the other contract
     * callbacks stay empty.
     */
    override fun onLikeListSuccess(list: List<ConfessionLikeBean>) {}

    override fun loadNotReadMsgSuccess(number: String) {}

    override fun onPrivateChatListSuccess(list: MutableList<PrivateChatListBean>) {}

    override fun onHinddenLoveListSuccess(type: Int, list: MutableList<HinddenLoveItem>) {
        onSetLoadData(list)
    }

    override fun loadLikeGiftListSuccess(list: MutableList<GiftBoxDetailBean>) {

    }

    override fun onDeleteChatSuccess(targetToken: String, type: Int) {
        authRefresh()
    }

    /**
     * Delivered on the main thread, so the reload touches the adapter from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendBalloon(event: SendBalloonEvent) {
        authRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatMsgEvent(event: ChatMsgEvent) {
        authRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initListView.
        EventBus.getDefault().unregister(this)
    }

    override fun onReceiveBalloonSuccess(type: Int) {

    }

    override fun getPresenter(): RPresenter<*> = confessionPresenter

    /**
     * view!! throws if this is called before the fragment's view exists or after it is destroyed.
     */
    override fun getRecyclerView(): RecyclerView = view!!.findViewById(R.id.rv_recycler)

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = view!!.findViewById(R.id.sr_swipe)

    override fun loadListData() {
        // Requests page mPageNum of size mPageSize with type 1. The rows come back through
        // onHinddenLoveListSuccess.
        confessionPresenter.loadHinddenLoveList(mPageNum, mPageSize, 1)
    }

    override fun bindAdapter(): BaseQuickAdapter<HinddenLoveItem, out BaseViewHolder> = HinddenLoveAdapter()

    override fun getLayoutId() = R.layout.fragment_only_list
}

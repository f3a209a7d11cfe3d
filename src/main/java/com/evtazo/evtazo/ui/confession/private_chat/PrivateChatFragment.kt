/*
 * Shows the paged private-chat list through PrivateChatAdapter, loading pages with
 * ConfessionPresenter and receiving them in onPrivateChatListSuccess. The list reloads through
 * authRefresh each time the fragment starts, when a chat message or balloon event arrives over
 * EventBus, and after a delete succeeds. Tapping a row opens the chat. The confession and phone
 * icons open the pay and user-detail screens. A long press asks for confirmation before deleting
 * the contact.
 */
package com.evtazo.evtazo.ui.confession.private_chat

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evtazo.evtazo.base.BaseListFragment
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.ConfessionLikeBean
import com.evtazo.evtazo.bean.GiftBoxDetailBean
import com.evtazo.evtazo.bean.HinddenLoveItem
import com.evtazo.evtazo.bean.PrivateChatListBean
import com.evtazo.evtazo.event.ChatMsgEvent
import com.evtazo.evtazo.ui.chat.NewChatActivity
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

class PrivateChatFragment : BaseListFragment<PrivateChatListBean>(),
    ConfessionContract.View {
    companion object {
        fun newInstance(): PrivateChatFragment {
            return PrivateChatFragment()
        }
    }
    /**
     * Created lazily on first use. initListView attaches this fragment as the view so presenter
     * callbacks reach it.
     */
    private val presenter: ConfessionPresenter by lazy { ConfessionPresenter() }
    override fun getPresenter(): RPresenter<*> {
        return presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_only_list
    }

    /**
     * Reloads the list on every start, so returning from the chat, pay or detail screens shows
     * current data.
     */
    override fun onStart() {
        super.onStart()
        authRefresh()
    }
    override fun getRecyclerView(): RecyclerView {
        // view!! throws when the fragment has no view, so this is only valid while its view
        // exists.
        return view!!.findViewById(R.id.rv_recycler)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return view!!.findViewById(R.id.sr_swipe)
    }

    override fun isOpenAuthRefresh(): Boolean {
        return false
    }

    override fun initListView() {


        presenter.attachView(this)
        // Undone in onDestroy. The two @Subscribe methods below only receive events while this
        // registration holds.
        EventBus.getDefault().register(this)

        // i is the adapter position of the tapped row. img_sendGift clicks also arrive here but
        // fall into the empty else branch.
        adapter.setOnItemChildClickListener { _, view, i ->
            val bean = getAdapter().data[i]

            when (view.id) {
                R.id.img_confession -> {
                    BalloonPayActivity.start(activity, bean.userToken)
                }

                R.id.img_phone ->{
                    UserDetailActivity.start(activity, bean.userToken)
                }
                else->{}
            }


        }


        // The row's item is captured at long-press time and used when the dialog is
        // confirmed. Returning true consumes the press, so no item click follows.
        adapter.setOnItemLongClickListener { _, _, position ->
            val bean = adapter.data[position]
            val dialog = MessageHintDialog()
            dialog.show(childFragmentManager, "",
                "确认删除与TA的联系吗?",object:  MessageHintDialog.OnClickBtnListener{
                    override fun onClickConfirm() {
                        // On success onDeleteChatSuccess runs authRefresh, which reloads the list.
                        presenter.deleteChatItem(bean.userToken,0)

                    }

                    override fun onClickCancel() {
                    }

                })



            true
        }
    }

    /**
     * Both subscribers run on the main thread and ignore the event payload. Each only triggers a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendBalloon(event: SendBalloonEvent) {
        authRefresh()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatMsgEvent(event: ChatMsgEvent) {
        authRefresh()
    }

    /**
     * The base handling runs first. The chat screen then receives the row's token, user id and
     * nickname.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val bean = getAdapter().data[position]
        NewChatActivity.start(activity, bean.userToken, bean.userid, bean.nickname)
    }

    override fun loadListData() {
        // mPageNum and mPageSize come from BaseListFragment. The loaded page comes back through
        // onPrivateChatListSuccess.
        presenter.loadPrivateChatList(mPageNum, mPageSize)
    }

    override fun bindAdapter(): BaseQuickAdapter<PrivateChatListBean, *> {
        return PrivateChatAdapter()
    }



    override fun onPrivateChatListSuccess(list: MutableList<PrivateChatListBean>) {
        onSetLoadData(list)
    }

    /**
     * ConfessionContract.View requires this and the other empty callbacks below. None of them does
     * any work on this screen.
     */
    override fun loadLikeGiftListSuccess(list: MutableList<GiftBoxDetailBean>) {

    }

    override fun onDeleteChatSuccess(targetToken: String, type: Int) {
        authRefresh()
    }

    override fun loadNotReadMsgSuccess(number: String) {
    }

    override fun onReceiveBalloonSuccess(type: Int) {
    }




    override fun onHinddenLoveListSuccess(type: Int, list: MutableList<HinddenLoveItem>) {

    }

    override fun onLikeListSuccess(list: List<ConfessionLikeBean>) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initListView, so the bus stops delivering events to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this)

    }
}

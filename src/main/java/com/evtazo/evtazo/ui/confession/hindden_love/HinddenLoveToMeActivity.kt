/*
 * Shows a full-screen paged list of hidden-love rows, loaded with type 0 and drawn with the same
 * HinddenLoveAdapter as the fragment. initListView sets the title and back button, attaches
 * ConfessionPresenter, and wires the row buttons. loadListData then asks the presenter for a page,
 * and onHinddenLoveListSuccess passes it to onSetLoadData. There is no header, long-press delete,
 * or EventBus refresh here, so the remaining contract callbacks are empty.
 */
package com.evtazo.evtazo.ui.confession.hindden_love

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.base.BaseListActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.ConfessionLikeBean
import com.evtazo.evtazo.bean.GiftBoxDetailBean
import com.evtazo.evtazo.bean.HinddenLoveItem
import com.evtazo.evtazo.bean.PrivateChatListBean
import com.evtazo.evtazo.ui.confession.ConfessionContract
import com.evtazo.evtazo.ui.confession.ConfessionPresenter
import com.evtazo.evtazo.ui.user.UserDetailActivity
import com.evtazo.evtazo.ui.with_pay.balloon_pay.BalloonPayActivity
import com.solsazo.R

class HinddenLoveToMeActivity : BaseListActivity<HinddenLoveItem>(), View.OnClickListener, ConfessionContract.View {

    companion object {
        fun start(context: Context?) {
            val intent = Intent(context, HinddenLoveToMeActivity::class.java)
            // If context is null, the safe call skips startActivity and nothing opens.
            context?.startActivity(intent)
        }

        fun startNewTask(context: Context?) {
            val intent = Intent(context, HinddenLoveToMeActivity::class.java)
            // NEW_TASK lets the screen open from a context that is not an Activity, such as an
            // application or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }
    }

    val confessionPresenter by lazy { ConfessionPresenter() }

    override fun initListView() {
        // The base list setup runs before the screen-specific wiring below.
        super.initListView()

        findViewById<TextView>(R.id.tv_title).text = "暗恋我"
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)

        // Attached before loading so that the list callbacks reach this activity.
        confessionPresenter.attachView(this)

        // If the adapter or its data is null, the click is ignored. Otherwise the buttons match
        // the fragment: balloon payment or user detail for the row's userToken.
        adapter?.setOnItemChildClickListener { _, view, position ->
            adapter?.data?.get(position)?.let {
                when (view.id) {
                    // 点我砸暗恋
                    R.id.img_confession -> {
                        BalloonPayActivity.start(this, it.userToken)
                    }

                    R.id.img_phone -> {
                        UserDetailActivity.start(this, it.userToken)
                    }
                }
            }
        }
    }

    override fun onHinddenLoveListSuccess(type: Int, list: MutableList<HinddenLoveItem>) {
        // The type argument is not used; every delivered page goes to onSetLoadData.
        onSetLoadData(list)
    }

    override fun loadLikeGiftListSuccess(list: MutableList<GiftBoxDetailBean>) {

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val data = getAdapter()?.data ?: return
        val item = data[position]
    }



    /**
     * This screen has no unread count, delete, balloon, or like features, so these callbacks do
     * nothing.
     */
    override fun loadNotReadMsgSuccess(number: String) {
    }

    override fun onDeleteChatSuccess(targetToken: String, type: Int) {
    }

    override fun onReceiveBalloonSuccess(type: Int) {
    }

    override fun onLikeListSuccess(list: List<ConfessionLikeBean>) {
    }

    override fun onPrivateChatListSuccess(list: MutableList<PrivateChatListBean>) {
    }

    override fun getPresenter(): RPresenter<*> = confessionPresenter

    override fun bindAdapter(): BaseQuickAdapter<HinddenLoveItem, out BaseViewHolder> = HinddenLoveAdapter()

    override fun getRecyclerView(): RecyclerView = findViewById<RecyclerView>(R.id.rv_recycler)

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.sr_swipe)

    override fun loadListData() {
        // Uses type 0, where the fragment uses type 1, so the two screens ask the presenter for
        // different lists of the same item type.
        confessionPresenter.loadHinddenLoveList(mPageNum, mPageSize, 0)
    }

    override fun getLayoutId() = R.layout.activity_hindden_love_to_me

    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.img_back -> finish()
        }
    }

}

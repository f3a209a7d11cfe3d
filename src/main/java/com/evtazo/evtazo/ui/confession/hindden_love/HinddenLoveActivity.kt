/*
 * Shows a paged list of HinddenLoveItem rows on top of BaseListActivity, with data fetched through
 * a single ConfessionPresenter that reports back through the ConfessionContract.View callbacks.
 * initListView wires the views and attaches the presenter, then asks for a type 2 load that fills
 * the header summary, while the base class pages the list through loadListData with type 1 loads.
 * Row taps open payment or profile screens, and long presses ask for confirmation and then delete
 * a row. A successful delete and the balloon and chat EventBus events all reload the list through
 * authRefresh.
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
import com.evtazo.evtazo.event.ChatMsgEvent
import com.evtazo.evtazo.event.SendBalloonEvent
import com.evtazo.evtazo.ui.confession.ConfessionContract
import com.evtazo.evtazo.ui.confession.ConfessionPresenter
import com.evtazo.evtazo.ui.main.MessageHintDialog
import com.evtazo.evtazo.ui.user.UserDetailActivity
import com.evtazo.evtazo.ui.with_pay.balloon_pay.BalloonPayActivity
import com.evtazo.evtazo.ui.with_pay.newpay.NewPayActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HinddenLoveActivity : BaseListActivity<HinddenLoveItem>(), View.OnClickListener, ConfessionContract.View {
    companion object {
        fun start(context: Context?) {
            val starter = Intent(context, HinddenLoveActivity::class.java)
            context?.startActivity(starter)
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an Activity, such
         * as a service or the application context.
         */
        fun startNewTask(context: Context?) {
            val starter = Intent(context, HinddenLoveActivity::class.java)
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(starter)
        }
    }

    /**
     * Built lazily on first access, which is attachView in initListView, and getPresenter hands
     * the base class this same instance.
     */
    val confessionPresenter: ConfessionPresenter by lazy {
        ConfessionPresenter()
    }

    override fun initListView() {
        super.initListView()
        findViewById<TextView>(R.id.tv_title).text = "我的暗恋"
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_lookLoveToMe).setOnClickListener(this)
        confessionPresenter.attachView(this)
        // Child clicks resolve the row by adapter position and pass its userToken on:
        // img_confession opens BalloonPayActivity and img_phone opens UserDetailActivity; both ids
        // must be registered in HinddenLoveAdapter.convert or these branches never fire.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = this@HinddenLoveActivity.adapter!!.data[position]
            when (view.id) {
                R.id.img_confession -> {
                    BalloonPayActivity.start(this,item.userToken)
                }
                R.id.img_phone -> {
                    UserDetailActivity.start(this,item.userToken)
                }
            }
        }
        // Returning true consumes the long press so no ordinary item click follows it; confirming
        // calls deleteChatItem with type 1, and onDeleteChatSuccess then reloads the list.
        adapter?.setOnItemLongClickListener { _, view, position ->
            val item = adapter!!.data[position]
            MessageHintDialog().show(supportFragmentManager, "",
                    "确认解除对TA的暗恋吗?", object : MessageHintDialog.OnClickBtnListener {
                override fun onClickConfirm() {
                    confessionPresenter.deleteChatItem(item.userToken, 1)
                }

                override fun onClickCancel() {}
            })
            true
        }
        // type 2 fills the header summary, type 1 fills the list
        confessionPresenter.loadHinddenLoveList(0, 10, 2)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hindden_love
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = this.adapter!!.data[position]
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.img_back -> finish()
            com.eryuyin.lovers.R.id.tv_lookLoveToMe -> {
                // Any vipState other than 1 goes to NewPayActivity with argument 1 instead of the
                // list of who likes this user.
                if (UserInfoHelper.getInstance().vipState != 1) {
                    NewPayActivity.start(this, 1)
                } else {
                    HinddenLoveToMeActivity.start(this)
                }
            }
        }
    }

    /**
     * Sending a balloon and receiving a chat message both reload the list through authRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendBalloon(event: SendBalloonEvent) {
        authRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatMsgEvent(event: ChatMsgEvent) {
        authRefresh()
    }

    override fun getPresenter(): RPresenter<*> {
        return confessionPresenter
    }

    override fun getRecyclerView(): RecyclerView {
        return findViewById(R.id.rv_recycler)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return findViewById(R.id.sr_swipe)
    }

    /**
     * The base class calls this for each page using its own mPageNum and mPageSize, and type 1
     * routes the result to onSetLoadData in onHinddenLoveListSuccess.
     */
    override fun loadListData() {
        confessionPresenter.loadHinddenLoveList(mPageNum, mPageSize, 1)
    }

    override fun loadLikeGiftListSuccess(list: MutableList<GiftBoxDetailBean>) {

    }

    override fun loadNotReadMsgSuccess(number: String) {

    }

    override fun onReceiveBalloonSuccess(type: Int) {

    }

    override fun bindAdapter(): BaseQuickAdapter<HinddenLoveItem, out BaseViewHolder> {
        return HinddenLoveAdapter()
    }

    /**
     * Type 1 appends a page to the adapter, and any other type updates the header: an empty list
     * hides the three avatars and the count, while a non-empty one shows the size plus "+", so 3
     * items gives "3+".
     */
    override fun onHinddenLoveListSuccess(type: Int, list: MutableList<HinddenLoveItem>) {
        if (type == 1) {
            onSetLoadData(list)
        } else {
            if (list.isEmpty()) {
                findViewById<ImageView>(R.id.img_hlove1).visibility = View.GONE
                findViewById<ImageView>(R.id.img_hlove2).visibility = View.GONE
                findViewById<ImageView>(R.id.img_hlove3).visibility = View.GONE
                findViewById<TextView>(R.id.tv_hloveNum).visibility = View.GONE
            } else {
                for (i in list.indices) {
                    val item = list[i]
                }
                findViewById<TextView>(R.id.tv_hloveNum).text = "${list.size}+"
            }
        }
    }

    /**
     * The whole list is reloaded rather than one row removed, so targetToken and type are not used
     * here.
     */
    override fun onDeleteChatSuccess(targetToken: String, type: Int) {
        authRefresh()
    }

    override fun onPrivateChatListSuccess(list: MutableList<PrivateChatListBean>) {

    }

    override fun onLikeListSuccess(list: List<ConfessionLikeBean>) {

    }

    /**
     * Unregistering from the default bus stops onSendBalloon and onChatMsgEvent from being called
     * on this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}

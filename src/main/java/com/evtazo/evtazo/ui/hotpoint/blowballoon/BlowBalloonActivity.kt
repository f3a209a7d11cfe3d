/*
 * Lists blow-balloon posts through BaseListActivity paging and lets the user post one, answer one
 * by voice, vote on answers and pick a best answer. Price options load once at start into prices
 * and are handed to SelectBlowPeopleDialog; the chosen option in price supplies the coin and
 * answer count of a new post. Answering takes two taps: a post's comment count starts the shared
 * recorder and stores the post in answering, then tv_record stops it and sends the clip. Each
 * successful post, answer, vote or best pick ends in authRefresh.
 */
package com.evtazo.evtazo.ui.hotpoint.blowballoon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.base.BaseListActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.BlowBalloonBean
import com.evtazo.evtazo.bean.BlowBalloonCommentBean
import com.evtazo.evtazo.bean.PayItemInfo
import com.evtazo.evtazo.bean.PayTopicBean
import com.evtazo.evtazo.ui.chat.VoiceRecorder
import com.evtazo.evtazo.ui.home.dynamic.PhotoListDialog
import com.evtazo.evtazo.ui.hotpoint.blowballoon.dialog.SelectBlowPeopleDialog
import com.evtazo.evtazo.ui.user.UserDetailActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.R
import kotlinx.android.synthetic.main.activity_blow_balloon.*
import java.io.File

/**
 * 吹气球: posts asking for voice answers with a coin reward (how many answers at which price from
 * SelectBlowPeopleDialog); others answer by voice and like answers, the poster picks the best one.
 */
class BlowBalloonActivity : BaseListActivity<BlowBalloonBean>(), BlowBalloonContract.View, View.OnClickListener {

    private val presenter by lazy { BlowBalloonPresenter() }
    private val mAdapter by lazy { BlowBalloonAdapter() }
    private val recorder by lazy { VoiceRecorder(File(cacheDir, "blow.amr")) }
    /**
     * Stays null until loadBlowPeoplePriceSuccess, so the people dialog receives null if opened
     * before that.
     */
    private var prices: List<PayItemInfo>? = null
    /**
     * Stays null until a price is chosen, and posting is refused while it is null.
     */
    private var price: PayItemInfo? = null
    /** The post being answered while recording. */
    private var answering: BlowBalloonBean? = null

    override fun getLayoutId(): Int = R.layout.activity_blow_balloon

    override fun getPresenter(): RPresenter<*> = presenter

    override fun bindAdapter(): BaseQuickAdapter<BlowBalloonBean, out BaseViewHolder> = mAdapter

    override fun getRecyclerView(): RecyclerView = rv_blow

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = sl_swipe

    /**
     * The filter arguments are always 0, 0 and an empty string; only the page number and page size
     * vary between loads.
     */
    override fun loadListData() = presenter.loadBlowBalloonList(mPageNum, mPageSize, 0, 0, "")

    override fun initListView() {
        presenter.attachView(this)
        presenter.loadBlowPeoplePrice()
        listOf(img_back, tv_selectPeople, tv_sendBlow, tv_record).forEach { it.setOnClickListener(this) }
        mAdapter.setOnItemChildClickListener { _, v, i ->
            val bean = mAdapter.data[i]
            when (v.id) {
                R.id.img_userHead -> UserDetailActivity.start(this, bean.userToken)
                // Only one answer can record at a time: a tap while recording is ignored.
                // answering is set only after the recorder has actually started, so tv_record
                // never sends for a failed start.
                R.id.tv_commentNum -> if (!recorder.isRecording && recorder.start(this)) {
                    answering = bean
                    tv_record.visibility = View.VISIBLE
                }
            }
        }
        mAdapter.mListener = object : BlowBalloonAdapter.OnClickMyChildListener {
            // praiseHandle gets 1 for up and 0 for down. The answer id is looked up by post
            // position and then answer position.
            override fun onClickUp(outPosition: Int, inPosition: Int) = presenter.praiseHandle(comment(outPosition, inPosition).id, 1)

            override fun onClickDown(outPosition: Int, inPosition: Int) = presenter.praiseHandle(comment(outPosition, inPosition).id, 0)

            override fun onSelectBest(outPosition: Int, inPosition: Int) =
                    presenter.selectBestComment(mAdapter.data[outPosition].id, comment(outPosition, inPosition).id)

            override fun onClickImage(list: ArrayList<String>, position: Int) {
                val dialog = PhotoListDialog()
                dialog.arguments = Bundle().apply {
                    putStringArrayList("photoList", list)
                    putInt("position", position)
                }
                dialog.showDialog(supportFragmentManager, "photolist")
            }
        }
    }

    /**
     * outPosition indexes the posts and inPosition indexes that post's answers; both must be in
     * range or this throws.
     */
    private fun comment(outPosition: Int, inPosition: Int) = mAdapter.data[outPosition].balloonDynamicCommentList[inPosition]

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.tv_selectPeople -> SelectBlowPeopleDialog().apply {
                priceList = prices
                mListener = object : SelectBlowPeopleDialog.OnSelectPeopleListener {
                    override fun onSelect(item: PayItemInfo) {
                        price = item
                        // details is shown as the answer count and coin as the reward, e.g.
                        // details "5" with coin 100 reads 5人回答，赏100金币.
                        this@BlowBalloonActivity.tv_selectPeople.text = "${item.details}人回答，赏${item.coin}金币"
                    }
                }
            }.showDialog(supportFragmentManager, "blowPeople")
            R.id.tv_sendBlow -> {
                val msg = et_blowContent.text.toString().trim()
                val item = price
                // Both text and a chosen price are required. item is a local copy so the null
                // check holds for the lines below.
                if (msg.isEmpty() || item == null) {
                    showToast("请输入内容并选择人数")
                    return
                }
                val bean = BlowBalloonBean()
                bean.msg = msg
                bean.coin = item.coin
                // details must parse as an integer, or toInt throws.
                bean.number = item.details.toInt()
                // Stays disabled until onSendBlowBalloonSuccess or onSendBlowBalloonFailed enables
                // it again.
                tv_sendBlow.isEnabled = false
                presenter.sendBlowBalloon(bean)
            }
            R.id.tv_record -> {
                // With no post being answered, the tap does nothing.
                val bean = answering ?: return
                val user = UserInfoHelper.getInstance().user
                val comment = BlowBalloonCommentBean()
                // stop() supplies the clip length; the clip itself sits at the recorder's fixed
                // cache file, whose path is sent.
                comment.commentVoiceLength = recorder.stop()
                comment.localSound = recorder.file.path
                comment.dynamicId = bean.id
                comment.fromUserToken = user.userToken
                comment.fromUserNickname = user.nickname
                comment.fromUserPhoto = user.firstPhoto
                comment.fromUserSex = user.sex
                tv_record.visibility = View.GONE
                // Cleared before sending so the next comment-count tap can start a new answer.
                answering = null
                presenter.sendBlowBalloonComment(comment)
            }
        }
    }

    override fun onSendBlowBalloonSuccess() {
        tv_sendBlow.isEnabled = true
        et_blowContent.setText("")
        showToast("发布成功")
        authRefresh()
    }

    override fun onSendBlowBalloonFailed() {
        tv_sendBlow.isEnabled = true
    }

    override fun sendBlowBalloonCommentSuccess() {
        showToast("回答成功")
        authRefresh()
    }

    override fun sendBlowBalloonCommentFailed() {}

    override fun loadBlowPeoplePriceSuccess(payTopic: PayTopicBean) {
        prices = payTopic.balloonPriceList
    }

    override fun loadBlowBalloonList(list: List<BlowBalloonBean>) = onSetLoadData(list)

    override fun selectBestCommentSuccess() = authRefresh()

    override fun praiseHandleSuccess(id: Int, type: Int) = authRefresh()

    override fun onDestroy() {
        // Stops an unfinished answer recording so the recorder is not left running once the screen
        // is gone.
        if (recorder.isRecording) recorder.stop()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, BlowBalloonActivity::class.java))
        }
    }
}

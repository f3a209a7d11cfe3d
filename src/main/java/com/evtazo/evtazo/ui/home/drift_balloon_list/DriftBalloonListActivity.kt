/*
 * Shows a paged list of balloon voice calls together with one featured user, one bottle card and
 * one blown-balloon card, and lets the user start a call or grab a listed one. A background thread
 * posts authRefresh every three seconds, and each list load goes through DriftBalloonListPresenter
 * into loadDriftBalloonListSuccess, which fills the cards, chimes for newer items and hands the
 * list to onSetLoadData. Starting a call runs loadTargetCallState, then loadRTMToken with openWay
 * 1, then opens NewCallActivity. Grabbing a call runs rob, loadTargetUserInfo, loadRTMToken with
 * openWay 2, then answerCall. channelBean carries the channel between these callbacks, so rob must
 * run first.
 */
package com.evtazo.evtazo.ui.home.drift_balloon_list

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.SystemClock
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseListActivity
import com.evtazo.evtazo.base.NewLoginBean
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.BalloonChannelBean
import com.evtazo.evtazo.bean.BlowBalloonBean
import com.evtazo.evtazo.bean.CallAccountBean
import com.evtazo.evtazo.bean.ChatHaveFreeBean
import com.evtazo.evtazo.bean.DriftBalloonBean
import com.evtazo.evtazo.bean.DriftBottleEntity
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.LateststatusBean
import com.evtazo.evtazo.bean.MusicBean
import com.evtazo.evtazo.bean.TargetUserBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.TureWordsBean
import com.evtazo.evtazo.bean.UCSBChannelBean
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.event.JumpToBlowBalloonEvent
import com.evtazo.evtazo.gift.BaseGiftBean
import com.evtazo.evtazo.ui.balloon_page.drift_bottle.DriftBottleActivity
import com.evtazo.evtazo.ui.mine.UserInfoContract
import com.evtazo.evtazo.ui.mine.UserInfoPresenter
import com.evtazo.evtazo.ui.telephone.NewCallActivity
import com.evtazo.evtazo.ui.telephone.TelephoneContract
import com.evtazo.evtazo.ui.telephone.TelephonePresenter
import com.evtazo.evtazo.ui.user.UserDetailActivity
import com.evtazo.evtazo.ui.with_pay.bottle_pay.VipAndCoinPayActivity
import com.evtazo.evtazo.ui.with_pay.newpay.NewPayActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.TimeUtil
import com.evtazo.evtazo.utils.extendfunction.setProtectClickListener
import com.solsazo.R

import kotlinx.android.synthetic.main.activity_drift_balloon_list.*

import org.greenrobot.eventbus.EventBus

import java.util.Date

/**
 * Acts as the view for three presenters, so it receives every callback of their contracts. Only
 * the list, call state, token, target user and answer callbacks do any work here.
 */
class DriftBalloonListActivity : BaseListActivity<DriftBalloonBean.BalloonVoiceAndUserModel>(),
    View.OnClickListener, DriftBalloonListContract.View, TelephoneContract.View, UserInfoContract.View {

    /**
     * Keeps the refresh thread looping. onDestroy clears it, and the thread then stops after its
     * current sleep.
     */
    var timeStart = true

    override fun loadMusicListSuccess(list: List<MusicBean>) {

    }

    override fun changeCallStateSuccess(bean: ChatHaveFreeBean) {

    }

    override fun loadTrueWordSListSuccess(list: MutableList<TureWordsBean>) {

    }

    /**
     * Featured user from the last load. tv_sayHi opens their detail page only while this is set.
     */
    var newUser: DriftBalloonBean.BalloonUser? = null
    lateinit var mAdapter: DriftBalloonAdapter
    /**
     * Renamed on the JVM because the property's getter would otherwise clash with the
     * getPresenter() override below, which returns this same instance.
     */
    @get:JvmName("getPresenter_2")
    val presenter by lazy { DriftBalloonListPresenter() }
    val telephonePresenter by lazy { TelephonePresenter() }
    val userPresenter by lazy { UserInfoPresenter() }
    /**
     * Wall-clock milliseconds of the previous list load. It starts at 0, so on the first load any
     * item with a positive createtime plays the chime.
     */
    var lastRequestTime = 0L
    /**
     * At most one chime player exists at a time. The previous player is released before a new one
     * is created, and the last one is released in onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var bottleBean: DriftBottleEntity? = null
    private var blowBean: BlowBalloonBean? = null
    /**
     * Set by rob and completed by onLoadTargetUserSuccess. loadRTMTokenSuccess with openWay 2 and
     * answerCallSuccess read it with !!, so it must be set before they run.
     */
    private var channelBean: BalloonChannelBean? = null
    /**
     * Built by loadTargetCallStateSuccess and passed to NewCallActivity once the openWay 1 token
     * arrives.
     */
    private var accountBean: CallAccountBean? = null
    /**
     * Latest token from loadRTMTokenSuccess. answerCallSuccess reuses it because answerCall's
     * result carries none.
     */
    var rtmToken = ""

    override fun initListView() {
        super.initListView()
        // Presenters attach before any click or refresh can call into them.
        presenter.attachView(this)
        telephonePresenter.attachView(this)
        userPresenter.attachView(this)
        tv_title.text = "漂流广场"
        img_back.setOnClickListener(this)
        tv_sayHi.setOnClickListener(this)
        tv_takeUp.setOnClickListener(this)
        tv_goBlow.setOnClickListener(this)
        // Asks for the call state first, and loadTargetCallStateSuccess decides whether the
        // outgoing call goes on.
        ll_startBalloon.setProtectClickListener { telephonePresenter.loadTargetCallState("", 2) }
        // Only the tv_rob child reacts; it grabs that row's channel using the row owner's token.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                R.id.tv_rob -> {
                    val itemBean = mAdapter.data[position]
                    rob(itemBean.voiceChannel, itemBean.fromUserToken)
                }
            }
        }
        tv_earnings.text =
            "当前通话可赚取收益:${UserInfoHelper.getInstance().user.callDuration}金币/分钟"
        // Started once per screen, and each tick posts authRefresh on the UI thread.
        startBalloonLoop()
        // A balloon call offered in a message (MainActivity's prompt) is grabbed at once.
        intent.getStringExtra("voiceChannel")?.let { rob(it, intent.getStringExtra("fromUserToken") ?: "") }
    }

    /**
     * Stores the channel and then fetches the caller's profile; the grab continues in
     * onLoadTargetUserSuccess.
     */
    private fun rob(voiceChannel: String, fromUserToken: String) {
        channelBean = BalloonChannelBean()
        channelBean!!.voiceChannel = voiceChannel
        userPresenter.loadTargetUserInfo(fromUserToken)
    }

    // Refreshes the list every three seconds until the screen is destroyed.
    private fun startBalloonLoop() {
        Thread {
            while (timeStart) {
                runOnUiThread {
                    authRefresh()
                }
                // The sleep runs off the UI thread, while the refresh itself is posted back
                // because views may only be touched there.
                SystemClock.sleep(3000)
            }
        }.start()
    }

    override fun getPresenter(): RPresenter<*> {
        return presenter
    }

    override fun bindAdapter(): BaseQuickAdapter<DriftBalloonBean.BalloonVoiceAndUserModel, out BaseViewHolder> {
        mAdapter = DriftBalloonAdapter()
        return mAdapter
    }

    /**
     * Returns false, so the periodic refresh on this screen comes from startBalloonLoop.
     */
    override fun isOpenAuthRefresh(): Boolean {
        return false
    }

    override fun getRecyclerView(): RecyclerView {
        return rv_recycler
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return sr_swipe
    }

    override fun loadListData() {
        // Uses the base class paging values mPageNum and mPageSize.
        presenter.loadDriftBalloonList(mPageNum, mPageSize)
    }

    /**
     * Each action needs its card's data from the last load. Clicks made before a load, or on an
     * empty card, do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.img_back -> finish()
            com.eryuyin.lovers.R.id.tv_sayHi -> {
                if (newUser != null) {
                    UserDetailActivity.start(this, newUser!!.userToken)
                }
            }
            com.eryuyin.lovers.R.id.tv_takeUp -> {
                if (bottleBean != null) {
                    DriftBottleActivity.start(this)
                }
            }
            com.eryuyin.lovers.R.id.tv_goBlow -> {
                if (blowBean != null) {
                    // Hands the blow action to whatever subscribes to JumpToBlowBalloonEvent, then
                    // closes this screen.
                    EventBus.getDefault().post(JumpToBlowBalloonEvent())
                    finish()
                }
            }
        }

    }

    override fun loadDriftBalloonListSuccess(bean: DriftBalloonBean) {
        newUser = bean.balloonUser
        tv_userName.text = newUser?.nickname ?: ""
        // Sex 0 shows ♂ and any other value shows ♀. A null user also shows ♀, because null == 0
        // is false.
        tv_age.text =
            "${if (newUser?.sex == 0) "♂" else "♀"} ${TimeUtil.getAge(newUser?.dateOfBirth)}"


        bottleBean = bean.BalloonUniverseDynamic
        if (bottleBean != null) {
            ll_bottleLayout.visibility = View.VISIBLE
            tv_bottleAge.text =
                "${if (bottleBean?.sex == 0) "♂" else "♀"} ${TimeUtil.getAge(bottleBean?.dateOfBirth)}"
            // createtime is in seconds and Date().time is in milliseconds, hence the
            // multiplication by 1000. For example, now at 1,000,000 ms and createtime 400 s give
            // 600,000 ms, which is shown as 10 minutes; integer division rounds down.
            val nowTime = Date().time
            val createTime = bottleBean!!.createtime
            val mistiming = nowTime - createTime * 1000L
            tv_bottleWait.text = "已等待${mistiming / 1000 / 60}分"
        } else {
            ll_bottleLayout.visibility = View.GONE
        }


        blowBean = bean.balloonDynamic
        if (blowBean != null) {
            ll_blowLayout.visibility = View.VISIBLE
            tv_blowAge.text =
                "${if (blowBean?.sex == 0) "♂" else "♀"} ${TimeUtil.getAge(blowBean?.dateOfBirth)}"
            val nowTime = Date().time
            val mistiming = nowTime - blowBean!!.createtime * 1000L
            tv_blowWait.text = "已等待${mistiming / 1000 / 60}分"
        } else {
            ll_blowLayout.visibility = View.GONE
        }

        // Chimes at most once per load: the first item newer than the previous load plays
        // hint_music and ends the loop. For example, createtime 100 s becomes 100,000 ms and plays
        // if lastRequestTime is below that.
        for (item in bean.balloonVoiceAndUserModelList) {
            if (item.createtime.times(1000L) > lastRequestTime) {
                Log.i("AAA", "MediaPlayer-------hint_music")
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer.create(context, R.raw.hint_music)
                mediaPlayer?.start()
                break
            }
        }

        // Taken after the scan, so the next load only chimes for items created after this moment.
        lastRequestTime = Date().time

        onSetLoadData(bean.balloonVoiceAndUserModelList)
    }

    override fun loadTargetCallStateSuccess(bean: TelephoneCallState) {
        var fixPrice = false
        // Only users with sex 0 who have no free call need at least 6 coins. For example, a
        // balance of 5 is refused and 6 passes.
        if (UserInfoHelper.getInstance().user.sex == 0 && bean.fromthereFreeCall != 1) {
            if (UserInfoHelper.getInstance().user.balanceCoin.toInt() < 6) {
                showToast("漂流气球需余额高于6金币才可使用")
                // The pay screen depends on VIP state: 0 opens VipAndCoinPayActivity, and any
                // other value opens NewPayActivity.
                if (UserInfoHelper.getInstance().user.vipstate == 0) {
                    VipAndCoinPayActivity.start(this)
                } else {
                    NewPayActivity.start(this, 0);
                }
                return
            }
        }

        // Only from_status 0 lets the call go on. Values 1, 3 and 2 each show a toast, and any
        // other value stops without a message.
        when (bean.from_status) {
            1, 3 -> {
                showToast("您当前仍在通话中")
                return
            }
            2 -> {
                showToast("您已设置勿扰模式")
                return
            }
            0 -> {

            }
            else -> return
        }

        // An empty or null channel ends the flow silently.
        if (bean.voiceChannel.isNullOrEmpty()) return
        accountBean = CallAccountBean().apply {
            fromUser = UserInfoHelper.getInstance().user.balloonUser
            voiceChannel = bean.voiceChannel
            isHaveFreeTime = bean.fromthereFreeCall == 1 || fixPrice
            callType = 1
        }
        // openWay 1 marks this token request as outgoing, so loadRTMTokenSuccess opens the call
        // directly.
        telephonePresenter.loadRTMToken(bean.voiceChannel, 1)
    }

    /**
     * openWay tells which flow asked for the token: 1 is outgoing and 2 is answering a grabbed
     * call. Any other value only stores the token.
     */
    override fun loadRTMTokenSuccess(rtmToken: String, openWay: Int) {
        this.rtmToken = rtmToken
        when (openWay) {
            1 -> {
                Log.i("AAA", "accountBean: ------------------isHaveFreeTime=" + accountBean?.isHaveFreeTime)
                NewCallActivity.start(this, accountBean, rtmToken);
            }
            2 -> {
                telephonePresenter.answerCall(channelBean!!.voiceChannel)

            }
        }
    }

    override fun onLoadUserInfoSuccess(wrapperBean: UserInfoWrapperBean) {

    }

    override fun updataUserInfoSuccess() {

    }

    /**
     * Here the other user is the caller (fromUser) and the local user is the receiver (toUser).
     * This is the reverse of the outgoing account, which sets only fromUser to the local user.
     */
    override fun answerCallSuccess(bean: ChatHaveFreeBean) {
        val accountBean = CallAccountBean()
        accountBean.fromUser = channelBean!!.from_balloonUser
        accountBean.toUser = UserInfoHelper.getInstance().user.balloonUser
        accountBean.voiceChannel = channelBean!!.voiceChannel
        accountBean.callType = 1
        accountBean.isHaveFreeTime = bean.thereFreeCall == 1
        NewCallActivity.start(this, accountBean, rtmToken)
    }

    override fun onJobListSuccess(list: List<JobBean>) {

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

    override fun cancelCallStateSuccess(data: BaseBean, needDestory: Boolean) {
    }

    /**
     * Second step of grabbing: stores the caller, then requests a token with openWay 2.
     */
    override fun onLoadTargetUserSuccess(bean: TargetUserBean) {
        channelBean!!.from_balloonUser = bean.balloonUser
        telephonePresenter.loadRTMToken(channelBean!!.voiceChannel, 2)
    }

    override fun deductCallMoneySuccess(data: BaseBean) {

    }

    /**
     * Clearing timeStart ends the refresh thread, which would otherwise keep posting refreshes to
     * a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        timeStart = false
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_drift_balloon_list
    }

    companion object {
        /**
         * Plain entry with no extras, so initListView grabs no call.
         */
        fun start(context: Context?) {
            val intent = Intent(context, DriftBalloonListActivity::class.java)
            context?.startActivity(intent)
        }

        /** Opens the square and grabs that balloon call. */
        fun start(context: Context?, channel: BalloonChannelBean) {
            // These extra keys must match the ones initListView reads back.
            context?.startActivity(Intent(context, DriftBalloonListActivity::class.java)
                .putExtra("voiceChannel", channel.voiceChannel).putExtra("fromUserToken", channel.from_balloonUser.userToken))
        }
    }
}

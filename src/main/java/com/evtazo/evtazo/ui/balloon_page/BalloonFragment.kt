/*
 * Shows a balloon-chat screen: an auto-scrolling banner of balloon users, counters for wishes and
 * drifting letters, a child heart-chat list, and buttons leading to bottle, letter and
 * balloon-call screens. NewHomePresenter supplies the banner list and the counters, and
 * TelephonePresenter drives the call flow. A call runs in a fixed order: openBalloonCall asks for
 * the call state, loadTargetCallStateSuccess checks the coin balance and fills accountBean, and
 * loadRTMTokenSuccess hands that accountBean to NewCallActivity. EventBus is registered in init
 * and unregistered in onDestroy, and music events pause or restart the banner in between.
 */
package com.evtazo.evtazo.ui.balloon_page

import android.util.Log
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.evtazo.evtazo.base.BaseBean
import com.evtazo.evtazo.base.BaseFragment
import com.evtazo.evtazo.base.NewLoginBean
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.CallAccountBean
import com.evtazo.evtazo.bean.ChatHaveFreeBean
import com.evtazo.evtazo.bean.HomeDateBean
import com.evtazo.evtazo.bean.HomeOnlineInfoBean
import com.evtazo.evtazo.bean.HomeTopBean
import com.evtazo.evtazo.bean.LateststatusBean
import com.evtazo.evtazo.bean.MusicBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.TureWordsBean
import com.evtazo.evtazo.bean.UCSBChannelBean
import com.evtazo.evtazo.event.BalloonPageMusicPlayEvent
import com.evtazo.evtazo.gift.BaseGiftBean
import com.evtazo.evtazo.ui.balloon_page.drift_bottle.DriftBottleActivity
import com.evtazo.evtazo.ui.balloon_page.drift_lettle.DriftLettleReleaseActivity
import com.evtazo.evtazo.ui.heart.HeartActiveFragment
import com.evtazo.evtazo.ui.home.NewHomeContract
import com.evtazo.evtazo.ui.home.NewHomePresenter
import com.evtazo.evtazo.ui.home.drift_balloon_list.DriftBalloonListActivity
import com.evtazo.evtazo.ui.telephone.NewCallActivity
import com.evtazo.evtazo.ui.telephone.TelephoneContract
import com.evtazo.evtazo.ui.telephone.TelephonePresenter
import com.evtazo.evtazo.ui.user.UserDetailActivity
import com.evtazo.evtazo.ui.with_pay.bottle_pay.VipAndCoinPayActivity
import com.evtazo.evtazo.ui.with_pay.newpay.NewPayActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.R

import java.util.Date

import kotlinx.android.synthetic.main.fragment_balloon_page.*
import kotlinx.android.synthetic.main.fragment_balloon_page.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 漂流气球
 */
class BalloonFragment : BaseFragment(), View.OnClickListener, NewHomeContract.View,
    TelephoneContract.View {

    /**
     * Both presenters are created lazily on first use and attached to this fragment in init;
     * getPresenter exposes only the home presenter.
     */
    private val presenter by lazy { NewHomePresenter() }
    private val telephonePresenter by lazy { TelephonePresenter() }
    /**
     * Time in milliseconds of the last accepted balloon-call tap; openBalloonCall ignores taps
     * that come less than 2000 ms after it.
     */
    var clickSendBalloon = 0L

    /**
     * Last banner page index recorded by onPageScrolled.
     */
    private var currentBannerPositoin = 0

    companion object {
        fun newInstance(): BalloonFragment {
            return BalloonFragment()
        }
    }

    /**
     * Built in loadTargetCallStateSuccess and passed to NewCallActivity in loadRTMTokenSuccess; it
     * stays null until a state with status 0 and a channel arrives.
     */
    private var accountBean: CallAccountBean? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_balloon_page
    }


    /**
     * Registers with EventBus and attaches both presenters before any request, so results have a
     * view to return to; then asks for 20 top users starting at 0.
     */
    override fun init() {
        EventBus.getDefault().register(this)
        presenter.attachView(this)
        telephonePresenter.attachView(this)
        presenter.loadHomeTopUserList(0, 20)
        ll_drift_bottle.setOnClickListener(this)
        ll_drift_call.setOnClickListener(this)
        ll_drift_lettle.setOnClickListener(this)
        img_sendBalloon.setOnClickListener(this)
        //加载心动热聊
        val heartActiveFragment = HeartActiveFragment.newInstance()
        // Adds the heart chat list as a child fragment inside fl_frame.
        val ft = childFragmentManager.beginTransaction()
        ft.add(R.id.fl_frame, heartActiveFragment).commit()
    }


    /**
     * Counters are fetched again each time the fragment resumes, not only once in init.
     */
    override fun onResume() {
        super.onResume()
        loadOnlineNumber()
    }


    /**
     * 加载当前在线人数及漂流瓶数量等
     */
    fun loadOnlineNumber() {
        presenter.loadOnlineInfo()
    }

    override fun getPresenter(): RPresenter<*> {
        return presenter
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // ll_drift_call and img_sendBalloon both lead to the same call flow.
        when (v?.id) {
            com.eryuyin.lovers.R.id.ll_drift_bottle -> {//查看漂流瓶
                DriftBottleActivity.start(activity)
            }
            com.eryuyin.lovers.R.id.ll_drift_call, com.eryuyin.lovers.R.id.img_sendBalloon -> openBalloonCall()
            com.eryuyin.lovers.R.id.ll_drift_lettle -> {//漂流信件发布
                DriftLettleReleaseActivity.start(activity)
            }
        }
    }

    /**
     * 事件消息接收
     * [event]
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarsEvent(event: BalloonPageMusicPlayEvent) {
        // Pauses banner auto-scroll while music plays and restarts it when it stops; requireView
        // throws if the fragment has no view when the event arrives.
        if (event.isStart) {
            requireView().banner.pause()
        } else {
            requireView().banner.start()
        }
    }

    /**
     * 打开气球热聊
     */
    fun openBalloonCall() {
        //防止重复点击
        val currentTime = Date().time
        // Example: an accepted tap at 10000 ms followed by one at 11500 ms gives 1500, so the
        // second returns; a tap at 12100 ms gives 2100 and goes on. The stamp moves only on
        // accepted taps.
        if (currentTime - clickSendBalloon < 2000) {
            return
        }
        clickSendBalloon = currentTime
        // 未登录时不做处理
        if (UserInfoHelper.getInstance().token.isNullOrEmpty()) {
        } else {
            // Any sex other than 0, including null, opens the balloon list; sex 0 checks call
            // state with an empty target and type 2, and the answer comes back in
            // loadTargetCallStateSuccess.
            if (UserInfoHelper.getInstance().user.sex != 0) {
                DriftBalloonListActivity.start(activity)
            } else {
                telephonePresenter.loadTargetCallState("", 2)
            }
        }
    }

    /**
     * 首页顶部的banner
     */
    override fun onHomeTopUserListSuccess(bean: HomeTopBean) {
        // Each success adds another page listener to the same banner.
        requireView().banner.addPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // If the reported position equals the stored one, the method returns before
                // assigning; otherwise the new position is stored.
                currentBannerPositoin = if (currentBannerPositoin == position) {
                    return
                } else {
                    position
                }

            }

            override fun onPageSelected(position: Int) {
            }
        })
        requireView().banner.setBannerPageClickListener { view, position -> //page 点击事件
            Log.i("AAA", "setBannerPageClickListener: $position")
            // The click position indexes directly into balloonUserList, the same list given to
            // setPages.
            val userBean = bean.balloonUserList[position]
            UserDetailActivity.start(activity, userBean.userToken)
        }
        // Sets the auto-advance delay to 5000 and the switch duration to 1500 before the pages are
        // set and scrolling starts.
        requireView().banner.setDelayedTime(5000)
        requireView().banner.setDuration(1500)
        //当ViewPager自动滚动的时候是否显示indicator指示示图
        requireView().banner.setIndicatorVisible(false)
        requireView().banner.setPages(
            bean.balloonUserList
        ) { BalloonBannerViewHolder() }
        requireView().banner.start()
    }

    /**
     * 首页动态数据success
     */
    override fun onDynamicListSuccess(bean: HomeDateBean) {
    }

    override fun loadMusicListSuccess(list: List<MusicBean>) {
    }

    override fun loadTrueWordSListSuccess(list: MutableList<TureWordsBean>) {
    }

    override fun loadTargetCallStateSuccess(bean: TelephoneCallState) {
        // Status 0 is the only branch that goes on toward a call; 1, 3 and 2 only show a message.
        when (bean.from_status) {
            0 -> {
                //0：没有处于通话状态
                if (UserInfoHelper.getInstance().user.sex != null
                    && UserInfoHelper.getInstance().user.sex == 0 && bean.fromthereFreeCall != 1
                ) {
                    if (UserInfoHelper.getInstance().user.balanceCoin!! < 6) {
                        showToast("漂流气球需余额高于6金币才可使用")
                        //跳转支付页面
                        if (UserInfoHelper.getInstance().user.vipstate == 0) {
                            VipAndCoinPayActivity.start(activity)
                        } else {
                            NewPayActivity.start(activity, 0)//金币
                        }
                        return
                    }
                }
                // Without a channel number no call is set up and no message is shown.
                if (bean.voiceChannel.isNullOrEmpty()) {//频道号
                    return
                }
                accountBean = CallAccountBean().apply {
                    this.fromUser = UserInfoHelper.getInstance().user.balloonUser
                }
                accountBean?.voiceChannel = bean.voiceChannel
                accountBean?.isHaveFreeTime = bean.fromthereFreeCall == 1
                accountBean?.callType = 1 //1表示的是气球
                // Asks for an RTM token for this channel with openWay 0; loadRTMTokenSuccess then
                // starts the call using accountBean.
                telephonePresenter.loadRTMToken(bean.voiceChannel, 0)
            }
            1, 3 -> {
                //1、3：通话中
                showToast("您当前仍在通话中")
            }
            2 -> {//2：勿扰模式
                showToast("您已设置勿扰模式")
            }
        }
    }

    /**
     * Depends on accountBean being filled by the state check that came before it; if it was never
     * set, null is passed on to the call screen.
     */
    override fun loadRTMTokenSuccess(rtmToken: String, openWay: Int) {
        Log.i(
            "AAA",
            "accountBean: ------------------isHaveFreeTime=${accountBean?.isHaveFreeTime}"
        )
        NewCallActivity.start(
            activity,
            accountBean,//CallAccountBean
            rtmToken
        )
    }


    /**
     * 漂流瓶与漂流信件数量
     * [bean]
     */
    override fun loadOnlineInfoSuccess(bean: HomeOnlineInfoBean) {
        //漂流瓶与漂流小纸条数
        requireView().tv_BottleNumber.text = "待实现" + bean.toAchieveWishingNumber + "个"
        // Each counter is placed between a fixed prefix and suffix text.
        requireView().tv_lettleNumber.text = "今剩" + bean.numberOfDriftingLetters + "次"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in init, so the default bus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Call-state, answer and deduction callbacks have no action on this screen.
     */
    override fun changeCallStateSuccess(bean: ChatHaveFreeBean) {
    }

    override fun cancelCallStateSuccess(data: BaseBean, needDestory: Boolean) {
    }

    override fun answerCallSuccess(bean: ChatHaveFreeBean) {
    }

    override fun uCSChannelSuccess(bean: UCSBChannelBean) {
        TODO("Not yet implemented")
    }

    override fun deductCallMoneySuccess(data: BaseBean) {

    }

    override fun answerNewCallSuccess(bean: UCSBChannelBean) {
        TODO("Not yet implemented")
    }

    override fun lateststatusSuccess(data: LateststatusBean) {
        TODO("Not yet implemented")
    }

    override fun registerOrLoginSuccess(data: NewLoginBean?) {
        TODO("Not yet implemented")
    }

    override fun getGiftSuccess(data: BaseGiftBean) {
        TODO("Not yet implemented")
    }

    override fun sendGiftSuccess(bean: UCSBChannelBean) {
        TODO("Not yet implemented")
    }


}

/*
 * Shows another user's profile, fetched by the token passed through start(): a photo banner, a
 * voice introduction that plays when the profile loads, a short post list, and buttons for chat,
 * liking, secret crush, gifts, calls and reporting. Three presenters are attached in initView and
 * detached in onDestroy. UserInfoPresenter loads the profile and call state, NewDynamicPresenter
 * loads posts, and HeartPresenter handles chat and crush actions, each reporting back through the
 * View callbacks below. Every action that changes the relationship ends by calling
 * loadTargetUserInfo again. onLoadTargetUserSuccess must therefore tolerate running several times
 * on the same screen.
 */
package com.evtazo.evtazo.ui.user

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.BalloonUserBean
import com.evtazo.evtazo.bean.CallAccountBean
import com.evtazo.evtazo.bean.DynamicCommentListBean
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.bean.TargetUserBean
import com.evtazo.evtazo.bean.TelephoneCallState
import com.evtazo.evtazo.bean.UserDynamicBean
import com.evtazo.evtazo.bean.UserInfoWrapperBean
import com.evtazo.evtazo.bean.UserPhotoListBean
import com.evtazo.evtazo.event.JumpConfessioinEvent
import com.evtazo.evtazo.event.SendBalloonEvent
import com.evtazo.evtazo.manager.MediaManager
import com.evtazo.evtazo.ui.activity.CallInviteActivity
import com.evtazo.evtazo.ui.chat.NewChatActivity
import com.evtazo.evtazo.ui.heart.HeartContract
import com.evtazo.evtazo.ui.heart.HeartPresenter
import com.evtazo.evtazo.ui.heart.HiddenLoveSuccessDialog
import com.evtazo.evtazo.ui.home.dynamic.NewDynamicContract
import com.evtazo.evtazo.ui.home.dynamic.NewDynamicPresenter
import com.evtazo.evtazo.ui.home.dynamic.PhotoListDialog
import com.evtazo.evtazo.ui.home.dynamic.list.DynamicListActivity
import com.evtazo.evtazo.ui.home.dynamic.list.DynamicListAdapter
import com.evtazo.evtazo.ui.mine.UserInfoContract
import com.evtazo.evtazo.ui.mine.UserInfoPresenter
import com.evtazo.evtazo.ui.mine.report.ReportActivity
import com.evtazo.evtazo.ui.mine.wallet.gift.GiftBoxListAdapter
import com.evtazo.evtazo.ui.mine.wallet.gift.send.SendGiftActivity
import com.evtazo.evtazo.ui.telephone.NewCallActivity
import com.evtazo.evtazo.ui.with_pay.balloon_pay.BalloonPayActivity
import com.evtazo.evtazo.ui.with_pay.newpay.NewPayActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.CallDataUtil
import com.evtazo.evtazo.utils.TimeUtil
import com.evtazo.evtazo.utils.ToolUtil
import com.solsazo.R
import kotlinx.android.synthetic.main.activity_user_detail.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for three presenters at once and as the completion listener for the voice clip
 * that MediaManager plays.
 */
class UserDetailActivity : BaseActivity(), View.OnClickListener, UserInfoContract.View, NewDynamicContract.View, MediaPlayer.OnCompletionListener, HeartContract.View {

    /**
     * Null until the first profile load succeeds. Click handlers that need it return early while
     * it is null.
     */
    private var targetUser: TargetUserBean? = null

    /**
     * isPlaying and isPlayEnd together form the playback state. Playing means isPlaying is true.
     * Paused means both are false. Finished or released means isPlayEnd is true, so the next play
     * request starts over.
     */
    private var isPlaying = false
    /**
     * Only set from the intent extra. Reloads, reporting and the post list all reuse it.
     */
    private lateinit var targetToken: String
    private lateinit var mAdapter: DynamicListAdapter


    override fun getLayoutId(): Int {
        return R.layout.activity_user_detail
    }

    /**
     * Returning null means the base class manages no presenter, so this activity attaches and
     * detaches its own three presenters.
     */
    override fun getPresenter(): RPresenter<*>? {
        return null
    }

    // Renamed getter so it does not clash with the inherited getPresenter()
    @get:JvmName("getPresenter_2")
    val presenter: UserInfoPresenter by lazy {
        UserInfoPresenter()
    }
    val dynamicPresenter: NewDynamicPresenter by lazy {
        NewDynamicPresenter()
    }
    val heartPresenter: HeartPresenter by lazy {
        HeartPresenter()
    }

    /**
     * Presenters are attached before the first request so the profile callback has a view to
     * reach.
     */
    override fun initView() {
        setTransparencyStatusBar()

        presenter.attachView(this)
        dynamicPresenter.attachView(this)
        heartPresenter.attachView(this)
        // If the extra is missing, initView stops here, so no request is sent and no click
        // listeners are wired. Callers should open this screen through start().
        targetToken = intent.getStringExtra("targetToken") ?: return
        presenter.loadTargetUserInfo(targetToken)

        img_back.setOnClickListener(this)
        tv_userDynamic.setOnClickListener(this)
        tv_userInfo.setOnClickListener(this)
        tv_seeAll.setOnClickListener(this)
        img_soundPlay.setOnClickListener(this)
        img_report.setOnClickListener(this)
        tv_privateChat.setOnClickListener(this)
        tv_toConfession.setOnClickListener(this)
        tv_hiddenLove.setOnClickListener(this)
        ll_call.setOnClickListener(this)

        // Nested scrolling is disabled so the list scrolls with the surrounding page instead of on
        // its own.
        rv_dynamic.layoutManager = LinearLayoutManager(this)
        mAdapter = DynamicListAdapter(showBalloon = false)
        rv_dynamic.adapter = mAdapter
        rv_dynamic.isNestedScrollingEnabled = false
        rv_dynamic.setHasFixedSize(true)
        // Tapping a picture in a post opens a photo dialog at the tapped index, passing the whole
        // picture list as arguments.
        mAdapter.mListener = object : DynamicListAdapter.OnClickChildImgListener {

            override fun onClickChild(list: ArrayList<String>, position: Int) {
                val photoListDialog = PhotoListDialog()
                val bundle = Bundle()
                bundle.putStringArrayList("photoList", list)
                bundle.putInt("position", position)
                photoListDialog.arguments = bundle
                photoListDialog.showDialog(supportFragmentManager, "photolist")
            }

        }
        // Only the balloon button inside a post reacts. It opens the balloon payment for that
        // post's author.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == com.eryuyin.lovers.R.id.img_sendBalloon) {
                val bean = mAdapter.data[position] as UserDynamicBean
                BalloonPayActivity.start(this, bean.userToken)
            }
        }


    }


    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.img_back -> {
                finish()
            }
            com.eryuyin.lovers.R.id.img_soundPlay -> {
                // The voice button toggles the same clip through playMusic, so one tap pauses and
                // the next tap resumes.
                if (targetUser?.balloonUser?.personalIntroduction?.isNotEmpty() == true) {
                    playMusic("http://media-cdn.example/${targetUser?.balloonUser?.personalIntroduction!!}")
                }
            }
            // The two tabs swap highlight colour and size, and show either the post section with
            // "see all" or the info section.
            com.eryuyin.lovers.R.id.tv_userDynamic -> {
                tv_userDynamic.setTextColor(0xfffe629e.toInt())
                tv_userDynamic.textSize = 24f
                tv_userInfo.setTextColor(0xff666666.toInt())
                tv_userInfo.textSize = 16f
                ll_dynamic.visibility = View.VISIBLE
                tv_seeAll.visibility = View.VISIBLE
                ll_userInfoLayout.visibility = View.GONE
            }
            com.eryuyin.lovers.R.id.tv_userInfo -> {
                tv_userInfo.setTextColor(0xfffe629e.toInt())
                tv_userInfo.textSize = 24f
                tv_userDynamic.setTextColor(0xff666666.toInt())
                tv_userDynamic.textSize = 16f
                ll_dynamic.visibility = View.GONE
                tv_seeAll.visibility = View.GONE
                ll_userInfoLayout.visibility = View.VISIBLE
            }
            com.eryuyin.lovers.R.id.tv_seeAll -> {
                if (targetUser == null) {
                    return
                }
                // A non-VIP viewer without a mutual like (havaLove 0) is sent to the pay page with
                // type 1. Anyone else gets the full post list for this user.
                if (UserInfoHelper.getInstance().user.vipstate == 0 && targetUser!!.havaLove == 0) {
                    NewPayActivity.start(this, 1)
                } else {
                    DynamicListActivity.start(this, 3, 1, targetToken)
                }
            }
            com.eryuyin.lovers.R.id.ll_call -> {
                if (targetUser == null) {
                    return
                }
                callPhone()
            }
            com.eryuyin.lovers.R.id.tv_privateChat -> {
                if (targetUser == null) {
                    return
                }
                heartPresenter.startPrivateChat(targetUser!!.balloonUser)
            }
            com.eryuyin.lovers.R.id.tv_toConfession -> {
                if (targetUser == null) {
                    return
                }
                // Without a like, this button starts a balloon payment. Once havaLove is nonzero,
                // it places a call instead.
                if (targetUser!!.havaLove == 0) {
                    BalloonPayActivity.start(this, targetUser!!.balloonUser.userToken)
                } else {
                    callPhone()
                }
            }
            com.eryuyin.lovers.R.id.tv_hiddenLove -> {
                if (targetUser == null) {
                    return
                }
                // When havaLove is nonzero, this button reads "礼物" and opens the gifts for this user.
                if (targetUser!!.havaLove == 0) {
                    // With no secret crush yet (havaSecret 0), this sets one. Otherwise it calls
                    // deleteChatItem with type 1, whose success toast reports the crush as
                    // cancelled.
                    if (targetUser?.havaSecret == 0) {
                        heartPresenter.hiddenLoveTo(targetUser!!.balloonUser.userToken, 0)
                    } else {
                        heartPresenter.deleteChatItem(targetToken, 1)
                    }
                } else SendGiftActivity.start(this, targetUser!!.balloonUser)
            }
            com.eryuyin.lovers.R.id.img_report -> {
                ReportActivity.start(this, targetToken)
            }
        }
    }

    /**
     * Decides between rejoining a running call, refusing, or asking the server whether the target
     * can be called. The answer arrives in loadTargetCallStateSuccess.
     */
    private fun callPhone() {
        if (targetUser == null) {
            return
        }
        // When already joined, state 0 reopens the call screen only if the stored call account is
        // an active call. Any other state 0 case, and state 1, show a toast.
        if (CallDataUtil.getInstance().isJoin) {
            if (CallDataUtil.getInstance().joinCallState == 0) {
                if (CallDataUtil.getInstance().callAccountBean.isInitiativeCall || CallDataUtil.getInstance().callAccountBean.isPassivityCall) {
                    val intent = Intent(this, NewCallActivity::class.java)
                    startActivity(intent)
                } else {
                    showToast("您当前正在进行通话，请先退出通话再进行呼叫")
                }
            } else if (CallDataUtil.getInstance().joinCallState == 1) {
                showToast("您当前正在房间内，请先退出房间再进行呼叫")
            }
        } else {
            // A viewer with sex 0 needs more coins than the per-minute price. For example, balance
            // 30 against callDuration 30 is refused and opens the pay page with type 0.
            if (UserInfoHelper.getInstance().user.sex == 0 && UserInfoHelper.getInstance().user.balanceCoin <= targetUser!!.balloonUser.callDuration!!) {
                showToast("余额不足，请先充值")
                NewPayActivity.start(this, 0)
                return
            }
            presenter.loadTargetCallState(targetUser!!.balloonUser.userToken, 1)
        }

    }


    /**
     * Tap handling for the intro clip. Playing pauses it. A finished or released clip restarts
     * from the beginning. A paused clip resumes.
     */
    private fun playMusic(path: String) {
        Log.i("AAA", "path=" + path)
        if (ToolUtil.StringIsNull(path)) {
            return
        }
        if (isPlaying) {
            MediaManager.pause()
            isPlaying =false
        }else{
            // release() before playSound drops any earlier player, so only one clip is held at a
            // time.
            if (isPlayEnd){
                MediaManager.release()
                MediaManager.playSound(path, this)
                isPlaying =true
                isPlayEnd = false
            }else{
                MediaManager.resume()
                isPlaying =true
            }
        }
    }

    /**
     * Runs on the first load and again after each reload triggered by crush, delete or balloon
     * events. That is why the banner listener is guarded and the counter reads a field.
     */
    override fun onLoadTargetUserSuccess(bean: TargetUserBean) {
        targetUser = bean
        // Fetches page 1 with 10 items for this user's token. The result is trimmed in
        // onDynamicListSuccess.
        dynamicPresenter.loadDynamicList(1, 10, 3, 0, targetToken)
        if (targetUser != null && targetUser?.balloonUser?.personalIntroduction?.isNotEmpty() == true) {
            playMusic("http://media-cdn.example/${targetUser!!.balloonUser.personalIntroduction!!}")
        }
        // The action bar and call entry are hidden when viewer and target share the same sex
        // value.
        ll_actionBar.visibility = if (UserInfoHelper.getInstance().user.sex == targetUser!!.balloonUser.sex) View.GONE else View.VISIBLE
        ll_call.visibility = if (UserInfoHelper.getInstance().user.sex == targetUser!!.balloonUser.sex) View.GONE else View.VISIBLE
        img_bigCall.visibility = if (bean.balloonUser.sex == 0) View.VISIBLE else View.GONE
        ll_sheCall.visibility = if (bean.balloonUser.sex == 0) View.GONE else View.VISIBLE
        // Button labels follow the relationship. Without a like, they show the like and crush
        // texts, with a check mark once a crush exists. With a like, they show call and gift
        // texts, matching the branches in onClick.
        if (bean.havaLove == 0) {
            tv_toConfession.setText(if ((bean.balloonUser.sex == 0)) "喜欢他" else "喜欢她")
            if (bean.havaSecret == 0) {
                tv_hiddenLove.setText("暗恋")
            } else {
                tv_hiddenLove.setText("✓")
            }
        } else {
            tv_toConfession.setText("立即通话")
            tv_hiddenLove.setText("礼物")
        }
        // The main photo is inserted in front of the album photos. For example, 4 album photos
        // give a banner of 5 and a counter of "1/5".
        val photoList = bean.userPhotoList.toMutableList()
        val bean1 = UserPhotoListBean()
        bean1.photoAddress = bean.balloonUser.firstPhoto
        bean1.userToken = bean.balloonUser.userToken
        bean1.isSecret = 0
        photoList.add(0, bean1)
        tv_imgCount.text = "${oldPoint}/${photoList.size}"
        bannerPhotoCount = photoList.size
        // Added only once, because the profile reloads. The listener reads bannerPhotoCount, so
        // after a reload it still shows the latest total.
        if (!pageListenerAdded) banner.addPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The page index is zero-based and the counter is one-based. Scrolling to position
                // 2 of 5 shows "3/5". Repeated scroll callbacks on the same page are skipped.
                if (oldPoint == position + 1) {
                    return
                }
                oldPoint = position + 1
                tv_imgCount.text = "${oldPoint}/${bannerPhotoCount}"
            }

            override fun onPageSelected(position: Int) {

            }

        })
        pageListenerAdded = true
        //设置数据，也可以调用banner提供的方法,一次性设置数据
        banner.setPages(photoList) {
            // Each banner page gets the relationship flag, so a page can render differently
            // depending on havaLove.
            PhotoListViewHolder(bean.havaLove)
        }
        banner.start()

        tv_soundStyle.text = bean.balloonUser.personalIntroductionTypeText
        val userT = bean.balloonUser
        tv_nickName.text = "${userT.nickname}"
        tv_vipMark.visibility = if (userT.vipstate == 1) View.VISIBLE else View.GONE
        tv_age.text = "${if (userT.sex == 0) "♂" else "♀"} ${TimeUtil.getAge(userT.dateOfBirth)}"
        tv_age.setBackgroundResource(if (userT.sex == 0) R.drawable.bg_round_100r_6fb2f9 else R.drawable.bg_round_100r_fd94bc)
        tv_astro.text = "${userT.constellation}"
        tv_job.text = "${userT.professional}"
        tv_address.text = "${userT.city}"
        tv_callPrice.text = "${userT.callDuration}金币/分钟"
        tv_callMoney.text = "${userT.callDuration}金币"
        tv_signature.text = "${userT.signature}"
        tv_callPrice.visibility = if (userT.sex == 0) View.GONE else View.VISIBLE

        val hLoveSize = bean.secretloveuserlist.size
        for (index in 0..(if (hLoveSize >= 3) 2 else hLoveSize - 1)) {
            (ll_hinddenLoveNum.getChildAt(index) as ImageView)
        }

        // The counters show the full list size with a plus sign, for example "7+", whatever number
        // of avatar slots the layout holds.
        tv_hloveNum.text = "${bean.secretloveuserlist.size}+"

        val pLoveSize = bean.privateletteruserlist.size
        for (index in 0..(if (pLoveSize >= 3) 2 else pLoveSize - 1)) {
            (ll_pchat.getChildAt(index) as ImageView)
        }
        tv_pchatNum.text = "${bean.privateletteruserlist.size}+"

        tv_lookTitle.text = "查看${if (bean.balloonUser.sex == 0) "他" else "她"}的人"

        val lookSize = bean.seeuserlist.size
        for (index in 0 until lookSize) {
            if (index > 2) {
                break
            }
            (ll_look.getChildAt(index) as ImageView)
            Log.i("AAA", " bean.: index=" + index + " beanuser=" + bean.seeuserlist[index])
        }
        tv_lookNum.text = "${bean.seeuserlist.size}+"

        // Received gifts are shown in a fresh three-column grid adapter on every load.
        val adapter = GiftBoxListAdapter()
        rl_giftList.layoutManager = GridLayoutManager(this, 3)
        rl_giftList.adapter = adapter
        adapter.setNewData(bean.receivedgiftlist)
    }

    override fun onLoadHeartrecommendResult(list: List<BalloonUserBean>) {

    }

    override fun onDynamicListSuccess(list: List<UserDynamicBean>) {
        val ds: ArrayList<UserDynamicBean> = list as ArrayList<UserDynamicBean>
        // Under the same non-VIP, no-like condition used by "see all", only the first post is
        // shown, followed by a privateMode placeholder item. Otherwise the whole page is shown.
        if (ds.isNotEmpty() && UserInfoHelper.getInstance().user.vipstate == 0 && targetUser!!.havaLove == 0) {
            val datas1 = ds.subList(0, 1)
            datas1.add(UserDynamicBean(privateMode = true))
            mAdapter.setNewData(datas1)
        } else {
            mAdapter.setNewData(ds)
        }

        // The empty view depends on what the adapter ends up holding, not on the raw server list.
        if (mAdapter.data.size == 0) {
            rv_dynamic.visibility = View.GONE
            ll_emptyView.visibility = View.VISIBLE
        } else {
            rv_dynamic.visibility = View.VISIBLE
            ll_emptyView.visibility = View.GONE
        }
    }

    override fun onSendCommentSuccess() {

    }

    override fun onDynamicCommentListSuccess(bean: DynamicCommentListBean) {

    }

    override fun onJobListSuccess(list: List<JobBean>) {

    }

    override fun onLoadUserInfoSuccess(wrapperBean: UserInfoWrapperBean) {

    }

    override fun updataUserInfoSuccess() {

    }

    override fun onCLickGoodSuccess(isGood: Int) {

    }

    override fun loadTargetCallStateSuccess(bean: TelephoneCallState) {
        // The invite opens only when both sides report status 0. Any other combination does
        // nothing here.
        if (bean.from_status == 0 && bean.to_status == 0) {
            val bean1 = CallAccountBean()
            bean1.fromUser = UserInfoHelper.getInstance().user.balloonUser
            bean1.toUser = targetUser!!.balloonUser
            bean1.callType = 0
            bean1.voiceChannel = bean.voiceChannel
            // A value of 1 from the server marks that free call time is available for this call.
            bean1.isHaveFreeTime = bean.fromthereFreeCall == 1
            CallInviteActivity.start(this, bean1)
        }

    }

    override fun onReleaseDynamicSuccess() {

    }

    override fun onReleaseDynamicFailed() {

    }

    override fun deleteDynamicSuccess() {

    }

    override fun onStartPrivateChatSuccess(bean: BalloonUserBean) {
        NewChatActivity.start(this, bean.userToken, bean.userid, bean.nickname)
    }

    /**
     * Marks the clip as finished, so the next tap restarts it instead of resuming.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        isPlayEnd =true
        isPlaying =false
    }

    /**
     * Leaving the screen releases the player and sets the finished state, so returning and tapping
     * plays from the start.
     */
    override fun onPause() {
        super.onPause()
        MediaManager.release()
        isPlaying =false
        isPlayEnd = true
    }

    private var isPlayEnd = true

    /**
     * One-based index of the visible banner page. It starts at 1 to match the main photo.
     */
    var oldPoint = 1

    /**
     * Total banner pages from the latest load, read by the single page listener.
     */
    private var bannerPhotoCount = 0
    private var pageListenerAdded = false

    /**
     * After a crush is set, shows the success dialog and reloads the profile so the button shows
     * the check mark.
     */
    override fun onHindenLoveSuccess(type: Int) {
        HiddenLoveSuccessDialog().showDialog(supportFragmentManager, "")
        presenter.loadTargetUserInfo(targetToken)
    }

    /**
     * The parameter shadows the field, so this.targetToken is used to reload the profile being
     * viewed.
     */
    override fun onDeleteChatSuccess(targetToken: String, type: Int) {
        showToast("取消暗恋成功")
        presenter.loadTargetUserInfo(this.targetToken)
    }

    /**
     * Detaches each presenter only if it is still attached, so late responses stop reaching this
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null){
            if (presenter.isViewAttached){
                presenter.detachView()
            }
        }

        if (heartPresenter != null){
            if (heartPresenter.isViewAttached){
                heartPresenter.detachView()
            }
        }

        if (dynamicPresenter != null){
            if (dynamicPresenter.isViewAttached){
                dynamicPresenter.detachView()
            }
        }
    }

    /**
     * When a SendBalloonEvent is delivered, the profile is reloaded on the main thread so the
     * relationship-dependent labels and banner refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendBalloon(event: SendBalloonEvent) {
        presenter.loadTargetUserInfo(targetToken)
    }

    /**
     * A JumpConfessioinEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpConfessioinEvent(event: JumpConfessioinEvent) {
        finish()
    }

    companion object {
        /**
         * The token is required. initView reads it from the "targetToken" extra, and a null
         * context starts nothing.
         */
        fun start(context: Context?, targetToken: String) {
            val intent = Intent(context, UserDetailActivity::class.java)
            intent.putExtra("targetToken", targetToken)
            context?.startActivity(intent)
        }
    }

}

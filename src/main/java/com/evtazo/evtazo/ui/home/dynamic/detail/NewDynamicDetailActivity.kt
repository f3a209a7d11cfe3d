/*
 * Shows one dynamic post in full with its paged comment list below it. The post arrives as a
 * Serializable extra set by start, and initListView turns it into a header view above the
 * comments. loadListData asks NewDynamicPresenter for comment pages by the post's id, and the
 * presenter answers through the contract callbacks. onDynamicCommentListSuccess feeds pages to the
 * base list and sets the like icon, onCLickGoodSuccess updates the like count, and
 * onSendCommentSuccess bumps the comment count and refreshes. Voice playback goes through
 * MediaManager, and map remembers the last started clip so one clip stops another and onDestroy
 * can release the player.
 */
package com.evtazo.evtazo.ui.home.dynamic.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evtazo.evtazo.base.BaseListActivity
import com.evtazo.evtazo.base.RPresenter
import com.evtazo.evtazo.bean.DynamicCommentBean
import com.evtazo.evtazo.bean.DynamicCommentListBean
import com.evtazo.evtazo.bean.SendCommentBean
import com.evtazo.evtazo.bean.UserDynamicBean
import com.evtazo.evtazo.manager.MediaManager
import com.evtazo.evtazo.ui.dialog.InputDialog
import com.evtazo.evtazo.ui.home.dynamic.NewDynamicContract
import com.evtazo.evtazo.ui.home.dynamic.NewDynamicPresenter
import com.evtazo.evtazo.ui.home.dynamic.PhotoListDialog
import com.evtazo.evtazo.ui.mine.report.ReportActivity
import com.evtazo.evtazo.ui.user.UserDetailActivity
import com.evtazo.evtazo.ui.with_pay.balloon_pay.BalloonPayActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.TimeUtil
import com.evtazo.evtazo.utils.ToolUtil
import com.evtazo.evtazo.utils.WindowManagerUtil
import com.evtazo.evtazo.utils.extendfunction.setProtectClickListener
import com.solsazo.R
import com.nex3z.flowlayout.FlowLayout

import java.io.IOException

import kotlinx.android.synthetic.main.activity_dynamic_detail_new.*

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import pl.droidsonroids.gif.MultiCallback

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Acts as the list screen, the presenter's view and the click and permission callback target at
 * once. initListView calls commentAdapter.addHeaderView, so bindAdapter must already have assigned
 * commentAdapter before initListView runs.
 */
class NewDynamicDetailActivity : BaseListActivity<DynamicCommentBean>(), View.OnClickListener,
        NewDynamicContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Created on first use; getPresenter hands this same instance to the base class, and
     * initListView attaches it before any request is made.
     */
    val presenter: NewDynamicPresenter by lazy { NewDynamicPresenter() }
    lateinit var commentAdapter: DynamicCommentListAdapter
    /**
     * Screen width in pixels, read once and reused to size the photo area for one or four photos.
     */
    private val width: Int by lazy { WindowManagerUtil.getInstance(this).width }

    /**
     * Assigned in initListView from the Intent extra, then read by loadListData, onClick and the
     * comment dialog for the post id, author token and nickname.
     */
    private lateinit var dynamicBean: UserDynamicBean
    /**
     * 1 means the current user has liked the post. onClick sends the opposite value, so isZan 1
     * sends 0 and anything else sends 1.
     */
    private var isZan = 0

    // 加载声音用的
    internal var multiCallback = MultiCallback()
    /**
     * Holds at most one entry, under the key "drawable": the GifDrawable of the clip most recently
     * started. onDestroy uses its presence to decide whether to release the player.
     */
    private val map: HashMap<String, Any> by lazy { HashMap<String, Any>() }

    /**
     * Header views kept as fields because the presenter callbacks update them after initListView
     * has finished.
     */
    lateinit var img_isGood: ImageView
    lateinit var tv_good: TextView
    lateinit var tv_commentNum: TextView

    companion object {

        /**
         * The bean must be Serializable, because initListView reads it back with
         * getSerializableExtra under the same "dataBean" key. A null context makes the call do
         * nothing.
         */
        fun start(context: Context?, dataBean: UserDynamicBean) {
            val intent = Intent(context, NewDynamicDetailActivity::class.java)
            intent.putExtra("dataBean", dataBean)
            context?.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {

        return R.layout.activity_dynamic_detail_new
    }

    override fun initListView() {

        tv_title.text = "详情"
        img_back.setOnClickListener(this)

        ll_sendComment.setOnClickListener(this)

        // The toolbar's right button becomes the report entry, and it passes the post author's
        // userToken to ReportActivity.
        tv_rightBtn.visibility = View.VISIBLE
        tv_rightBtn.text = "举报"
        tv_rightBtn.textSize = 14f
        tv_rightBtn.setTextColor(Color.BLACK)
        tv_rightBtn.setPadding(10, 5, 20, 5)
        tv_rightBtn.setProtectClickListener {
            ReportActivity.start(this@NewDynamicDetailActivity, dynamicBean.userToken)
        }

        presenter.attachView(this)

        // Without the extra, the method returns here, so no header is added and no post field is
        // filled.
        val serializableExtra = intent.getSerializableExtra("dataBean") ?: return

        dynamicBean = serializableExtra as UserDynamicBean

        // Inflated with rl_recycler only to get matching layout params (attach is false). The
        // adapter then owns it as a header, so it scrolls together with the comments.
        val view = LayoutInflater.from(this).inflate(R.layout.head_dynamic_content,
                rl_recycler, false)
        commentAdapter.addHeaderView(view)

        val ll_good = view.findViewById<LinearLayout>(R.id.ll_good)
        val img_share = view.findViewById<ImageView>(R.id.img_share)

        val img_user = view.findViewById<ImageView>(R.id.img_userHead)
        val img_sendBalloon = view.findViewById<ImageView>(R.id.img_sendBalloon)
        img_isGood = view.findViewById<ImageView>(R.id.img_isGood)
        val tv_userName = view.findViewById<TextView>(R.id.tv_userName)
        val tv_sex = view.findViewById<TextView>(R.id.tv_age)
        val tv_time = view.findViewById<TextView>(R.id.tv_sendTime)
        val tv_content = view.findViewById<TextView>(R.id.tv_contentText)
        val rl_photoLayout = view.findViewById<RecyclerView>(R.id.rl_photoLayout)
        val item_dynamic_flow = view.findViewById<FlowLayout>(R.id.item_dynamic_flow)
        val tv_communityName = view.findViewById<TextView>(R.id.tv_newUserMark)
        tv_commentNum = view.findViewById(R.id.tv_commentNum)
        tv_good = view.findViewById(R.id.tv_good)

        val sex = UserInfoHelper.getInstance().user.sex
        // The balloon button is shown only when the author's sex differs from the current user's;
        // for example, user 0 and author 1 shows it, while both 0 hides it.
        val balloonChecked = dynamicBean.sex != sex
        img_sendBalloon.visibility = if (balloonChecked)
            View.VISIBLE
        else
            View.GONE

        img_user.setOnClickListener(this)
        img_sendBalloon.setOnClickListener(this)
        ll_good.setOnClickListener(this)
        img_share.setOnClickListener(this)

        tv_userName.text = dynamicBean.nickname
        // Sex 0 gives the ♂ sign and the blue background below; any other value gives ♀ and the
        // pink one. The age comes from dateOfBirth.
        tv_sex.text = (if (dynamicBean.sex == 0) "♂" else "♀") + " " + TimeUtil.getAge(dynamicBean.dateOfBirth)
        tv_sex.setBackgroundResource(if (dynamicBean.sex == 0)
            R.drawable.bg_round_100r_6fb2f9
        else
            R.drawable.bg_round_100r_fd94bc)
        // createtime is in seconds; multiplying by 1000L makes the product a Long in milliseconds,
        // so large timestamps don't overflow Int.
        tv_time.text = "${TimeUtil.getTimeText(dynamicBean.createtime * 1000L)}"
        // Each of the text, photo and voice sections is hidden when its field is null or empty, so
        // the header shrinks to what the post has.
        tv_content.visibility =
                if (dynamicBean.msg.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        rl_photoLayout.visibility = if (dynamicBean.dynamicPhoto.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        item_dynamic_flow.visibility = if (dynamicBean.dynamicVoice.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (!dynamicBean.msg.isNullOrEmpty()) {
            tv_content.text = dynamicBean.msg
        }

        if (!dynamicBean.dynamicPhoto.isNullOrEmpty()) {
            // dynamicPhoto is a comma-separated list of photo paths; its count picks the layout
            // below.
            val strList = dynamicBean.dynamicPhoto.split(",")
            val dynamicPhotoAdapter =
                    DynamicPhotoListAdapter(R.layout.item_dy_content, strList, this)
            // Tapping a photo opens PhotoListDialog with the whole list and the tapped index, so
            // the viewer can start at that photo.
            dynamicPhotoAdapter.setOnItemClickListener { adapter, view, position ->
                val photoListDialog = PhotoListDialog()
                val bundle = Bundle()
                bundle.putStringArrayList("photoList", java.util.ArrayList(strList))
                bundle.putInt("position", position)
                photoListDialog.arguments = bundle
                photoListDialog.showDialog(supportFragmentManager, "photolist")
            }
            // Nested scrolling is off so the photo grid inside the header doesn't scroll apart
            // from the outer comment list.
            rl_photoLayout.isNestedScrollingEnabled = false
            rl_photoLayout.setHasFixedSize(true)
            val layoutParams = rl_photoLayout.layoutParams
            // One photo takes a single column (screen width minus 25dp) times 2/3, rounded to
            // scale 0 by ToolUtil.divide; for example, 1080 px with 25dp as 75 px gives 1005 × 2 =
            // 2010, and 2010 / 3 = 670.
            if (strList.size == 1) {
                val height = ToolUtil.divide(((width - ToolUtil.dpToPx(this, 25f)) * 2).toString(), "3", 0).toInt()
                rl_photoLayout.layoutManager = LinearLayoutManager(this)
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.width = height
            } else if (strList.size == 4) {
                val height = ToolUtil.divide(((width - ToolUtil.dpToPx(this, 30f)) * 2).toString(), "3", 0).toInt()
                rl_photoLayout.layoutManager = GridLayoutManager(this, 2)
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.width = height
            } else {
                rl_photoLayout.layoutManager = GridLayoutManager(this, 3)
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            rl_photoLayout.adapter = dynamicPhotoAdapter
        }

        if (!dynamicBean.dynamicVoice.isNullOrEmpty()) {
            // Cleared first so the layout holds only the one voice chip built for this post.
            item_dynamic_flow.removeAllViews()
            item_dynamic_flow.addView(getAudioView(dynamicBean))
        }
        tv_communityName.text = dynamicBean.communityName

        tv_commentNum.text = dynamicBean.dynumber.toString()
        tv_good.text = dynamicBean.likenumber.toString()

    }

    override fun getPresenter(): RPresenter<*> {
        return presenter
    }

    override fun setMyEmptyView() {
    }

    /**
     * Keeps the adapter in commentAdapter so initListView can add the header and the base list can
     * show comment pages.
     */
    override fun bindAdapter(): BaseQuickAdapter<DynamicCommentBean, *> {
        commentAdapter = DynamicCommentListAdapter()
        return commentAdapter
    }

    override fun getRecyclerView(): RecyclerView {
        return rl_recycler
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return sl_swipe
    }

    override fun loadListData() {
        // mPageNum and mPageSize come from BaseListActivity; the post id picks which comments come
        // back.
        presenter.loadDynamicCommentList(mPageNum, mPageSize, dynamicBean.id)
    }

    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.img_back -> {
                finish()
            }
            R.id.img_userHead -> {
                UserDetailActivity.start(this, dynamicBean.userToken)
            }
            R.id.img_share -> {
                startToShare()
            }
            R.id.img_sendBalloon -> {
                BalloonPayActivity.start(this, dynamicBean.userToken)
            }
            R.id.ll_good -> {
                // Only a request is sent here; the icon and count change later in
                // onCLickGoodSuccess with the state the presenter returns.
                presenter.clickGood(dynamicBean.userToken, dynamicBean.id,
                        if (isZan == 1) 0 else 1)
            }

            R.id.ll_sendComment -> {
                openCommentDialog("")
            }
        }
    }

    /**
     * Blank input keeps the dialog open and shows a toast. Non-empty input builds a comment from
     * the current user to the post author, sends it, and closes the dialog without waiting for the
     * result.
     */
    private fun openCommentDialog(hint: String) {
        val dialog = InputDialog(this)
        dialog.show()
        dialog.etComment.hint = hint
        dialog.setOnClickListener(object : InputDialog.OnClickListener {
            override fun onClickListener(view: View?, string: String?) {
                val content = string
                if (!content.isNullOrEmpty()) {
                    val sendCommentBean = SendCommentBean()
                    sendCommentBean.content = content
                    sendCommentBean.fromUserNickname = UserInfoHelper.getInstance().user.nickname
                    sendCommentBean.fromUserToken = UserInfoHelper.getInstance().user.userToken
                    sendCommentBean.fromUserPhoto = UserInfoHelper.getInstance().user.firstPhoto
                    sendCommentBean.fromUserSex = UserInfoHelper.getInstance().user.sex
                    sendCommentBean.reply = 0 //评论
                    sendCommentBean.toUserToken = dynamicBean.userToken
                    sendCommentBean.toUserNickname = dynamicBean.nickname
                    sendCommentBean.dynamicId = dynamicBean.id

                    presenter.sendComment(sendCommentBean)
                    dialog.dismiss()
                } else {
                    showToast("请输入评论内容")
                }
            }
        })

    }

    /**
     * Builds the voice chip: the label shows dynamicVoiceLength followed by a double-quote
     * character, and the GIF is kept stopped while the clip is not playing.
     */
    private fun getAudioView(contentBeans: UserDynamicBean): View {
        val flowTime = contentBeans.dynamicVoiceLength
        val view = LayoutInflater.from(this).inflate(R.layout.item_flow, null)

        val item_flow_relative = view.findViewById<RelativeLayout>(R.id.item_flow_relative)
        val item_flow_voice_gif = view.findViewById<GifImageView>(R.id.item_flow_voice_gif)
        val item_flow_voice_time = view.findViewById<TextView>(R.id.item_flow_voice_time)
        item_flow_voice_time.text = "$flowTime\""


        var drawable: GifDrawable? = null
        // If the GIF can't be loaded, the IOException is printed and drawable stays null.
        try {
            drawable = GifDrawable(resources, R.mipmap.gif_audio)
            drawable.stop()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        item_flow_voice_gif.setImageDrawable(drawable)       //为Gifdrawble 设置回调
        // The GIF view is registered with multiCallback, the shared callback kept for loading
        // sounds.
        multiCallback.addView(item_flow_voice_gif)
        val finalDrawable = drawable

        finalDrawable!!.stop()
        item_flow_relative.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //播放音频的时候，停止另外一个音频
                if (!ToolUtil.mapIsNull(map) && map.containsKey("drawable")) {
                    val d = map["drawable"] as GifDrawable
                    if (d !== finalDrawable) {
                        d.reset()
                        MediaManager.release()
                        d.stop()
                    }
                }
                // A running GIF means this clip is playing, so the tap pauses both. Otherwise the
                // GIF restarts from its first frame and the sound starts.
                if (finalDrawable.isRunning) {
                    finalDrawable.stop()
                    MediaManager.pause()
                } else {
                    finalDrawable.reset()
                    MediaManager.playSound("http://images.example/${contentBeans.dynamicVoice}",
                            object : MediaPlayer.OnCompletionListener {
                                // When playback ends, the GIF stops and the player is released.
                                override fun onCompletion(mp: MediaPlayer) {
                                    finalDrawable.stop()
                                    MediaManager.release()
                                }
                            })
                    //播放的时候添加
                    map["drawable"] = finalDrawable
                }
            }
        })
        return view
    }

    /**
     * The count is raised locally by one rather than reloaded, for example 3 becomes 4.
     * authRefresh then reloads the comment list.
     */
    override fun onSendCommentSuccess() {
        val dynamic = dynamicBean.dynumber
        dynamicBean.dynumber = dynamic + 1
        tv_commentNum.text = (dynamic + 1).toString()
        authRefresh()
    }

    override fun onDynamicListSuccess(list: List<UserDynamicBean>) {
    }

    override fun onDynamicCommentListSuccess(bean: DynamicCommentListBean) {
        // The like state is refreshed from every page response, so the header icon follows the
        // server on each refresh.
        isZan = bean.isZan
        img_isGood.setImageResource(if (isZan == 1)
            R.drawable.icon_dynamic_good_on
        else
            R.drawable.icon_dynamic_good_off)
        // An empty first page is replaced by one bean flagged isEmptyType so the adapter can show
        // an empty row. Empty later pages are passed on as they are.
        if (mPageNum == 1) {
            if (bean.balloonCommunityDynamicCommentList.isNullOrEmpty()) {
                val list = ArrayList<DynamicCommentBean>()
                val bean = DynamicCommentBean()
                bean.isEmptyType = true
                list.add(bean)
                onSetLoadData(list)
            } else {
                onSetLoadData(bean.balloonCommunityDynamicCommentList)
            }
        } else {
            onSetLoadData(bean.balloonCommunityDynamicCommentList)
        }
        // Stops the pull-to-refresh spinner once the page has been handed to the list.
        sl_swipe.isRefreshing = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player only if some clip was started on this screen.
        if (map.containsKey("drawable")) MediaManager.release()
    }

    override fun onReleaseDynamicSuccess() {
    }

    override fun onReleaseDynamicFailed() {
    }

    override fun onCLickGoodSuccess(isGood: Int) {

        // isGood is the state the presenter confirmed, and it replaces isZan so the next tap sends
        // its opposite.
        isZan = isGood
        img_isGood.setImageResource(if (isZan == 1)
            R.drawable.icon_dynamic_good_on
        else
            R.drawable.icon_dynamic_good_off)
        // The bean's likenumber follows each change, so liking and unliking again shows the first count.
        if (isZan == 1) {
            tv_good.text = (++dynamicBean.likenumber).toString()
        } else {
            tv_good.text = (--dynamicBean.likenumber).toString()
        }
    }

    override fun deleteDynamicSuccess() {
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The settings dialog appears only when some permission was permanently denied; an
        // ordinary denial does nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //赋予的权限中有禁止的选项，弹出对话框跳转应用设置手动设置权限
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Request code 34 lets EasyPermissions call startToShare again after that request is granted.
     */
    @AfterPermissionGranted(34)
    private fun startToShare() {
    }
}

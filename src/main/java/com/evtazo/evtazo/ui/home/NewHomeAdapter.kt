/*
 * Renders a mixed home feed: type 1 rows show balloon users, and type 2 rows show user posts with
 * optional text, a nested photo grid and a voice clip. convert branches on the view type
 * registered in init. Photo taps leave through mListener, and voice taps play audio via
 * MediaManager while animating a GIF. All voice views share one map entry that remembers the GIF
 * last started, so starting another clip resets the earlier one and releases the player first.
 */
package com.evtazo.evtazo.ui.home

import android.media.MediaPlayer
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.BalloonUserBean
import com.evtazo.evtazo.bean.BaseListItem
import com.evtazo.evtazo.bean.UserDynamicBean
import com.evtazo.evtazo.ui.home.dynamic.detail.DynamicPhotoListAdapter
import com.evtazo.evtazo.ui.home.dynamic.list.DynamicListActivity
import com.evtazo.evtazo.ui.user.UserDetailActivity
import com.evtazo.evtazo.ui.with_pay.balloon_pay.BalloonPayActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.MeasureUtil
import com.evtazo.evtazo.utils.TimeUtil
import com.evtazo.evtazo.utils.ToolUtil
import com.evtazo.evtazo.utils.WindowManagerUtil
import com.evtazo.evtazo.manager.MediaManager
import com.nex3z.flowlayout.FlowLayout
import com.solsazo.R
import pl.droidsonroids.gif.MultiCallback

class NewHomeAdapter : BaseMultiItemQuickAdapter<BaseListItem, BaseViewHolder>(ArrayList()) {
    /**
     * Gets a fresh copy of the post's photo URLs and the tapped index; while it is null, photo
     * taps do nothing.
     */
    var mListener: OnClickChildImgListener? = null

    internal var multiCallback: MultiCallback = MultiCallback()//可以同时播放多个GIF

    /**
     * Screen width is computed on first use and reused for every photo grid width below.
     */
    private val width: Int by lazy { WindowManagerUtil.getInstance(mContext).width }

    /**
     * Holds, under the key "drawable", the GifDrawable of the clip last started; it is shared by
     * every voice view this adapter creates.
     */
    private val map: HashMap<String, Any> by lazy {
        HashMap<String, Any>()
    }

    /**
     * convert casts type 1 items to BalloonUserBean and type 2 items to UserDynamicBean, so each
     * item must report the matching type or the cast fails.
     */
    init {
        addItemType(1, R.layout.item_home_balloon_user)
        addItemType(2, R.layout.item_dynamic_new)
    }

    interface OnClickChildImgListener {
        fun onClickChild(onlineUrls: ArrayList<String>, pos: Int)
    }

    override fun convert(helper: BaseViewHolder, item: BaseListItem) {
        when (helper.itemViewType) {
            1 -> {
                val bean = item as BalloonUserBean
                val itemOut = helper.getView<LinearLayout>(R.id.ll_itemOut)
                // Items marked left get 12.5dp of left padding and the others 12.5dp of right
                // padding, so spacing sits on the item's outer side.
                if (bean.isLeft) {
                    itemOut.setPadding(MeasureUtil.dp2px(mContext, 12.5f), 0, 0, 0)
                } else {
                    itemOut.setPadding(0, 0, MeasureUtil.dp2px(mContext, 12.5f), 0)
                }
                val imgUserHead = helper.getView<ImageView>(R.id.img_userHead)

                helper.setText(com.eryuyin.lovers.R.id.tv_userName, bean.nickname)
                helper.setText(R.id.tv_balloonCount, "${bean.allBelove}次")
                // Same state-to-label mapping as the banner holder; unknown states show an empty
                // label.
                helper.setText(R.id.tv_userOLState, when (bean.state) {
                    0 -> "在线"
                    1 -> "忙碌"
                    2 -> "勿扰"
                    3 -> "房间中"
                    else -> ""
                })
            }
            2 -> {
                val bean = item as UserDynamicBean

                // Listeners are set again on every bind, so a recycled row opens the current
                // post's user rather than an earlier one.
                helper.getView<ImageView>(R.id.img_userHead).setOnClickListener {
                    UserDetailActivity.start(mContext, bean.userToken)
                }
                helper.getView<ImageView>(com.eryuyin.lovers.R.id.img_sendBalloon).setOnClickListener {
                    BalloonPayActivity.start(mContext, bean.userToken)
                }
                val sex = UserInfoHelper.getInstance().user.sex
                // setGone shows the view when its second argument is true, so the balloon button
                // appears when the viewer's sex is unknown or differs from the poster's. For
                // example, viewer 0 and poster 1 show it, while both 0 hide it.
                helper.setGone(com.eryuyin.lovers.R.id.img_sendBalloon, sex == null || sex != bean.sex)
                helper.setText(com.eryuyin.lovers.R.id.tv_userName, bean.nickname)
                // Sex 0 gets the male sign and the blue background, and any other value gets the
                // female sign and the pink background.
                helper.setText(com.eryuyin.lovers.R.id.tv_age, "${if (bean.sex == 0) "♂" else "♀"} ${TimeUtil.getAge(bean.dateOfBirth)}")
                helper.setBackgroundRes(com.eryuyin.lovers.R.id.tv_age, if (bean.sex == 0) R.drawable.bg_round_100r_6fb2f9 else R.drawable.bg_round_100r_fd94bc)
                // createtime is in seconds; multiplying by 1000L makes a Long of milliseconds, so
                // large second counts do not overflow Int.
                helper.setText(R.id.tv_sendTime, "${TimeUtil.getTimeText(bean.createtime * 1000L)}")

                // Each section is visible only when its data is non-empty, and this is set on
                // every bind so recycled rows drop sections left by earlier posts.
                helper.setGone(R.id.tv_contentText, !bean.msg.isNullOrEmpty())
                helper.setGone(R.id.rl_photoLayout, !bean.dynamicPhoto.isNullOrEmpty())
                helper.setGone(R.id.item_dynamic_flow, !bean.dynamicVoice.isNullOrEmpty())

                if (!bean.msg.isNullOrEmpty())
                    helper.setText(R.id.tv_contentText, bean.msg)

                //多图
                if (!bean.dynamicPhoto.isNullOrEmpty()) {
                    // dynamicPhoto holds comma-separated paths; "a.jpg,b.jpg" yields two entries,
                    // and a trailing comma would add an empty one.
                    val list = bean.dynamicPhoto.split(",")
                    val contentAdapter = DynamicPhotoListAdapter(R.layout.item_dy_content, list, mContext)
                    // The adapter's data is copied into a new ArrayList because the listener takes
                    // an ArrayList.
                    contentAdapter.setOnItemClickListener { _, _, i ->
                        val list = ArrayList<String>()
                        list.addAll(contentAdapter.data)
                        mListener?.onClickChild(list, i)
                    }

                    val rlPhotoLayout = helper.getView<RecyclerView>(R.id.rl_photoLayout)

                    // The inner grid does not scroll on its own, so the feed list handles all
                    // scrolling.
                    rlPhotoLayout.isNestedScrollingEnabled = false
                    rlPhotoLayout.setHasFixedSize(true)

                    val layoutParams = rlPhotoLayout.layoutParams
                    // One photo gets a single column two thirds of (width − 25dp) wide; e.g.
                    // 1080px width with 25dp = 75px gives (1005 × 2) / 3 = 670px. Four photos use
                    // a 2-column grid two thirds of (width − 30dp) wide, making a 2×2 block. Any
                    // other count uses 3 columns at full width.
                    when {
                        list.size == 1 -> {
                            val imgWidth =
                                    ToolUtil.divide(((width - ToolUtil.dpToPx(mContext, 25f)) * 2).toString(), "3", 0).toInt()
                            rlPhotoLayout.layoutManager = LinearLayoutManager(mContext)
                            //                        改变图片大小
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.width = imgWidth

                        }
                        list.size == 4 -> {
                            //4张图时
                            val imgWidth =
                                    ToolUtil.divide(((width - ToolUtil.dpToPx(mContext, 30f)) * 2).toString(), "3", 0).toInt()
                            rlPhotoLayout.layoutManager = GridLayoutManager(mContext, 2)
                            //                        改变图片大小
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.width = imgWidth
                        }
                        else -> {
                            rlPhotoLayout.layoutManager = GridLayoutManager(mContext, 3)
                            //                        改变图片大小
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                    rlPhotoLayout.adapter = contentAdapter
                }

                //语音
                if (!bean.dynamicVoice.isNullOrEmpty()) {
                    val itemDynamicFlow = helper.getView<FlowLayout>(R.id.item_dynamic_flow)
                    // Old clip views are cleared first so a recycled row shows only this post's
                    // clip.
                    itemDynamicFlow.removeAllViews()
                    itemDynamicFlow.addView(getAudioView(bean))
                }

                //社区标识
                helper.setText(R.id.tv_newUserMark, bean.communityName)
                helper.setText(R.id.tv_commentNum, bean.dynumber.toString())
                helper.setText(R.id.tv_good, bean.likenumber.toString())
                helper.getView<TextView>(R.id.tv_newUserMark).setOnClickListener {
                    DynamicListActivity.start(mContext, 0, bean.communityId, "")
                }

            }
        }
    }

    /**
     * 语音
     */
    private fun getAudioView (contentBeans: UserDynamicBean): View {
        // Builds one clip view: a duration label plus a GIF that animates while the clip plays.
        val audioTime = contentBeans.dynamicVoiceLength
        val audioView = LayoutInflater.from(mContext).inflate(R.layout.item_flow, null)
        val audio = audioView.findViewById<RelativeLayout>(R.id.item_flow_relative)
        val gifView = audioView.findViewById<pl.droidsonroids.gif.GifImageView>(R.id.item_flow_voice_gif)
        // Shows the length followed by a double-quote mark, e.g. 12 becomes 12".
        audioView.findViewById<TextView>(R.id.item_flow_voice_time).text = "${audioTime}\""
        var gifDrawable: pl.droidsonroids.gif.GifDrawable? = null
        // The GIF is stopped right after loading so it rests on a still frame until tapped.
        try {
            gifDrawable = pl.droidsonroids.gif.GifDrawable(mContext.resources, R.mipmap.gif_audio)
            gifDrawable.stop()
        } catch (e: java.io.IOException) {
            e.printStackTrace()
        }

        gifView.setImageDrawable(gifDrawable)
        // Registering with the shared MultiCallback lets this GIF animate alongside others
        // attached to it.
        multiCallback.addView(gifView)
        gifDrawable!!.stop()
        val finalDrawable = gifDrawable
        audio.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // First, if the stored drawable belongs to another clip, it is reset and stopped
                // and the player is released. This stops that clip before this one starts or
                // toggles.
                if (!ToolUtil.mapIsNull(map))
                    if (map.containsKey("drawable")) {
                        val drawable = map["drawable"] as pl.droidsonroids.gif.GifDrawable
                        // Identity comparison, so a second tap on the same clip skips the release
                        // and falls through to the pause toggle below.
                        if (drawable !== finalDrawable) {

                            drawable.reset()
                            //销毁语音播放资源
                            MediaManager.release()
                            drawable.stop()
                        }
                    }

                // A running GIF means this clip is playing: the tap stops the animation and pauses
                // playback. Otherwise the GIF restarts from its first frame and the clip plays
                // from the start.
                if (finalDrawable!!.isRunning) {
                    finalDrawable.stop()
                    // 暂停播放音乐
                    MediaManager.pause()
                } else {
                    finalDrawable.reset()
                    // The clip URL is a fixed prefix plus the dynamicVoice path. On completion the
                    // GIF stops and the player is released.
                    MediaManager.playSound("http://media.example/" + contentBeans.dynamicVoice, object : MediaPlayer.OnCompletionListener {
                        override fun onCompletion(mp: MediaPlayer) {
                            finalDrawable.stop()
                            //销毁语音播放资源
                            MediaManager.release()
                        }
                    })
                    // Stored so the next tap on a different clip can stop this one.
                    map["drawable"] = finalDrawable//传递动画对象
                }
            }
        })
        return audioView
    }


}

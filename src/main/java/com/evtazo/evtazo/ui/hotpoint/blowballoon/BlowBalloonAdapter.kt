/*
 * Binds each balloon post in the list: the poster's header, the reward amount, optional text, a
 * photo grid and a voice clip, the open reply slots, the like state and a nested list of comments.
 * Photo clicks and comment actions go out through mListener, with the row's position and, for
 * comments, the comment's position. Other taps start activities directly. Voice clips share one
 * player through MediaManager, and map remembers which clip's GIF is running, so starting another
 * clip stops the previous one. Call setShowBalloon before rows bind, because convert reads
 * showBalloon on every bind.
 */
package com.evtazo.evtazo.ui.hotpoint.blowballoon

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.BlowBalloonBean
import com.evtazo.evtazo.manager.MediaManager
import com.evtazo.evtazo.ui.home.dynamic.detail.DynamicPhotoListAdapter
import com.evtazo.evtazo.ui.home.dynamic.list.DynamicListActivity
import com.evtazo.evtazo.ui.hotpoint.blowballoon.comment.BlowBalloonCommentAdapter
import com.evtazo.evtazo.ui.with_pay.balloon_pay.BalloonPayActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.TimeUtil
import com.evtazo.evtazo.utils.ToolUtil
import com.evtazo.evtazo.utils.WindowManagerUtil
import com.evtazo.evtazo.view.MaxRecyclerView
import com.solsazo.R
import com.nex3z.flowlayout.FlowLayout

import java.io.IOException

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import pl.droidsonroids.gif.MultiCallback

class BlowBalloonAdapter : BaseQuickAdapter<BlowBalloonBean, BaseViewHolder>(R.layout.item_blow_balloon) {

    /**
     * Receives photo and comment clicks. When it is null, those clicks do nothing.
     */
    var mListener : OnClickMyChildListener? = null

    /**
     * Every voice-clip GifImageView that getAudioView builds is added to this callback.
     */
    internal var multiCallback = MultiCallback()
    // Holds the GIF drawable of the voice clip currently playing
    private val map by lazy { HashMap<String, Any>() }

    /**
     * Screen width, read once on first use. The photo grid's width is derived from it.
     */
    private val width by lazy { WindowManagerUtil.getInstance(mContext).width }

    override fun convert(helper: BaseViewHolder, item: BlowBalloonBean) {

        helper.getView<ImageView>(R.id.img_userHead)
        helper.setText(com.eryuyin.lovers.R.id.tv_userName, item.nickname)
        helper.setText(com.eryuyin.lovers.R.id.tv_age, (if(item.sex == 0) "♂" else  "♀") + " ${TimeUtil.getAge(item.dateOfBirth)}")
        helper.setBackgroundRes(com.eryuyin.lovers.R.id.tv_age, if(item.sex == 0) R.drawable.bg_round_100r_6fb2f9 else R.drawable.bg_round_100r_fd94bc)
        // createtime is in seconds, so it is scaled to milliseconds before formatting.
        helper.setText(R.id.tv_sendTime, TimeUtil.getTimeText(item.createtime * 1000L).toString())
        helper.setText(com.eryuyin.lovers.R.id.tv_allMoney, "赏" + item.coin + "金币")
        // With showBalloon on, the send-balloon button is visible only when the current user's sex
        // differs from the poster's, and this expects a user to be present. With it off, the
        // button is always gone.
        if(showBalloon) {
            val user = UserInfoHelper.getInstance().user
            helper.setGone(com.eryuyin.lovers.R.id.img_sendBalloon, user!!.sex != item.sex)
        } else helper.setGone(com.eryuyin.lovers.R.id.img_sendBalloon, false)
        helper.addOnClickListener(R.id.img_userHead)
        helper.addOnClickListener(com.eryuyin.lovers.R.id.img_sendBalloon)
        helper.addOnClickListener(R.id.tv_commentNum)
        helper.addOnClickListener(R.id.tv_good)

        // Each section is shown only when its field is non-empty, so a recycled row hides the
        // parts the previous item used.
        helper.setGone(R.id.tv_contentText, !item.msg.isNullOrEmpty())
        helper.setGone(R.id.rl_photoLayout, !item.dynamicPhoto.isNullOrEmpty())
        helper.setGone(R.id.item_dynamic_flow, !item.dynamicVoice.isNullOrEmpty())

        if (!item.msg.isNullOrEmpty())
            helper.setText(R.id.tv_contentText, item.msg)

        if (!item.dynamicPhoto.isNullOrEmpty()) {

            // Photos arrive as one comma-separated string. A new inner adapter is built on every
            // bind.
            val list = item.dynamicPhoto?.split(",")!!
            val contentAdapter = DynamicPhotoListAdapter(R.layout.item_dy_content, list, mContext)
            contentAdapter.setOnItemClickListener { _, _, i ->
                val images = ArrayList<String>()
                images.addAll(contentAdapter.data)
                mListener?.onClickImage(images, i)
            }

            helper.getView<RecyclerView>(R.id.rl_photoLayout).apply {
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                val params = layoutParams
                // One photo gets a single column two thirds of the width left after 25dp: a 1080px
                // screen with 25dp as 75px gives (1005 * 2) / 3 = 670px. Four photos get a 2x2
                // grid sized by the same rule with 30dp. Any other count gets a 3-column grid
                // filling the parent.
                if (list.size == 1){
                    val size = ToolUtil.divide(((this@BlowBalloonAdapter.width - ToolUtil.dpToPx(mContext, 25f)) * 2).toString(), "3", 0).toInt()
                    layoutManager = LinearLayoutManager(mContext)
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.width = size
                }else if (list.size == 4){
                    val size = ToolUtil.divide(((this@BlowBalloonAdapter.width - ToolUtil.dpToPx(mContext, 30f)) * 2).toString(), "3", 0).toInt()
                    layoutManager = GridLayoutManager(mContext, 2)
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.width = size
                }else{
                    layoutManager = GridLayoutManager(mContext, 3)
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                adapter = contentAdapter
            }
        }

        if(!item.dynamicVoice.isNullOrEmpty()) {
            helper.getView<FlowLayout>(R.id.item_dynamic_flow).apply {
                // The layout is cleared first, so a recycled row does not keep the previous item's
                // voice view.
                removeAllViews()
                addView(getAudioView(item))
            }
        }

        helper.setText(R.id.tv_newUserMark, item.communityName)
        helper.setText(com.eryuyin.lovers.R.id.tv_lookNum, "${item.clicknumber}人浏览")
        // Shows the slots still open: number 10 with 3 actual replies shows 7.
        helper.setText(R.id.tv_commentNum, "剩${item.number.toInt() - item.actualReplies}个名额")

        helper.setText(R.id.tv_good, item.likenumber.toString() + "")
        // The "on" icon is used only when isgivelike is 1.
        helper.getView<TextView>(R.id.tv_good).setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(mContext.resources,if (item.isgivelike == 1)  R.drawable.icon_dynamic_good_on else R.drawable.icon_dynamic_good_off,null), null,null, null)


        helper.getView<ImageView>(com.eryuyin.lovers.R.id.img_sendBalloon).setOnClickListener {
            BalloonPayActivity.start(mContext, item.userToken)
        }

        helper.getView<TextView>(R.id.tv_newUserMark).setOnClickListener {
            DynamicListActivity.start(mContext, 0, item.communityId, "")
        }

        helper.getView<MaxRecyclerView>(R.id.mrv_comment).apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            // A fresh comment adapter is built per bind and given this post's best comment id and
            // the poster's token.
            val commentAdapter = BlowBalloonCommentAdapter(item.bestCommontId, item.userToken)
            adapter = commentAdapter
            commentAdapter.setNewData(item.balloonDynamicCommentList)
            commentAdapter.setOnItemChildClickListener { _, v, position ->
                val bean = commentAdapter.data[position]
                when(v.id) {

                    // Each comment action passes this row's position in the outer adapter and the
                    // comment's position in the inner list.
                    R.id.tv_putDown -> mListener?.onClickDown(helper.adapterPosition, position)

                    R.id.tv_putUp -> mListener?.onClickUp(helper.adapterPosition, position)

                    R.id.tv_selectBest -> mListener?.onSelectBest(helper.adapterPosition, position)
                }
            }
        }
    }


    /**
     * Read by convert on every bind, so a change only shows on rows bound or rebound afterwards.
     */
    private var showBalloon: Boolean = true
    fun getShowBalloon() = showBalloon

    fun setShowBalloon(show: Boolean) {
        showBalloon = show
    }

    //获取音频显示条
    private fun getAudioView(contentBeans: BlowBalloonBean): View {

        var gifFromStream: GifDrawable? = null
        val seconds = contentBeans.dynamicVoiceLength
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_flow, null)
        val layout = view.findViewById<RelativeLayout>(R.id.item_flow_relative)
        val gifImageView = view.findViewById<GifImageView>(R.id.item_flow_voice_gif)
        val time = view.findViewById<TextView>(R.id.item_flow_voice_time)
        // The clip length is shown as the seconds followed by a double quote.
        time.text = "$seconds\""
        try {
            // The GIF is loaded stopped, so it animates only while its clip plays.
            gifFromStream = GifDrawable(mContext.resources, R.mipmap.gif_audio)
            gifFromStream!!.stop()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        gifImageView.setImageDrawable(gifFromStream)
        multiCallback.addView(gifImageView)
        val finalGifFromStream = gifFromStream
        finalGifFromStream!!.stop()
        layout.setOnClickListener {
            // If a different clip's GIF is recorded as playing, that GIF is reset and stopped and
            // the shared player is released before this tap is handled.
            if (!ToolUtil.mapIsNull(map) && map.containsKey("drawable")) {
                val drawable = map["drawable"] as GifDrawable
                if (drawable !== finalGifFromStream) {
                    drawable.reset()
                    MediaManager.release()
                    drawable.stop()
                }
            }
            // Tapping a running clip pauses both the GIF and the player. Otherwise the GIF
            // restarts from its first frame and playback starts; when the clip ends, the GIF stops
            // and the player is released.
            if (finalGifFromStream.isRunning) {
                finalGifFromStream.stop()
                MediaManager.pause()
            } else {
                finalGifFromStream.reset()
                MediaManager.playSound("http://media.example/" + contentBeans.dynamicVoice, MediaPlayer.OnCompletionListener {
                    finalGifFromStream.stop()
                    MediaManager.release()
                })
                // Recorded so that a later tap on another clip can stop this one.
                map["drawable"] = finalGifFromStream
            }
        }
        return view
    }

    /**
     * Implemented by the host to handle the clicks the adapter passes out instead of handling
     * itself.
     */
    interface OnClickMyChildListener{

        fun onClickDown(outPosition: Int, inPosition: Int)

        fun onClickUp(outPosition: Int, inPosition: Int)

        fun onSelectBest(outPosition: Int, inPosition: Int)

        fun onClickImage(list: ArrayList<String>, position: Int)
    }
}

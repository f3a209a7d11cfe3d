/*
 * Binds each comment row in a list. The row shows either a select-best button or the up/down vote
 * bar, depending on whether the signed-in token equals blowToken while the comment is unsettled.
 * It also marks the best comment, fills in the author's details and adds a voice-clip view when
 * the comment has a voice file name. All voice views share one MultiCallback and one map that
 * holds the GifDrawable started last. Clicking a new clip resets that previous drawable and
 * releases MediaManager before playback begins.
 */
package com.evtazo.evtazo.ui.hotpoint.blowballoon.comment

import android.media.MediaPlayer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.BlowBalloonCommentBean
import com.evtazo.evtazo.manager.MediaManager
import com.evtazo.evtazo.ui.user.UserDetailActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.ToolUtil
import com.solsazo.R
import com.nex3z.flowlayout.FlowLayout

import java.io.IOException

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import pl.droidsonroids.gif.MultiCallback

/**
 * 吹牛评论列表适配器
 */
class BlowBalloonCommentAdapter(bestCommontId: Int, blowToken:String) : BaseQuickAdapter<BlowBalloonCommentBean, BaseViewHolder>(R.layout.item_blow_balloon_comment){

    //吹牛人token，用于判定是否为登录用户
    var blowToken = ""

    init {
        this.blowToken = blowToken
    }
    /**
     * Every voice GIF view built in getAudioView is added to this single callback, for all rows.
     */
    internal var multiCallback = MultiCallback()
    /**
     * Under the key "drawable" this holds the GifDrawable of the clip most recently started, so a
     * tap on another clip can stop it.
     */
    private val map by lazy { HashMap<String,Any>() }
    override fun convert(helper: BaseViewHolder, item: BlowBalloonCommentBean) {
        ////布局不同
        //当前用户是吹牛人，吹牛未结算，返回“采纳”按钮。否，则返回正常点赞点踩布局。
        if (UserInfoHelper.getInstance().getToken().equals(blowToken) && (item.isRefunded != null && item.isRefunded == 0)) {
            // In this adapter library, setGone's flag means visible: true shows the view and false
            // hides it. So the owner of an unsettled post sees only the select button, and
            // everyone else sees only the vote bar.
            helper.setGone(R.id.tv_selectBest,true)
            helper.setGone(R.id.ll_upDownBar,false)
        } else {
            helper.setGone(R.id.tv_selectBest,false)
            helper.setGone(R.id.ll_upDownBar,true)
        }
        //显示神评论标志。评论ID==神评论ID，且已结算
        if (item.id == item.bestCommontId && item.isRefunded != null && item.isRefunded == 1) {
            // The title appears only when this comment is the best one and isRefunded is exactly
            // 1. A null isRefunded hides it.
            helper.setGone(R.id.tv_blowTitle,true)
        } else {
            helper.setGone(R.id.tv_blowTitle,false)
        }


        //头像
        val imgHead = helper.getView<ImageView>(R.id.img_userHead)
        if (imgHead != null) {
            // A tap on the avatar opens the author's detail page, unless the author's token is the
            // signed-in user's own token.
            imgHead.setOnClickListener{
                //自己不能点击
                if (item!!.fromUserToken.equals(UserInfoHelper.getInstance().getToken())) {
                    return@setOnClickListener
                }
                UserDetailActivity.start(mContext, item.fromUserToken)
            }
        }

        //用户名
        helper.setText(com.eryuyin.lovers.R.id.tv_userName,item.fromUserNickname)
        //性别
        helper.setText(R.id.tv_sex,if (item.fromUserSex != null && item.fromUserSex == 0) "♂" else "♀")
        //性别背景
        helper.setBackgroundRes(R.id.tv_sex,if (item.fromUserSex != null && item.fromUserSex == 0) R.drawable.bg_round_100r_4adddd else R.drawable.bg_round_100r_fe629e)
        //奖励
        helper.setText(com.eryuyin.lovers.R.id.tv_prize,"奖${item.rewardedCoin}金币")
        // The prize text is always set, but the view is shown only for a non-null, non-zero
        // reward. A null or 0 reward hides it.
        helper.setGone(com.eryuyin.lovers.R.id.tv_prize,item.rewardedCoin != null && item.rewardedCoin != 0)

        //语音动态
        //加载布局
        val flowLayout = helper.getView<FlowLayout>(R.id.item_dynamic_flow)
        // Rows are recycled, so old audio views are removed first. Without this, each rebind
        // would add another view, and a comment without voice would show the old one.
        flowLayout?.removeAllViews()
        // Only comments with a non-empty commentVoiceName get a clip view.
        if (!TextUtils.isEmpty(item.commentVoiceName)) {
            flowLayout?.addView(getAudioView(item))
        }

        //点赞按钮
        val tvZan = helper.getView<TextView>(R.id.tv_putUp)
        //踩按钮
        val tvTread = helper.getView<TextView>(R.id.tv_putDown)
        if (tvZan != null && tvTread != null) {
            val numZan = item!!.praiseNumber.toInt()
            val numTread = item.stepNumber.toInt()

            //显示点赞、踩数量
            tvZan.text = numZan.toString()
            tvTread.text = numTread.toString()
            // Only an isPraise of exactly 1 picks the "on" icon. Any other value shows "off", and
            // isStep is handled the same way.
            val drawableZan = ResourcesCompat.getDrawable(mContext.getResources(), if (item!!.isPraise == 1) R.drawable.ic_blow_up_on else R.drawable.ic_blow_up_off, null)
            tvZan.setCompoundDrawablesWithIntrinsicBounds(drawableZan, null, null, null)
            val drawableTread =  ResourcesCompat.getDrawable(mContext.getResources(), if (item.isStep == 1) R.drawable.ic_blow_down_on else R.drawable.ic_blow_down_off, null)
            tvTread.setCompoundDrawablesWithIntrinsicBounds(drawableTread, null, null, null)


            //文本颜色设置
            helper.setTextColor(R.id.tv_selectBest,(if (item.id == item.bestCommontId) 0xFFFE629E else 0xFF666666).toInt())

            //添加点击事件(事件被消费，不会冒泡到item的点击事件。需要在外面自己添加事件)
            helper.addOnClickListener(R.id.tv_putUp)
            helper.addOnClickListener(R.id.tv_putDown)
            helper.addOnClickListener(R.id.tv_selectBest)
        }

    }

    /**
     * Inflates a fresh clip view on every bind. Its length label is the number followed by a
     * double quote, so a length of 12 reads 12".
     */
    private fun getAudioView(contentBeans: BlowBalloonCommentBean): View {
        val voiceTime = contentBeans.commentVoiceLength

        val view =LayoutInflater.from(mContext).inflate(R.layout.item_flow,null)
        val layout = view.findViewById<RelativeLayout>(R.id.item_flow_relative)
        val imageView = view.findViewById<GifImageView>(R.id.item_flow_voice_gif)
        val audioTime = view.findViewById<TextView>(R.id.item_flow_voice_time)
        audioTime.text = "$voiceTime\""

        var drawable:GifDrawable? = null

        try {
            // The GIF is stopped right after loading, so it sits still until the clip is tapped.
            drawable = GifDrawable(mContext.resources, R.mipmap.gif_audio)
            drawable.stop()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        imageView!!.setImageDrawable(drawable)
        multiCallback.addView(imageView)

        val finalDrawable = drawable
        finalDrawable!!.stop()
        layout!!.setOnClickListener {
            // This runs only when a clip started earlier is not this one. That clip's animation is
            // reset and stopped, and the shared player is released, so its sound ends before the
            // new clip starts.
            if (!ToolUtil.mapIsNull(this.map) && this!!.map.containsKey("drawable")) {
                //获取上一次的结束了播放声音之前的那个drawable
                val tmpDrawable = this!!.map["drawable"] as GifDrawable
                //点击第二个的时候，释放了上一次的资源
                if (tmpDrawable !== finalDrawable) {
                    tmpDrawable.reset()
                    MediaManager.release()
                    tmpDrawable.stop()
                }
            }
            //然后将上一次的drawable和MediaPlayer结束掉之后，开始播放下一个drawable
            if (finalDrawable.isRunning) {
                finalDrawable.stop()
                MediaManager.pause()
            } else {
                finalDrawable.reset()
                MediaManager.playSound("http://images.app.example/" + contentBeans.commentVoiceName, object : MediaPlayer.OnCompletionListener {
                    // When playback ends, the animation stops and the player is released.
                    override fun onCompletion(mp: MediaPlayer) {
                        finalDrawable.stop()
                        MediaManager.release()
                    }
                })
                //将需要播放声音的drawable放进去，播放完成在去做
                this@BlowBalloonCommentAdapter!!.map.put("drawable",finalDrawable)
            }
        }
        return view
    }

}

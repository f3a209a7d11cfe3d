/*
 * Binds a user's dynamic post into a feed row. Private posts show only a locked layout whose VIP
 * button opens payment. Other posts fill in author info, text, a photo grid sized by photo count,
 * a voice-clip view and counters. Every voice view created here shares one map slot holding the
 * GIF of the last started clip. Starting a clip therefore resets the previous clip's GIF and
 * releases MediaManager playback before the new one plays. Photo taps go to mListener, avatar taps
 * are reported as child clicks, and taps on the community name or balloon open other screens.
 */
package com.evtazo.evtazo.ui.home.dynamic.list

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.UserDynamicBean
import com.evtazo.evtazo.ui.home.dynamic.detail.DynamicPhotoListAdapter
import com.evtazo.evtazo.ui.with_pay.balloon_pay.BalloonPayActivity
import com.evtazo.evtazo.ui.with_pay.newpay.NewPayActivity
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.TimeUtil
import com.evtazo.evtazo.utils.ToolUtil
import com.evtazo.evtazo.manager.MediaManager
import com.evtazo.evtazo.utils.WindowManagerUtil
import com.solsazo.R
import com.nex3z.flowlayout.FlowLayout

import java.io.IOException

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import pl.droidsonroids.gif.MultiCallback

class DynamicListAdapter : BaseQuickAdapter<UserDynamicBean, BaseViewHolder> {

    /**
     * Receives photo taps forwarded from each row's nested photo adapter.
     */
    var mListener: OnClickChildImgListener? = null
    /**
     * Every voice GIF view created in getAudioView is added to this callback.
     */
    internal var multiCallback = MultiCallback()
    /**
     * Holds, under the key "drawable", the GIF of the most recently started clip. It is shared by
     * all rows, so one clip can stop another.
     */
    private val map by lazy { HashMap<String,Any>() }
    /**
     * Screen width, resolved on first bind rather than at construction. It is used to size
     * single-photo and four-photo layouts.
     */
    private val width by lazy{ WindowManagerUtil.getInstance(mContext).width }
    /**
     * When false, the balloon button is hidden on every row regardless of sex.
     */
    var showBalloon = true

    constructor() : super(R.layout.item_dynamic_new)

    constructor(showBalloon: Boolean) : super(R.layout.item_dynamic_new) {
        this.showBalloon = showBalloon
    }

    override fun convert(helper: BaseViewHolder, item: UserDynamicBean) {
        // Both layouts' visibilities are set in each branch because a recycled row may have been
        // the other kind.
        if(item.privateMode){
            helper.setGone(R.id.ll_base,false)
            helper.setGone(R.id.ll_privateLayout,true)
            helper.getView<TextView>(R.id.tv_vip).setOnClickListener {
                NewPayActivity.start(mContext,1)
            }
            return
        }
        helper.setGone(R.id.ll_base,true)
        helper.setGone(R.id.ll_privateLayout,false)
        val userHead = helper.getView<ImageView>(R.id.img_userHead)
        helper.setText(R.id.tv_userName,item.nickname)
        helper.setText(R.id.tv_age, "${if(item.sex==0) "♂" else "♀"} ${TimeUtil.getAge(item.dateOfBirth)}")
        helper.setBackgroundRes(R.id.tv_age,if(item.sex==0) R.drawable.bg_round_100r_6fb2f9 else R.drawable.bg_round_100r_fd94bc)
        helper.setText(R.id.tv_sendTime,TimeUtil.getTimeText(item.createtime*1000L).toString())

        if(showBalloon){
            // The balloon shows only for authors whose sex differs from the logged-in user's.
            helper.setGone(R.id.img_sendBalloon,UserInfoHelper.getInstance().user.sex!=item.sex)
        }else{
            helper.setGone(R.id.img_sendBalloon,false)
        }
        helper.addOnClickListener(R.id.img_userHead)
        helper.addOnClickListener(R.id.img_sendBalloon)

        //文字内容
        helper.setGone(R.id.tv_contentText,!(item.msg.isNullOrEmpty()))
        //图片内容
        helper.setGone(R.id.rl_photoLayout,!(item.dynamicPhoto.isNullOrEmpty()))
        //音频内容
        helper.setGone(R.id.item_dynamic_flow,!(item.dynamicVoice.isNullOrEmpty()))

        if(!(item.msg.isNullOrEmpty()))
            helper.setText(R.id.tv_contentText,item.msg)

        if(!(item.dynamicPhoto.isNullOrEmpty())) {
            // dynamicPhoto is a comma-separated list, so "a,b" yields two entries. This code is
            // reached only when the string is non-empty.
            val resultList = item.dynamicPhoto.split(",")
            val contentAdapter =
                DynamicPhotoListAdapter(R.layout.item_dy_content, resultList,mContext)
            contentAdapter.setOnItemClickListener { _, _, position ->
                val ll = ArrayList<String>()
                ll.addAll(contentAdapter.data)
                mListener?.onClickChild(ll,position)
            }

            //照片列表
            val mRecyclerView = helper.getView<RecyclerView>(R.id.rl_photoLayout)
            // The inner grid must not scroll or take nested scrolls inside the feed.
            mRecyclerView.isNestedScrollingEnabled=false
            mRecyclerView.setHasFixedSize(true)
            val params = mRecyclerView.layoutParams
            // For 1 photo, the layout is a single column of width 2/3 × (screen − 25dp); for
            // example, 1080px at density 3 gives (1080 − 75) × 2 / 3 = 670px. For 4 photos it is a
            // 2×2 grid using 30dp instead. Any other count gets a full-width 3-column grid.
            when {
                resultList.size==1 -> {
                    val widthRatio = ToolUtil.divide((width - ToolUtil.dpToPx(mContext,25f)).times(2).toString(),"3",0)
                    mRecyclerView.layoutManager = LinearLayoutManager(mContext)
                    params.height=LinearLayout.LayoutParams.WRAP_CONTENT
                    params.width=widthRatio.toInt()
                }
                resultList.size==4 -> {
                    val widthRatio = ToolUtil.divide((width - ToolUtil.dpToPx(mContext,30f)).times(2).toString(),"3",0)
                    mRecyclerView.layoutManager = GridLayoutManager(mContext,2)
                    params.height=LinearLayout.LayoutParams.WRAP_CONTENT
                    params.width=widthRatio.toInt()
                }
                else -> {
                    mRecyclerView.layoutManager= GridLayoutManager(mContext,3)
                    params.height=LinearLayout.LayoutParams.WRAP_CONTENT
                    params.width=LinearLayout.LayoutParams.MATCH_PARENT
                }
            }
            mRecyclerView.adapter = contentAdapter
        }

        //音频列表
        if(!(item.dynamicVoice.isNullOrEmpty())){
            val audioList = helper.getView<FlowLayout>(R.id.item_dynamic_flow)
            // A recycled FlowLayout still holds the previous row's clip view, so it is cleared
            // first.
            audioList.removeAllViews()
            audioList.addView(getAudioView(item))
        }

        // Tapping this label opens the topic list (type 0) for the post's community, with an empty
        // target token.
        helper.setText(R.id.tv_newUserMark,item.communityName)
        helper.setText(R.id.tv_commentNum,item.dynumber.toString())
        helper.setText(R.id.tv_good,item.likenumber.toString())
        helper.setText(R.id.tv_lookNum,item.clicknumber.toString()+"人浏览")


        helper.getView<ImageView>(R.id.img_sendBalloon).setOnClickListener {
            BalloonPayActivity.start(mContext,item.userToken)
        }
        helper.getView<TextView>(R.id.tv_newUserMark).setOnClickListener {
            DynamicListActivity.start(mContext,0,item.communityId,"")
        }
    }

    /**
     * 获取语音
     * @return 语音视图
     */
    private fun getAudioView(contentBeans: UserDynamicBean): View {
        val dynamic_voice_length = contentBeans.dynamicVoiceLength
        val contentItem: View = LayoutInflater.from(mContext).inflate(R.layout.item_flow, null)
        val relative: RelativeLayout = contentItem.findViewById(R.id.item_flow_relative)
        val gifImageView: GifImageView = contentItem.findViewById(R.id.item_flow_voice_gif)
        val tv_length: TextView = contentItem.findViewById(R.id.item_flow_voice_time)
        // The clip length is shown followed by a double-quote mark.
        tv_length.text = "$dynamic_voice_length\""
        var drawable: GifDrawable? = null
        try {
            // The GIF is stopped right away so it stays still until tapped. An IOException leaves
            // drawable null.
            drawable = GifDrawable(mContext.resources, R.mipmap.gif_audio)
            drawable.stop()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        gifImageView.setImageDrawable(drawable)
        multiCallback.addView(gifImageView)
        // If loading failed, this throws after the view has already been given the null drawable
        // and registered.
        val finalDrawable: GifDrawable = drawable ?: throw NullPointerException()
        finalDrawable.stop()
        relative.setOnClickListener {
            // If a different clip's GIF is stored, it is reset and stopped and the player is
            // released before this clip is toggled. The same GIF is skipped so its own toggle
            // below still works.
            if(!ToolUtil.mapIsNull(map)&&map.containsKey("drawable")){
                val drawable2 = map["drawable"] as GifDrawable
                if(drawable2 !== finalDrawable) {
                    drawable2.reset()
                    MediaManager.release()
                    drawable2.stop()
                }
            }

            // A running GIF means this clip is playing, so a tap stops the GIF and pauses the
            // sound. Otherwise the GIF restarts from its first frame and the URL built from
            // dynamicVoice plays. On completion, the GIF stops and the player is released.
            if (finalDrawable.isRunning) {
                finalDrawable.stop()
                MediaManager.pause()
            } else {
                finalDrawable.reset()
                MediaManager.playSound("http://media.cdn.example/${contentBeans.dynamicVoice}",
                    MediaPlayer.OnCompletionListener {
                        finalDrawable.stop()
                        MediaManager.release()
                    })
                // The map slot is updated only when a clip starts, not when it is paused.
                map["drawable"]=finalDrawable
            }
        }
        return contentItem
    }

    /**
     * 动态点击事件接口,用于点击弹框图片
     */
    interface OnClickChildImgListener {
        fun onClickChild(ll: ArrayList<String>, position: Int)
    }
}

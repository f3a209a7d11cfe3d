/*
 * Binds each drift bottle to a list row and, for voice bottles, builds a tappable audio view.
 * `convert` picks the colours and gift label from `type` and the sex badge from `sex`, then shows
 * either the text panel or the flow layout holding the audio view. `getAudioView` inflates that
 * view with a stopped GIF and a click handler that drives `MediaManager`. Playback state is shared
 * through `map`, which remembers the drawable of the last clip started so that starting a new clip
 * first resets the one before it.
 */
package com.evtazo.evtazo.ui.balloon_page.drift_bottle

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.DriftBottleEntity
import com.evtazo.evtazo.manager.MediaManager
import com.evtazo.evtazo.utils.TimeUtil
import com.evtazo.evtazo.utils.ToolUtil
import com.solsazo.R
import com.nex3z.flowlayout.FlowLayout
import java.io.IOException
import java.util.HashMap
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import pl.droidsonroids.gif.MultiCallback

class DriftBottleAdapter : BaseQuickAdapter<DriftBottleEntity, BaseViewHolder>(R.layout.item_drift_bottle_fresh) {
    /**
     * Every GIF view built by `getAudioView` is added here; nothing in this adapter removes them.
     */
    internal var multiCallback: MultiCallback = MultiCallback()
    /**
     * Holds at most one entry, under the key "drawable": the GIF of the clip most recently
     * started, shared by all rows.
     */
    private val map: HashMap<String, Any> by lazy { HashMap<String, Any>() }

    override fun convert(helper: BaseViewHolder?, item: DriftBottleEntity) {
        helper?.getView<ImageView>(R.id.img_userHead)
        helper?.getView<ImageView>(com.eryuyin.lovers.R.id.img_giftImg)
        helper?.setText(R.id.tv_skillContent, item.skillContent)
        // A `sex` of exactly 0 gives ♂ on the blue background; null or any other value gives ♀ on
        // the pink one, so `sex` 1 and age 25 shows "♀ 25".
        helper?.setText(com.eryuyin.lovers.R.id.tv_age, (if (item.sex == null || item.sex!=0)"♀" else "♂")+" "+TimeUtil.getAge(item.dateOfBirth))
        helper?.setBackgroundRes(com.eryuyin.lovers.R.id.tv_age,if (item.sex == null || item.sex!=0) R.drawable.bg_round_100r_fd94bc else R.drawable.bg_round_100r_6fb2f9)
        // `createtime` is treated as seconds: after `toInt` it is multiplied by `1000L`, so the
        // product is a `Long` and cannot overflow `Int`, and 1,600,000 seconds becomes
        // 1,600,000,000 ms.
        var strTime = TimeUtil.getTimeText(item.createtime.toInt()*1000L)
        helper?.setText(R.id.tv_sendTime, strTime)
        // Type 0 rows get the "送" label and the teal colours; every other type, null included,
        // gets "收" and the pink content background. The alpha byte of 0x10 keeps the row tint
        // faint.
        if(item.type==0){
            helper?.setText(com.eryuyin.lovers.R.id.tv_giftName,"送x"+item.number)
            helper?.setBackgroundColor(R.id.ll_itemRoot,0x104adddd)
            helper?.setBackgroundRes(R.id.ll_contentBG,R.drawable.bg_round_10r_4adddd)
        }else{
            helper?.setText(com.eryuyin.lovers.R.id.tv_giftName,"收x"+item.number)
            helper?.setBackgroundColor(R.id.ll_itemRoot,0x10000000)
            helper?.setBackgroundRes(R.id.ll_contentBG,R.drawable.bg_round_10r_fd94bc)
        }
        // `setGone(id, true)` makes the view visible, so a text row shows `ll_contentBG` and hides
        // the flow, and a voice row does the reverse. Any `contenttype` other than 0 is treated as
        // voice.
        if(item.contenttype==0){//文本
            helper?.setText(R.id.tv_textContent,item.content)
            helper?.setGone(R.id.ll_contentBG,true)
            helper?.setGone(R.id.item_dynamic_flow,false)
        }else{//语音
            helper?.setGone(R.id.ll_contentBG,false)
            helper?.setGone(R.id.item_dynamic_flow,true)
            // Recycled holders still hold the previous row's audio view, so it is cleared first,
            // also for a row without a clip.
            helper?.getView<FlowLayout>(R.id.item_dynamic_flow)?.removeAllViews()
            // Null or empty content leaves the flow layout empty, so no play button appears.
            if (item.content!=null && item.content!!.isNotEmpty()) {
                helper?.getView<FlowLayout>(R.id.item_dynamic_flow)?.apply {
                    addView(getAudioView(item))
                }
            }
        }
    }
    private fun getAudioView(contentBeans: DriftBottleEntity): View {
        val second = contentBeans.second
        val rootFlin = LayoutInflater.from(mContext)
        // Inflated with no parent, so the view takes its layout params from the `FlowLayout` it is
        // added to.
        val vFlowView = rootFlin.inflate(R.layout.item_flow, null)
        val relativeLayout = vFlowView.findViewById<RelativeLayout>(R.id.item_flow_relative)
        val gifImageView = vFlowView.findViewById<GifImageView>(R.id.item_flow_voice_gif)
        val tvTimes = vFlowView.findViewById<TextView>(R.id.item_flow_voice_time)
        tvTimes.text = "$second\""
        var drawable: GifDrawable? = null
        try {
            drawable = GifDrawable(mContext.resources, R.mipmap.gif_audio)
            // Stopped straight away so that every clip starts paused on its first frame.
            drawable.stop()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        gifImageView.setImageDrawable(drawable)
        multiCallback.addView(gifImageView)

        val finalDrawable = drawable
        finalDrawable!!.stop()
        // Each tap toggles this clip: it pauses if the GIF is running, otherwise it restarts the
        // GIF and plays the clip from the start.
        relativeLayout.setOnClickListener {
            // stop the clip that is currently playing before starting another one
            if (!ToolUtil.mapIsNull(map)) {
                if (map.containsKey("drawable")) {
                    val pauseDrawable = map["drawable"] as GifDrawable
                    // The identity check keeps a second tap on the same clip out of this branch,
                    // so that tap only pauses or resumes it.
                    if (pauseDrawable !== finalDrawable) {
                        pauseDrawable.reset()
                        MediaManager.release()
                        pauseDrawable.stop()
                    }
                }
            }
            if (finalDrawable.isRunning) {
                finalDrawable.stop()
                MediaManager.pause()
            } else {
                finalDrawable.reset()
                // When the clip ends, the callback stops the GIF and releases the player, so the
                // next tap finds `isRunning` false and plays again.
                MediaManager.playSound("http://media.example/" + contentBeans.content) { mp ->
                    finalDrawable.stop()
                    MediaManager.release()
                }
                // Recorded after playback starts, so the next different clip that is tapped resets
                // this one.
                map["drawable"] = finalDrawable
            }
        }
        return vFlowView
    }
}

/*
 * Binds a user record into one card of an MZBanner carousel and lets the card play that user's
 * voice introduction through MediaManager's shared player. createView inflates the layout and
 * caches its child views, then onBind fills them from a DriftBottleUserBean and attaches the
 * play-button click handler. Playback state is reported to other listeners as
 * BalloonPageMusicPlayEvent posts on the default EventBus: true when a tap starts handling, false
 * when audio stops or finishes.
 */
package com.evtazo.evtazo.ui.balloon_page

import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtazo.evtazo.bean.DriftBottleUserBean
import com.evtazo.evtazo.event.BalloonPageMusicPlayEvent
import com.evtazo.evtazo.manager.MediaManager
import com.evtazo.evtazo.utils.TimeUtil
import com.solsazo.R
import com.zhouwei.mzbanner.holder.MZViewHolder
import org.greenrobot.eventbus.EventBus

class BalloonBannerViewHolder : MZViewHolder<DriftBottleUserBean>{

    //绘制页面
    private lateinit var img_userHead : ImageView
    internal lateinit var img_soundPlay : ImageView
    private lateinit var tv_soundStyle : TextView
    private lateinit var tv_userName : TextView
    private lateinit var tv_vipMark : TextView
    private lateinit var tv_age : TextView

    /**
     * Inflates without a parent and stores the six child views in the lateinit fields. onBind
     * reads those fields, so this must run first for the same holder.
     */
    override fun createView(context: Context): View {
        //返回页面布局
        var view = LayoutInflater.from(context).inflate(R.layout.item_banner_balloon_page, null)
        img_userHead = view.findViewById(R.id.img_userHead)
        img_soundPlay = view.findViewById(com.eryuyin.lovers.R.id.img_soundPlay)
        tv_soundStyle = view.findViewById(com.eryuyin.lovers.R.id.tv_soundStyle)
        tv_userName = view.findViewById(com.eryuyin.lovers.R.id.tv_userName)
        tv_vipMark = view.findViewById(com.eryuyin.lovers.R.id.tv_vipMark)
        tv_age = view.findViewById(com.eryuyin.lovers.R.id.tv_age)
        return view
    }

    override fun onBind(context: Context, position: Int, item: DriftBottleUserBean) {
        /**
         * 数据绑定
         */

        var styleText = item.personalIntroductionTypeText

        tv_soundStyle.text = if ( styleText.isNullOrEmpty() ) "" else "${styleText}"
        tv_userName.text = "${item.nickname}"
        // Only a vipstate of exactly 1 shows the mark; any other value removes it from the layout.
        tv_vipMark.visibility = if ( item.vipstate==1 ) View.VISIBLE else View.GONE
        // A sex of 0 gives "♂" and any other value gives "♀", followed by a space and the age
        // computed from dateOfBirth.
        tv_age.text = (if (item.sex==0) "♂" else "♀")+" "+TimeUtil.getAge(item.dateOfBirth)

        img_soundPlay.setOnClickListener {
            // With no voice introduction, the tap does nothing and no event is posted.
            if (item.personalIntroduction.isNullOrEmpty())
                return@setOnClickListener

            // This true event goes out before the branch, so the stop branch follows it
            // immediately with a false event.
            EventBus.getDefault().post(BalloonPageMusicPlayEvent(true))
            if (MediaManager.getmPlayer()!=null){
                val mediaPlayer  = MediaManager.getmPlayer()
                // A tap while audio is playing acts as stop. Otherwise the idle player is released
                // before a new one starts.
                if (mediaPlayer!!.isPlaying){
                    MediaManager.release()
                    img_soundPlay.setImageResource(R.drawable.icon_me_play_off)
                    EventBus.getDefault().post(BalloonPageMusicPlayEvent(false))
                }
                else{
                    MediaManager.release()
                    // The completion callback resets the icon and posts false, pairing with the
                    // true event sent at the start of the tap.
                    MediaManager.playSound("http://audio.cdn-host.example/${item.personalIntroduction}", MediaPlayer.OnCompletionListener {
                        img_soundPlay.setImageResource(R.drawable.icon_me_play_off)
                        EventBus.getDefault().post(BalloonPageMusicPlayEvent(false))
                    })
                    img_soundPlay.setImageResource(R.drawable.icon_me_play_on)
                }
            }
            else{
                MediaManager.release()
                MediaManager.playSound("http://audio.cdn-host.example/${item.personalIntroduction}", MediaPlayer.OnCompletionListener {
                    img_soundPlay.setImageResource(R.drawable.icon_me_play_off)
                    EventBus.getDefault().post(BalloonPageMusicPlayEvent(false))
                })
                img_soundPlay.setImageResource(R.drawable.icon_me_play_on)
            }
        }

    }
}

/*
 * Turns a list of BalloonUserBean profiles into cards for a StackLayout by inflating
 * item_heart_recommend and filling it for each position. The view holder finds its child views
 * once, and onBindViewHolder then fills in the text, the VIP mark and the age badge from the bean
 * at that position. It also sets up two click listeners: the avatar opens the user's detail
 * screen, and the play icon starts or stops the voice introduction through the shared MediaManager
 * player, swapping the icon itself and through the callback given to playSound.
 */
package com.evtazo.evtazo.ui.heart

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.fashare.stack_layout.StackLayout
import com.evtazo.evtazo.bean.BalloonUserBean
import com.evtazo.evtazo.manager.MediaManager
import com.evtazo.evtazo.ui.user.UserDetailActivity
import com.evtazo.evtazo.utils.TimeUtil
import com.solsazo.R

class HeartRecommendAdapter(var mContext: Context?, var data: List<BalloonUserBean>) :
    StackLayout.Adapter<HeartRecommendAdapter.MyViewHolde>() {

    /**
     * Built once from the constructor's context, so assigning mContext later does not change the
     * inflater.
     */
    private val inflater = LayoutInflater.from(mContext)

    /**
     * Looks up every child view in init, so binding only assigns values and never searches the
     * view tree.
     */
    class MyViewHolde(itemView: View) : StackLayout.ViewHolder(itemView) {
        lateinit var img_avatar: ImageView
        lateinit var tv_nickName: TextView
        lateinit var tv_vipMark: TextView
        lateinit var tv_age: TextView
        lateinit var tv_astro: TextView
        lateinit var tv_job: TextView
        lateinit var tv_address: TextView
        lateinit var tv_signature: TextView
        lateinit var tv_soundStyle: TextView
        lateinit var img_soundPlay: ImageView

        init {
            img_avatar = itemView.findViewById(R.id.img_avatar)
            tv_nickName = itemView.findViewById(com.eryuyin.lovers.R.id.tv_nickName)
            tv_vipMark = itemView.findViewById(com.eryuyin.lovers.R.id.tv_vipMark)
            tv_age = itemView.findViewById(com.eryuyin.lovers.R.id.tv_age)
            tv_astro = itemView.findViewById(com.eryuyin.lovers.R.id.tv_astro)
            tv_job = itemView.findViewById(com.eryuyin.lovers.R.id.tv_job)
            tv_address = itemView.findViewById(com.eryuyin.lovers.R.id.tv_address)
            tv_signature = itemView.findViewById(com.eryuyin.lovers.R.id.tv_signature)
            tv_soundStyle = itemView.findViewById(com.eryuyin.lovers.R.id.tv_soundStyle)
            img_soundPlay = itemView.findViewById(com.eryuyin.lovers.R.id.img_soundPlay)
        }
    }

    override fun getItemCount(): Int {
        // Read from data on each call, so an empty list gives no cards.
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, position: Int): MyViewHolde {
        // attachToRoot is false, so parent only supplies layout params and StackLayout adds the
        // view itself.
        return MyViewHolde(inflater.inflate(R.layout.item_heart_recommend, parent, false))
    }


    override fun onBindViewHolder(viewHolder: MyViewHolde, position: Int) {
        val model: BalloonUserBean = data[position]
        // Captures the model of this bind, so the click opens the profile shown on the card at
        // bind time.
        viewHolder.img_avatar.setOnClickListener {
            UserDetailActivity.start(mContext, model.userToken);
        }
        viewHolder.tv_nickName.text = model.nickname
        // Only vipstate 1 shows the mark, and any other value hides it; both branches set
        // visibility so nothing from an earlier bind of this holder stays.
        if (model.vipstate == 1) {
            viewHolder.tv_vipMark.visibility = View.VISIBLE
        } else {
            viewHolder.tv_vipMark.visibility = View.GONE
        }

        // sex 0 gives the ♂ sign and the first background, and any other value gives ♀; for
        // example, if getAge returned 25, sex 0 shows "♂ 25".
        viewHolder.tv_age.text =
            (if (model.sex == 0) "♂" else "♀") + " " + TimeUtil.getAge(model.dateOfBirth)
        viewHolder.tv_age.setBackgroundResource(if (model.sex == 0) R.drawable.bg_round_100r_6fb2f9 else R.drawable.bg_round_100r_fd94bc)
        viewHolder.tv_astro.text = model.constellation
        viewHolder.tv_job.text = model.professional
        viewHolder.tv_address.text = model.city
        viewHolder.tv_signature.text = model.signature
        viewHolder.tv_soundStyle.text = model.personalIntroductionTypeText

        viewHolder.img_soundPlay.setOnClickListener {
            // A null player means nothing was created yet, so this branch and the else branch both
            // start playback.
            if (MediaManager.getmPlayer() != null) {
                Log.i("AAA", "MediaManager.getmPlayer().isPlaying: " + MediaManager.getmPlayer().isPlaying)
                // While playing, a tap acts as stop: it releases the player and shows the off
                // icon.
                if (MediaManager.getmPlayer().isPlaying) {
                    //正在播放
                    MediaManager.release()
                    viewHolder.img_soundPlay.setImageResource(R.drawable.icon_me_play_off)
                } else {
                    //可以播放
                    MediaManager.release()
                    MediaManager.playSound("http://media.example/" + model.personalIntroduction
                    ) {
                        viewHolder.img_soundPlay.setImageResource(R.drawable.icon_me_play_off)
                    }
                    // Set right after playSound returns, so the on icon shows until the callback
                    // switches it off.
                    viewHolder.img_soundPlay.setImageResource(R.drawable.icon_me_play_on)
                }
            } else {
                //可以播放
                MediaManager.release()
                MediaManager.playSound("http://media.example/" + model.personalIntroduction
                ) {
                    viewHolder.img_soundPlay.setImageResource(R.drawable.icon_me_play_off)
                }
                viewHolder.img_soundPlay.setImageResource(R.drawable.icon_me_play_on)
            }
        }
    }
}

/*
 * Binds one comment bean into a row of the comment list. Items flagged as empty-type only hide the
 * row's outer layout. All other items show the sender's avatar, nickname, sex badge, relative send
 * time and comment text, and a tap on the avatar opens that sender's user detail screen.
 */
package com.evtazo.evtazo.ui.home.dynamic.detail

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.DynamicCommentBean
import com.evtazo.evtazo.ui.user.UserDetailActivity
import com.evtazo.evtazo.utils.TimeUtil
import com.solsazo.R

class DynamicCommentListAdapter : BaseQuickAdapter<DynamicCommentBean, BaseViewHolder>(R.layout.item_dynamic_comment_new) {

    override fun convert(helper: BaseViewHolder, item: DynamicCommentBean) {
        // Rows are recycled, so the outer layout's visibility must be set on every bind, before
        // the early return below.
        helper.setGone(R.id.ll_outLayout,!item.isEmptyType)
        if(item.isEmptyType)return

        helper.getView<ImageView>(R.id.img_userHead).setOnClickListener {
            UserDetailActivity.start(mContext,item.fromUserToken)
        }
        helper.setText(R.id.tv_nickName,item.fromUserNickname)
        val userSexText = helper.getView<TextView>(R.id.tv_userSex)
        // A sex of 0 gets ♂ and its background. Every other value, including unexpected ones, gets
        // ♀.
        if(item.fromUserSex==0){
            userSexText.text = "♂"
            userSexText.setBackgroundResource(R.drawable.bg_round_100r_5eb2ff)
        }else{
            userSexText.text = "♀"
            userSexText.setBackgroundResource(R.drawable.bg_round_100r_fe629e)
        }
        // createtime is scaled by 1000, which treats it as seconds and passes milliseconds. The
        // 1000L literal makes the product a Long.
        helper.setText(R.id.tv_sendTime,TimeUtil.getTimeText(item.createtime*1000L))
        helper.setText(R.id.tv_comment,item.content)
    }
}

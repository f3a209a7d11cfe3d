/*
 * Binds one PrivateChatListBean to a row of item_private_chat. It fills in the name, the send time
 * and a preview text chosen by contentType. It then shows action icons picked from item.type and
 * the current user's vipState. Optional icons are hidden first and only the chosen ones are shown
 * again. Clicks on the gift, confession and phone icons are registered as child clicks for the
 * host fragment.
 */
package com.evtazo.evtazo.ui.confession.private_chat

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.PrivateChatListBean
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.TimeUtil
import com.solsazo.R

class PrivateChatAdapter : BaseQuickAdapter<PrivateChatListBean, BaseViewHolder>
    (R.layout.item_private_chat) {
    override fun convert(helper: BaseViewHolder, item: PrivateChatListBean) {


        val img_userHead = helper.getView<ImageView>(R.id.img_userHead)


        // setGone(id, false) hides a view, so a recycled row does not keep icons shown for an
        // earlier item.
        helper.setGone(R.id.img_confession, false)

        helper.setGone(R.id.tv_chatCount, false)
        helper.setGone(R.id.img_sendGift, false)


        helper.setText(com.eryuyin.lovers.R.id.tv_userName, item.nickname)

        //发送时间
       helper.setText(
            R.id.tv_sendTime,
            TimeUtil.getTimeText(item.createtime * 1000L)
        )
        //状态文本

        when(item.contentType){
            -1->helper.setText(R.id.tv_stateStr, "红包")
            // Only type 0 shows the message text itself. The other listed types show a fixed
            // label, and unknown types clear the field.
            0->helper.setText(R.id.tv_stateStr,item.content)
            1->helper.setText(R.id.tv_stateStr, "语音消息")
            2->helper.setText(R.id.tv_stateStr, "图片")
            3->helper.setText(R.id.tv_stateStr, "通话")
            4->helper.setText(R.id.tv_stateStr, "邀请")
            6->helper.setText(R.id.tv_stateStr, "礼物")
            else->helper.setText(R.id.tv_stateStr, "")
        }


       // Types 4 and 7 show only the grade icon. Every other type shows the phone icon and at most
       // one of the count, confession or gift views.
       when(item.type){
            4,7->{
                helper.setGone(R.id.img_grade,true)

                helper.setGone(R.id.img_sendGift,false)
                helper.setGone(R.id.img_confession,false)
                helper.setGone(R.id.img_phone,false)

            }
            else->{
                 helper.setGone(R.id.img_phone,true)
                 helper.setGone(R.id.img_grade,false)
             // Branches are tried in order, so the third is reached only when type is 1 and
             // vipState is not 1. Example: type 2, vipState 0 and howMany 3 shows tv_chatCount
             // with "3". With howMany 0 the row shows img_confession instead. Any type other than
             // 4 or 7 with vipState 1 shows img_sendGift.
             when{
                    item.type!=1&&UserInfoHelper.getInstance().vipState!=1->{
                        if (item.howMany!=0){
                            helper.setGone(R.id.tv_chatCount,true)
                            helper.setText(R.id.tv_chatCount,item.howMany.toString())
                        }else{
                            helper.setGone(R.id.img_confession,true)
                        }

                    }
                    UserInfoHelper.getInstance().vipState==1->{
                        helper.setGone(R.id.img_sendGift,true)

                    }
                   item.type==1->{
                       helper.setGone(R.id.img_sendGift,true)

                   }

               }
           }

       }

        // PrivateChatFragment's child-click listener acts only on img_confession and img_phone.
        helper.addOnClickListener(R.id.img_sendGift)
        helper.addOnClickListener(R.id.img_confession)
        helper.addOnClickListener(R.id.img_phone)

        helper.setGone(R.id.tv_notRead, item.number != 0)
    }
}

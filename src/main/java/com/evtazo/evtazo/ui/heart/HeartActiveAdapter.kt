/*
 * Binds each BalloonUserBean to a grid cell: the numeric state becomes a status label, and the
 * cell shows the nickname plus a sex symbol with the age taken from dateOfBirth, on a badge
 * background chosen by sex. The call button text depends on the logged-in user from
 * UserInfoHelper, not on the item. ll_call is registered as a child click so the hosting fragment
 * handles it.
 */
package com.evtazo.evtazo.ui.heart

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.BalloonUserBean
import com.evtazo.evtazo.bean.UserInfoBean
import com.evtazo.evtazo.user.UserInfoHelper
import com.evtazo.evtazo.utils.TimeUtil
import com.solsazo.R

class HeartActiveAdapter : BaseQuickAdapter<BalloonUserBean, BaseViewHolder>(R.layout.item_heart_active) {
    override fun convert(helper: BaseViewHolder, item: BalloonUserBean) {
        val ivUserHead: ImageView = helper.getView(R.id.img_userHead)
        val state: Int = item.state
        // States 0 to 3 map to fixed labels; any other value shows an empty label.
        val text = when(state) {
            0 -> "在线"
            1 -> "忙碌"
            2 -> "勿扰"
            3 -> "房间中"
            else -> ""
        }

        helper.setText(R.id.tv_userOLState, text)

        helper.setText(com.eryuyin.lovers.R.id.tv_userName, item.nickname)

        helper.setText(com.eryuyin.lovers.R.id.tv_age, (if (item.sex == 0) "♂" else "♀") + " " + TimeUtil.getAge(item.dateOfBirth))
        helper.setBackgroundRes(com.eryuyin.lovers.R.id.tv_age, if (item.sex == 0) R.drawable.bg_round_100r_6fb2f9 else R.drawable.bg_round_100r_fd94bc)

        val userInfoBean: UserInfoBean = UserInfoHelper.getInstance().user

        /*
    * 登陆用户不是男性时直接显示语音通话
    * */
        if (userInfoBean.sex == null || userInfoBean.sex != 0) {
            helper.setText(com.eryuyin.lovers.R.id.tv_callMoney, "语音通话")
        } else {
            /*
            * 登陆用户是男性时显示通话金额*/
            helper.setText(com.eryuyin.lovers.R.id.tv_callMoney, item.callDuration.toString() + "金币/分钟")
        }

        helper.addOnClickListener(com.eryuyin.lovers.R.id.ll_call)
    }
}

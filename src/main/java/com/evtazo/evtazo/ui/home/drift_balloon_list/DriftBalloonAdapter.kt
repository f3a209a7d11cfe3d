/*
 * Binds each balloon-and-user entry to an item_drift_balloon row. The row shows the name, the age,
 * how long the entry has waited and, when the balance allows, an earnings line. Taps on tv_rob are
 * registered so the adapter's child-click listener receives them.
 */
package com.evtazo.evtazo.ui.home.drift_balloon_list

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.DriftBalloonBean
import com.evtazo.evtazo.utils.TimeUtil
import com.solsazo.R
import java.util.Date

class DriftBalloonAdapter : BaseQuickAdapter<DriftBalloonBean.BalloonVoiceAndUserModel, BaseViewHolder>(R.layout.item_drift_balloon) {

    override fun convert(helper: BaseViewHolder?, item: DriftBalloonBean.BalloonVoiceAndUserModel) {
        helper?.getView<ImageView>(R.id.img_userHean)
        helper?.setText(com.eryuyin.lovers.R.id.tv_userName,item.fromUserNickname)
        helper?.setText(com.eryuyin.lovers.R.id.tv_age,"♂ "+TimeUtil.getAge(item.dateOfBirth))
        // The waiting time is the current epoch second minus createtime, so createtime is read as
        // seconds.
        helper?.setText(R.id.tv_item,"已等待${Date().time/1000-item.createtime}秒")
        if (item.balanceCoin >=6){
            helper?.setGone(com.eryuyin.lovers.R.id.tv_haveMoney,true)
            // Every 6 coins buy one minute; with whole coins, a balance of 20 gives 3 minutes and
            // 18 coins, and the remaining 2 is dropped.
            val haveMoney = item.balanceCoin /6
            helper?.setText(com.eryuyin.lovers.R.id.tv_haveMoney,"${haveMoney}分钟畅聊，赚${haveMoney*6}金币")
        }else{
            helper?.setGone(com.eryuyin.lovers.R.id.tv_haveMoney,false)
        }
        helper?.addOnClickListener(R.id.tv_rob)
    }
}

/*
 * Binds each level rule to a list row that shows its level number, its required hours with an
 * hours suffix and its chargeLevel with a coin suffix; UserLevelActivity supplies the list.
 */
package com.evtazo.evtazo.ui.mine.wallet.userlevel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.UserLevelInfoBean
import com.solsazo.R

class UserLevelAdapter :
    BaseQuickAdapter<UserLevelInfoBean.BalloonRankRule, BaseViewHolder>(R.layout.item_user_level) {
    override fun convert(helper: BaseViewHolder, item: UserLevelInfoBean.BalloonRankRule) {
        helper.setText(R.id.tv_levelNum, item.level.toString())
        helper.setText(R.id.tv_levelRequire, item.upgradeRequirementsHours.toString() + "小时")
        helper.setText(R.id.tv_levelPrice, item.chargeLevel.toString() + "金币")

    }
}

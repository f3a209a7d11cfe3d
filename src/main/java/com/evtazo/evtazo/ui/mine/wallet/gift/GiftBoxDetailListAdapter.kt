/*
 * Renders gift-box history rows. It picks the status word and the nickname to show by comparing
 * the record's sender token with the current user's token. Outgoing records show the recipient,
 * and incoming ones show the sender.
 */
package com.evtazo.evtazo.ui.mine.wallet.gift

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evtazo.evtazo.bean.GiftBoxDetailBean
import com.evtazo.evtazo.user.UserInfoHelper
import com.solsazo.R
import java.text.SimpleDateFormat
import java.util.Date

class GiftBoxDetailListAdapter : BaseQuickAdapter<GiftBoxDetailBean, BaseViewHolder>(R.layout.item_giftbox_detaile) {

    val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }

    override fun convert(helper: BaseViewHolder, item: GiftBoxDetailBean) {
        val time = dateFormat.format(Date(item.createtime * 1000L))
        val fromUser = item.fromUserToken
        val user = UserInfoHelper.getInstance().token
        if (fromUser.equals(user)) {
            // Sent by this user: types 0 to 2 read as sent and type 3 as returned, and both show
            // the recipient's nickname.
            when (item.type) {
                0, 1, 2 -> {
                    helper.setText(R.id.tv_giftTimeAndState, "$time 送出")
                    helper.setText(R.id.tv_toUser, item.toUserNickname.toString())
                }
                3 -> {
                    helper.setText(R.id.tv_giftTimeAndState, "$time 退回")
                    helper.setText(R.id.tv_toUser, item.toUserNickname.toString())
                }
            }
        } else {
            // Received: types 0 and 1 are pending, type 2 is received and type 3 is returned, each
            // showing the sender's nickname. No branch matches other type codes, so those two
            // views are not set.
            when (item.type) {
                0, 1 -> {
                    helper.setText(R.id.tv_giftTimeAndState, "$time 待接收")
                    helper.setText(R.id.tv_toUser, item.fromUserNickname.toString())
                }
                2 -> {
                    helper.setText(R.id.tv_giftTimeAndState, "$time 收到")
                    helper.setText(R.id.tv_toUser, item.fromUserNickname.toString())
                }
                3 -> {
                    helper.setText(R.id.tv_giftTimeAndState, "$time 退回")
                    helper.setText(R.id.tv_toUser, item.fromUserNickname.toString())
                }
            }
        }

        // Set for every record whatever its direction: the gift name, then x, then the count, so a
        // number of 3 appends x3.
        helper.setText(R.id.tv_giftCount, item.giftName + "x" + item.number)

    }

}

/*
 * Pairs a mutable list of balloon price items with a mutable list of balloon VIP privilege
 * entries.
 */
package com.evtazo.evtazo.bean

/**
 * Both lists are mutable, so any holder of this bean can change their contents in place.
 */
data class PayTopicBean (
    val balloonPriceList:MutableList<PayItemInfo>,
    val balloonVipPrivilegeList:MutableList<BalloonVipPrivilege>) {
    data class BalloonVipPrivilege(
            val detail:String,
            val id:Int,
            val introduction:String,
            val sex:Int
    )
}

/*
 * Holds one earnings record as a data class with no defaults, so every field must be supplied.
 */
package com.evtazo.evtazo.bean

/**
 * totalMoney, totalPriceCoin and ownIncomeCoin are Double; every other numeric field is Int.
 */
data class EarningDetailBean(
    val callTime: Int,
    val createtime: Int,
    val fromMobile: String,
    val fromUserNickname: String,
    val fromUserToken: String,
    val giftName: String,
    val id: Int,
    val isShow: Int,
    val number: Int,
    val ownIncomeCoin: Double,
    val proportion: Int,
    val toMobile: String,
    val toUserToken: String,
    val totalMoney: Double,
    val totalPriceCoin: Double,
    val type: Int
)

/*
 * Holds one gift transfer as immutable values, naming both sender and receiver by mobile,
 * nickname, token and photo, with gift name, type, quantity and prices.
 */
package com.evtazo.evtazo.bean

/**
 * Equality, hashing and copy come from the data class and cover all eighteen constructor fields.
 */
data class GiftBoxDetailBean(
    val address: String,
    val createtime: Int,
    val fromMobile: String,
    val fromUserNickname: String,
    val fromUserToken: String,
    val giftName: String,
    val giftType: Int,
    val id: Int,
    val isShow: Int,
    val number: Int,
    val toMobile: String,
    val toUserNickname: String,
    val toUserToken: String,
    val totalPrice: Double,
    val type: Int,
    val unitPrice: Double,
    val fromUserPhoto: String,
    val toUserPhoto: String
)

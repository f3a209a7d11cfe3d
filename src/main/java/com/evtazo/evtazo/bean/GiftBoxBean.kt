/*
 * Holds one gift record as immutable values: the gift's source user by mobile, nickname and token,
 * plus quantity, unit and total price, and Int timestamps.
 */
package com.evtazo.evtazo.bean

data class GiftBoxBean(
    val address: String,
    val createtime: Int,
    val giftSourceMobile: String,
    val giftSourceNickname: String,
    val giftSourceUsertoken: String,
    val id: Int,
    val isShow: Int,
    val mobile: String,
    val name: String,
    val number: Int,
    val totalPrice: Double,
    val type: Int,
    val unitPrice: Double,
    val updatetime: Int,
    val userToken: String
)

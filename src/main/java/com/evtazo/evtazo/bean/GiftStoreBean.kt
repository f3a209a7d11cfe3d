/*
 * Immutable store-entry record; data class equality and copy() compare all nine fields.
 */
package com.evtazo.evtazo.bean

data class GiftStoreBean(
    val address: String,
    val createtime: Int,
    val id: Int,
    val isShow: Int,
    val name: String,
    val sort: Int,
    val type: Int,
    val unitCoin: Double,
    val unitPrice: Double
)

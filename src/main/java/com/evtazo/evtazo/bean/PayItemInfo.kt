/*
 * Open, non-data class: equality is by identity; only isSelect is mutable, defaulting to false.
 */
package com.evtazo.evtazo.bean

open class PayItemInfo(
    val coin: Int,
    val createtime: Int,
    val details: String,
    val id: Int,
    val isShow: Int,
    val price: Double,
    val sort: Int,
    val type: Int,
    val unitPrice: Double,
    var isSelect:Boolean =false,
)

package com.evtazo.evtazo.bean

/**
 * One withdrawal record: createtime in seconds, status 0 = pending, 1 = failed, 2 = paid.
 */
data class DrawCashDetailBean(
    val createtime: Int = 0,
    val realityMoney: String = "",
    val status: Int = 0
)

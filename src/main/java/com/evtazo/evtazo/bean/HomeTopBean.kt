/*
 * Pairs balloon text and type code with a DriftBottleUserBean list.
 */
package com.evtazo.evtazo.bean

data class HomeTopBean(
    val balloonText: String,
    val balloonType: Int,
    val balloonUserList: List<DriftBottleUserBean>
)

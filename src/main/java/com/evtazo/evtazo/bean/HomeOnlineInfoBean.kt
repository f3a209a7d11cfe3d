/*
 * Holds two immutable integer counters; data-class equality compares both.
 */
package com.evtazo.evtazo.bean

data class HomeOnlineInfoBean(
    val numberOfDriftingLetters: Int,
    val toAchieveWishingNumber: Int
)

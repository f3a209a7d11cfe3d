/*
 * Immutable record holding a nickname, photo, state code, token and last-behavior text and time.
 */
package com.evtazo.evtazo.bean

data class HinddenLoveItem(
    val firstPhoto: String,
    val lastbehaviorcontent: String,
    val lastbehaviortime: Int,
    val nickname: String,
    val state: Int,
    val userToken: String
)

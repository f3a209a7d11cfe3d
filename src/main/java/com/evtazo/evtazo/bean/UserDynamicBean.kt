/*
 * Holds one record as a BaseListItem subtype, and every field has a default, so an instance can be
 * built with no arguments.
 */
package com.evtazo.evtazo.bean

/**
 * dynumber, likenumber and privateMode are var, so these counts and the flag can change in place
 * after construction.
 */
data class UserDynamicBean(
    val clicknumber: Int = 0,
    val communityId: Int = 0,
    val communityName: String = "",
    val createtime: Int = 0,
    val dateOfBirth: String = "",
    val dynamicPhoto: String = "",
    val dynamicVoiceLength: Int = 0,
    val dynamicVoice: String = "",
    var dynumber: Int = 0,
    val firstPhoto: String = "",
    val id: Int = 0,
    val isShow: Int = 0,
    var likenumber: Int = 0,
    val mobile: String = "",
    val msg: String = "",
    val nickname: String = "",
    val sex: Int = 0,
    val updatetime: Int = 0,
    val userToken: String = "",
    var privateMode: Boolean = false
) : BaseListItem()

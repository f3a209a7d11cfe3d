/*
 * Holds one comment on a dynamic as a data class whose only mutable property is isEmptyType.
 */
package com.evtazo.evtazo.bean

/**
 * Every property has a default (empty string, 0 or false), so an instance can be built with no
 * arguments.
 */
data class DynamicCommentBean(
    val content: String="",
    val createtime: Int=0,
    val dynamicId: Int=0,
    val fromUserMobile: String="",
    val fromUserNickname: String="",
    val fromUserPhoto: String="",
    val fromUserSex: Int=0,
    val id: Int=0,
    val isShow: Int=0,
    val praise: Int=0,
    val reply: Int=0,
    val toUserMobile: String="",
    val toUserNickname: String="",
    val fromUserToken: String="",
    var isEmptyType: Boolean=false
)

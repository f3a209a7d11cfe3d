package com.evtazo.evtazo.bean

/**
 * Status codes differ by side: 3 is hang-up for from, offline for to.
 */
data class TelephoneCallState(
    val from_status: Int,//主播端 1在线 2繁忙 3挂断
    val to_status: Int,//被叫方（用户端）1在线 2繁忙 3离线 4挂断
    val voiceChannel: String,//语音通道号
    val fromthereFreeCall: Int, //from 拨打离线属于 1免费 2正常收费
    val tothereFreeCall: Int //被呼叫离线属于 1免费 2正常收费
)

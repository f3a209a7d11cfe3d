package com.evtazo.evtazo.bean

/**
 * callDuration means something only when contentType is 8 (call); text rows carry 0.
 */
data class PrivateChatListBean(
    val callDuration: Int,//当是文字消息时返回0，是通话时返回通话秒数
    val contentType: Int,//1文字 2图片 3音频 4视频 5位置 6VIP视频 7微信 8通话
    val content: String,
    val createtime: Int,
    val firstPhoto: String,
    val howMany: Int,//未读条数
    val nickname: String,
    val number: Int,
    val sex: Int,
    val state: Int,//0未读 1已读
    val type: Int,//个人发出消息的时候为0，接收到的消息为1
    val userToken: String,
    val vipstate: Int,//1不是vip 2是vip
    val universeId: Int,
    val userid: Int//对方用户id，也是对方的RTM账号
)

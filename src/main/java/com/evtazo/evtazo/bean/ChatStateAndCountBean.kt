package com.evtazo.evtazo.bean

/***
 *{"number":2,"status":0,"universeId":45949,"lastType":0}
 * status 为1时，弹出聊天框，显示  “ 继续和xxx聊天？”
 * 聊天时间：1. 如状态回复中弹出的number为1时，改为：赠送1分钟聊天时间，2分钟之后即可自动进入。
 * 2.   如number为2，则为赠送3分钟聊天时间。
 */
data class ChatStateAndCountBean(
        //聊天次数 需要大于2 才能使用
    val number: Int,
    //状态 0:匹配 1:弹出
    val status: Int,
        //聊天ID
        val universeId: Int = 0,
        //对方聊天类型，第二轮聊天使用订单Id
    val lastType: Int
)

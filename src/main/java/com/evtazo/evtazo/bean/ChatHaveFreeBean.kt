package com.evtazo.evtazo.bean

/**判断开启免费次数
"aleady": 是否已经使用过
"thereFreeCall": 免费开通通话次数
 */
data class ChatHaveFreeBean(
    val aleady: Int,
    val thereFreeCall: Int
)

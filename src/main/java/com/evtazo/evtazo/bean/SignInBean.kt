package com.evtazo.evtazo.bean

import java.io.Serializable

/**
 * isShow uses 1 or 2, not a boolean; recommendedOperating 0 means none.
 */
data class SignInBean(
    val createtime: Int,
    val howManyDays: Int,//累计签到天数
    val id: Int,
    val isShow: Int,//是否签到 1是签到 2不是签到
    val theSignReward: String,
    val tomorrowSignReward: String,//明日签到奖励字段
    val updatetime: Int,
    val recommendedOperating: Int//推荐位 1 2 3 0不是推荐位
):Serializable

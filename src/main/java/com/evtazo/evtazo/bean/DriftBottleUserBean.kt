package com.evtazo.evtazo.bean

/**
 * @describe 漂流瓶 用户数据
 */
data class DriftBottleUserBean(
    val callDuration: Int,
    val channelId: Int,
    val channelnumber: String,
    val city: String,
    val constellation: String,
    val createtime: Int,
    val currentRates: Int,
    val dateOfBirth: String,//出生日期
    val firstPhoto: String,//头像
    val id: Int,
    val isShow: Int,
    val loginId: String,
    val loginStatus: Int,
    val mobile: String,
    val nickname: String,
    val password: String,//密码
    val personalIntroduction: String,//个人介绍
    val personalIntroductionSecond: Int,
    val personalIntroductionType: Int,
    val personalIntroductionTypeText: String,
    val platform: Int,
    val professional: String,//职业
    val province: String,
    val registrationid: String,
    val sex: Int,
    val signature: String,
    val state: Int,
    val userToken: String,
    val userid: Int,
    val versioncode: String,
    val versionname: String,
    val vipnumdays: String,
    val vipstate: Int
)

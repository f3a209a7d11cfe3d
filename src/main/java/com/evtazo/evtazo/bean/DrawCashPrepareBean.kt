package com.evtazo.evtazo.bean

/**
 *"idcard": 身份证,
"minwithdrawalAmount": 最低提现金额,
"mobile": 手机号,
"name": 姓名,
"poundage": 手续费,
"promptCopywriter": 文案,
"userToken": 用户的唯一标识,
"withdrawalAmount": 用户余额(元)
 */
data class DrawCashPrepareBean(
    val idcard: String,
    val minwithdrawalAmount: String,
    val mobile: String,
    val name: String,
    val poundage: String,
    val promptCopywriter: String,
    val userToken: String,
    val withdrawalAmount: Double
)

package com.evtazo.evtazo.bean

/**
 * Withdrawal request of user/requestwithdrawal, sent as JSON.
 */
class ApplyDrawCashBean {
    var nickname: String = ""
    var money: String = ""
    var poundage: String = ""
    var realityMoney: String = ""
    var name: String = ""
    var alipayAccount: String = ""
}

package com.evtazo.evtazo.bean

/**
 * Request of user/validateUserInforByMobileandCode, sent as JSON.
 */
class LoginRequestBean {
    var mobile: String = ""
    var code: String = ""
    var type: Int = 0
}

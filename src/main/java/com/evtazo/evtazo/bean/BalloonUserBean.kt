package com.evtazo.evtazo.bean

open class BalloonUserBean : BaseListItem {
    var createtime: Int = 0 //  注册时间（时间戳秒级）
    var state: Int = 0 //  用户状态
    var allBelove: Int = 0 //  总爱心数量
    var currentRates: Int = 0 //  实时汇率
    var userToken: String = "" //  用户凭证
    var channelnumber: String = "" //  渠道号
    var city: String = "" //  城市
    var constellation: String = "" //  星座
    var dateOfBirth: String = "" //  生日
    var firstPhoto: String = "" //  用户头像
    var loginId: String = "" //  用户登录Id
    var mobile: String = "" //  手机号
    var nickname: String = "" //  昵称
    var password: String = "" //   密码
    var personalIntroduction: String = "" //   个人简介内容
    var personalIntroductionTypeText: String = "" //    个人简介标签类型文本
    var professional: String = "" //    专业名称
    var province: String = "" //    省份
    var registrationid: String = "" //    注册Id
    var channelId: Int = 0
    var userid: Int = 0 //     用户
    var platform: Int = 0 //     用户平台0  苹果  1 安卓
    /**
     * -1 matches neither documented value (0 男, 1 女), so an unset sex stays distinguishable from
     * 男.
     */
    var sex: Int = -1 //    性别   0  男  1 女
    var signature: String = "" //    签名
    var versioncode: String = "" //    版本号
    var versionname: String = "" //   版本名称
    var vipnumdays: String = "" //    vip  剩余天数
    var loginStatus: Int = 0
    var callDuration: Int = 0 //计算聊天时长
    var isLeft: Boolean = false //  需要判断左右了，这个时候就不判断了
    var isShow: Int = 0 //   是否需要显示 1显示   0隐藏    领取爱心 需要
    var personalIntroductionType: Int = 0 // 个人简介类型 0无  1是科目类型  2是不限科目类型
    var personalIntroductionSecond: Int = 0 // 个人简介语音秒数
    var vipstate: Int = 0 // vipstate  用户会员状态 0  免费用户    1: vip用户    仅vip用户才可进入通话

    /**
     * Keeps every default: empty strings, zeros, sex -1.
     */
    constructor()

    /**
     * Fills only these eight fields; all others keep their defaults, and mItemType stays -1 unless
     * set later.
     */
    constructor(
        userId: Int,
        userToken: String,
        firstPhoto: String,
        nickname: String,
        callDuration: Int,
        mobile: String,
        vipstate: Int,
        sex: Int
    ) {
        // The parameter userId is stored in the lowercase field userid.
        this.userid = userId
        this.userToken = userToken
        this.firstPhoto = firstPhoto
        this.nickname = nickname
        this.callDuration = callDuration
        this.mobile = mobile
        this.vipstate = vipstate
        this.sex = sex
    }
}

package com.evtazo.evtazo.bean

/**
 * One "blow balloon" post with its reward and comments; also the release request, where
 * localPhoto holds local paths that are uploaded into dynamicPhoto / dynamicVoice keys.
 */
class BlowBalloonBean {
    var id: Int = 0
    var userToken: String = ""
    var nickname: String = ""
    var firstPhoto: String = ""
    var sex: Int = 0
    var dateOfBirth: String = ""
    var createtime: Int = 0
    var msg: String = ""
    var dynamicPhoto: String = ""
    var dynamicVoice: String = ""
    var dynamicVoiceLength: Int = 0
    var localPhoto: List<String> = ArrayList()
    var communityId: Int = 0
    var communityName: String = ""
    var clicknumber: Int = 0
    var likenumber: Int = 0
    var isgivelike: Int = 0
    var coin: Int = 0
    var number: Int = 0
    var actualReplies: Int = 0
    var bestCommontId: Int = 0
    var balloonDynamicCommentList: List<BlowBalloonCommentBean> = ArrayList()
}

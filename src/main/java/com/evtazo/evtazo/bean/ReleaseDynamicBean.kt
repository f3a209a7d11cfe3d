package com.evtazo.evtazo.bean

/**
 * Request of home/releasethedynamic: localPhoto are local paths, uploaded first; dynamicPhoto
 * then holds the comma-joined uploaded keys and dynamicVoice the uploaded voice key.
 */
class ReleaseDynamicBean {
    var msg: String = ""
    var communityId: Int = 0
    var localPhoto: List<String> = ArrayList()
    var dynamicPhoto: String = ""
    var dynamicVoice: String = ""
    var dynamicVoiceLength: Int = 0
}

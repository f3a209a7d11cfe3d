/*
 * Serializable data holder for a single topic record.
 */
package com.evtazo.evtazo.bean

import java.io.Serializable

/**
 * Only isSelect is mutable and defaults to false; every other field is fixed when the object is
 * built.
 */
data class TopicBean(
    val booleanthrough: Int,
    val createtime: Int,
    val id: Int,
    val introduction: String,
    val isShow: Int,
    val mobile: String,
    val name: String,
    val photourl: String,
    var isSelect: Boolean = false
) : Serializable

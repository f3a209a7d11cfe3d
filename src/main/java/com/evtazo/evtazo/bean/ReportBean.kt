package com.evtazo.evtazo.bean

/**
 * Report of a user (home/reportUser), sent as JSON; toUserToken is the reported user.
 */
data class ReportBean(
    val reportContent: String,
    val reportDetailContent: String,
    val toUserToken: String?
)

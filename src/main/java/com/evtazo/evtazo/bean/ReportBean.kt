package com.evtazo.evtazo.bean

/**
 * Report of a user (home/reportUser), sent as JSON.
 */
data class ReportBean(
    val reportContent: String,
    val reportDetailContent: String
)

/*
 * Immutable data holder for one entry with its content, type and sex fields.
 */
package com.evtazo.evtazo.bean

data class TureWordsBean(
    val content: String,
    val contentType: String,
    val id: Int,
    val sexType: Int,
    val type: Int
)

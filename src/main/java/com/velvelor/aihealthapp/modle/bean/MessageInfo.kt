/*
 * Holds one notice: its id, its content, and its creation time in two string forms.
 */
package com.velvelor.aihealthapp.modle.bean

data class MessageInfo(
    val create_time: String,
    val create_time_str: String,
    val notice_content: String,
    val notice_id: Int
)

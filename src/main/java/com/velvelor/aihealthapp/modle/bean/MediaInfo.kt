/*
 * Groups four nullable string lists, so readers must handle absent lists.
 */
package com.velvelor.aihealthapp.modle.bean

data class MediaInfo(
    val check_audio_list: List<String>?,
    val check_finish_list: List<String>?,
    val check_start_list: List<String>?,
    val video_list: List<String>?
)

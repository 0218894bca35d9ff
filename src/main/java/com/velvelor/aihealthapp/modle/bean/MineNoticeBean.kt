/*
 * Holds one page of MessageInfo entries along with its paging counters and totals.
 */
package com.velvelor.aihealthapp.modle.bean

data class MineNoticeBean(
    val all_page: Int,
    val list: List<MessageInfo>,
    val now_page: Int,
    val offset: Int,
    val page_size: Int,
    val total: Int
)

/*
 * Pairs a required token with a fillInfo string that defaults to empty.
 */
package com.velvelor.aihealthapp.modle.bean

data class ImproveInfo(
    var fillInfo :String="",
    var token :String
)

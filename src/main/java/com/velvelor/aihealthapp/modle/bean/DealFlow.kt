/*
 * Holds a single packageNo string that defaults to empty when omitted.
 */
package com.velvelor.aihealthapp.modle.bean

data class DealFlow(
        var packageNo:String=""
)

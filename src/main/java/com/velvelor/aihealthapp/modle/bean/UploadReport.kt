/*
 * Pairs a share_url with a packageNo, both held as mutable properties.
 */
package com.velvelor.aihealthapp.modle.bean

data class UploadReport(
    var share_url:String,
    var packageNo:String,
)

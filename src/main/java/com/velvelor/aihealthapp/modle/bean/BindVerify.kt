/*
 * Holds a mobile number together with its is_band flag, which is kept as a string.
 */
package com.velvelor.aihealthapp.modle.bean

data class BindVerify(
    var is_band:String,
    var mobile: String
) {
}

/*
 * Wraps a non-null list of MyDevice entries in one object.
 */
package com.velvelor.aihealthapp.modle.bean

data class DeviceList(
    val list: List<MyDevice>
)

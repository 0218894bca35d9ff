/*
 * Carries one device record with its IDs, names, image and QR code URLs, and status fields;
 * implementing Serializable lets it pass through Java serialization.
 */
package com.velvelor.aihealthapp.modle.bean

import java.io.Serializable

data class MyDevice(
    val add_date: String,
    val band_status: Int,
    val bluetooh: String,
    val code: String,
    val connectionname: String,
    val customer_id: Int,
    val eq_img_url: String,
    val equi_type: Int,
    val id: Int,
    val name: String,
    val qrcode_url: String,
    val updt_tm: String,
    val user_equipment_name: String
):Serializable

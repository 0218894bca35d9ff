/*
 * Holds one ad space configuration as an immutable record, with equality, hashing and copy
 * generated from its constructor properties.
 */
package com.velvelor.aihealthapp.app.config

/**
 * Shares CheckAd's eleven property names and types, yet never equals a CheckAd holding the same
 * values, because data class equality checks the class.
 */
data class BannerAd(
    val ad_application_id: String,
    val ad_application_name: String,
    val ad_space_appid: String,
    val ad_space_conf_name: String,
    val ad_space_conf_type: String,
    val ad_space_id: Int,
    val ad_space_name: String,
    val ad_space_size: Int,
    val ad_space_type: Int,
    val ad_space_video_type: Int,
    val banner_count: Int
)

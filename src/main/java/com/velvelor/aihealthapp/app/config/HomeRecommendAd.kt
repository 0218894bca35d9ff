/*
 * Holds one ad-space configuration record as immutable values, with no behaviour beyond the
 * members Kotlin generates for a data class.
 */
package com.velvelor.aihealthapp.app.config

/**
 * Fields match LaunchAd one for one, but the two types stay distinct and do not compare equal.
 */
data class HomeRecommendAd(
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

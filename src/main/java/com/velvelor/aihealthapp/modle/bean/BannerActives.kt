/*
 * Carries one banner's id, image, title, type, link and goods id.
 */
package com.velvelor.aihealthapp.modle.bean

data class BannerActives(
    val banner_id: Int,
    val banner_img: String,
    val banner_title: String,
    val banner_type: Int,
    val banner_url: String,
    val goods_id: Int

)

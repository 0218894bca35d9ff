package com.velvelor.aihealthapp.modle.entity

//会员注册信息
data class MemberInfo(
    var age: String,
    var birthday: String,
    var center_str: String,
    var certificate: String,
    var creat_tm: String,
    var fill_info: String ="0",
    var gender: String,
    var head_portrait: String,
    var id: String,
    var is_mobile: String,
    var is_pass: String,
    var mobile: String,
    var name: String,
    var is_third:String="0",//1=第三方用户  0=手机号登录用户
    var third_name:String="0",//1=微信登录用户  2=支付宝登录用户 0=手机号登录用户
    var is_identity:String="0",//1=有  2=没有
    var token: String
)

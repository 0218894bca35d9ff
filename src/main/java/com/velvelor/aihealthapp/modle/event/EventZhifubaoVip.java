package com.velvelor.aihealthapp.modle.event;

/**
 *支付宝支付结果
 *
 */

public class EventZhifubaoVip {
}

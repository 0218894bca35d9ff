package com.velvelor.aihealthapp.modle.event;

/**
 *
 *点赞刷新
 */

public class EventZan {
}

package com.velvelor.aihealthapp.modle.event;

/**
 *
 *通知我的评论刷新
 */

public class EventMySendComment {
}

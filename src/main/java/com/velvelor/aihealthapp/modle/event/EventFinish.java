package com.velvelor.aihealthapp.modle.event;

/**
 * 设置页面传递关闭事件
 */

public class EventFinish {
}

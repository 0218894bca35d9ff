package com.velvelor.aihealthapp.modle.event;

/**
 * 检测报告页面传递关闭事件
 */

public class EventFinishReport {
}

package com.velvelor.aihealthapp.modle.event;

/**
 * 等待事件
 */

public class EventWait {
}

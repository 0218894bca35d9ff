package com.velvelor.aihealthapp.modle.event;

/**
 * 检测完成通知
 */

public class EventCheckFinishNotice {
}

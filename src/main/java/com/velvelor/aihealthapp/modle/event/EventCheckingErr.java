package com.velvelor.aihealthapp.modle.event;

/**
 * 检测错误
 */

public class EventCheckingErr {
}

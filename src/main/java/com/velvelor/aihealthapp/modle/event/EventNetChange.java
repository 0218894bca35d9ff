package com.velvelor.aihealthapp.modle.event;

/**
 * 网络环境切换
 */

public class EventNetChange {
}

package com.velvelor.aihealthapp.modle.event;

/**
 * 添加用户刷新
 */

public class EventAddUser {
}

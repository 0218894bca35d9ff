package com.velvelor.aihealthapp.modle.event;

/**
 * UI刷新
 */

public class EventUpDataUI {
}

package com.velvelor.aihealthapp.modle.event;

/**
 *HeadUI刷新
 *
 */

public class EventUpDataHeadUI {
}

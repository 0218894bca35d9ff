package com.velvelor.aihealthapp.modle.event;

/**
 * 选择解绑
 */

public class EventUnBindDev {
}

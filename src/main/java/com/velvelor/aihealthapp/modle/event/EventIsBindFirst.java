package com.velvelor.aihealthapp.modle.event;

/**
 * 首次绑定
 */

public class EventIsBindFirst {
}

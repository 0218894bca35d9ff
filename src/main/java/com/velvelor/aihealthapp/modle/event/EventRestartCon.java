package com.velvelor.aihealthapp.modle.event;

/**
 * 重连
 */

public class EventRestartCon {
}

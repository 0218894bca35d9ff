package com.velvelor.aihealthapp.modle.event;

/**
 *我的关注UI刷新
 *
 */

public class EventUpDataMyRelationUI {
}

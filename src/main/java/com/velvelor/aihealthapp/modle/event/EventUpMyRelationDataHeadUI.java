package com.velvelor.aihealthapp.modle.event;

/**
 *我的关注HeadUI刷新
 *
 */

public class EventUpMyRelationDataHeadUI {
}

package com.velvelor.aihealthapp.modle.event;

/**
 * 评论详情刷新
 */

public class EventUpCommentDetails {
}

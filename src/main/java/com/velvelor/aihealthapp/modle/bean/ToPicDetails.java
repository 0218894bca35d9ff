package com.velvelor.aihealthapp.modle.bean;

/**
 * Topic details (topic/detail): the topic's own fields, as in the topic lists.
 */
public class ToPicDetails extends MyListBeanData {
}

package com.velvelor.aihealthapp.modle.bean;

/**
 * A page of the user's own topics (topic/myself).
 */
public class MyTopicData extends PageData<MyListBeanData> {
}

package com.velvelor.aihealthapp.modle.bean;

/**
 * A page of the topics the user collected (topic/collection); rows carry collecTime too.
 */
public class MyCollectTopicData extends PageData<MyListBeanData> {
}

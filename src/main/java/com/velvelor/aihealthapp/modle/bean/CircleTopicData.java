package com.velvelor.aihealthapp.modle.bean;

/**
 * A page of the topics of one circle (sort/topic/list).
 */
public class CircleTopicData extends PageData<CircleTopicData.ListBean> {

    public static class ListBean extends MyListBeanData {
    }
}

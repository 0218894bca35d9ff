package com.velvelor.aihealthapp.modle.bean;

/**
 * A page of all community topics (topics?).
 */
public class AllTopicData extends PageData<AllTopicData.ListBean> {

    public static class ListBean extends MyListBeanData {
    }
}

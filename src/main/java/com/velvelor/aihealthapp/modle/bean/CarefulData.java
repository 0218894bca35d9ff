package com.velvelor.aihealthapp.modle.bean;

/**
 * A page of selected topics (topic/selected).
 */
public class CarefulData extends PageData<CarefulData.ListBean> {

    public static class ListBean extends MyListBeanData {
    }
}

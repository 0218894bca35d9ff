package com.velvelor.aihealthapp.modle.event;

import java.util.ArrayList;

/**
 * The ids of the topics the user now collects, after a collect or uncollect.
 */
public class EventCollectionLists {
    private final ArrayList<Integer> list;

    public EventCollectionLists(ArrayList<Integer> list) {
        this.list = list;
    }

    public ArrayList<Integer> getList() {
        return list;
    }
}

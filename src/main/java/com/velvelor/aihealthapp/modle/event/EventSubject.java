/*
 * Immutable pair of a circle's sort id and title, set once in the constructor and read through two
 * getters.
 */
package com.velvelor.aihealthapp.modle.event;

/**
 * The circle chosen for a new topic.
 */
public class EventSubject {
    private final int sortId;
    private final String title;

    public EventSubject(int sortId, String title) {
        this.sortId = sortId;
        this.title = title;
    }

    public int getSortId() {
        return sortId;
    }

    public String getTitle() {
        return title;
    }
}

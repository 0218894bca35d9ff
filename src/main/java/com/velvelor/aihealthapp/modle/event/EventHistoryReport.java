/*
 * Holds a start and end week as plain strings, set only through setters; a new instance starts
 * with both null, and no check ties their order.
 */
package com.velvelor.aihealthapp.modle.event;

/**
 * 历史报告的查询条件
 */

public class EventHistoryReport {
    private String startWeeks;//	查询的搜索起始周

    private String endWeeks;//	查询的搜索结束周

    public String getStartWeeks() {
        return startWeeks;
    }

    public void setStartWeeks(String startWeeks) {
        this.startWeeks = startWeeks;
    }

    public String getEndWeeks() {
        return endWeeks;
    }

    public void setEndWeeks(String endWeeks) {
        this.endWeeks = endWeeks;
    }
}

package com.velvelor.aihealthapp.modle.bean;

/**
 * One week that has a weekly report (api/weekGroup); dates are yyyy-MM-dd.
 */
public class HistoryReportBean {
    private String start;
    private String end;
    private boolean clicks;// chosen on the screen, not sent by the server

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public boolean isClicks() {
        return clicks;
    }

    public void setClicks(boolean clicks) {
        this.clicks = clicks;
    }
}

package com.velvelor.aihealthapp.modle.bean;

import java.io.Serializable;

/**
 * An activity the user joined (personal/activities).
 * Serializable: passed to AcFragmentItemActivity as the "activeData" extra.
 */
public class MyActives implements Serializable {
    private long id;
    private String name;
    private String image;
    private String url;
    private String content;
    private long beginTime;
    private long endTime;
    private int timeStatus;// 1: not started, 2: running, 3: ended
    private String participationMode;
    private String process;
    private String gift;
    private String address;
    private String attention;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getTimeStatus() {
        return timeStatus;
    }

    public String getParticipationMode() {
        return participationMode;
    }

    public String getProcess() {
        return process;
    }

    public String getGift() {
        return gift;
    }

    public String getAddress() {
        return address;
    }

    public String getAttention() {
        return attention;
    }
}

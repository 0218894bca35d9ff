/*
 * Carries one joined activity: its id, texts, image and url, a begin and end time, a time status,
 * and the details of taking part. There are getters only and no setters. The protected fields can
 * be written only by code in this package or by a subclass.
 */
package com.velvelor.aihealthapp.modle.bean;

import java.io.Serializable;

/**
 * An activity the user joined (personal/activities).
 * Serializable: passed to AcFragmentItemActivity as the "activeData" extra.
 */
public class MyActives implements Serializable {
    protected long id;
    protected String name;
    protected String image;
    protected String url;
    protected String content;
    /**
     * Both times are longs. timeStatus is sent as its own field and is not derived from them here.
     */
    protected long beginTime;
    protected long endTime;
    protected int timeStatus;// 1: not started, 2: running, 3: ended
    protected String participationMode;
    protected String process;
    protected String gift;
    protected String address;
    protected String attention;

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

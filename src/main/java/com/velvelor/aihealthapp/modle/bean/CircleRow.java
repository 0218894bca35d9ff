package com.velvelor.aihealthapp.modle.bean;

import java.io.Serializable;

/**
 * The fields a circle row of HotsData and MyCollectionData share.
 * Serializable: passed to CommunicationActivity as the "data" extra.
 */
public class CircleRow implements Serializable {
    private int sortId;
    private String title;
    private String img;
    private String content;
    private int topicsCount;

    public int getSortId() {
        return sortId;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public int getTopicsCount() {
        return topicsCount;
    }
}

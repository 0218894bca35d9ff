/*
 * Holds what the circle screen shows for one circle: image, join value, title, active count and
 * content. Every field is set and read through plain accessors, so it can be filled by hand from
 * either list's row.
 */
package com.velvelor.aihealthapp.modle.bean;

/**
 * The circle shown on the circle screen, filled from a HotsData or MyCollectionData row.
 */
public class ListBean {
    private String img;
    /**
     * Stays 0 until setJoin is called, since Java gives int fields zero by default.
     */
    private int join;
    private String title;
    private int activeCount;
    private String content;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getJoin() {
        return join;
    }

    public void setJoin(int join) {
        this.join = join;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

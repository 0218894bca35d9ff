/*
 * Holds text and image strings, a topicId, a creation time and three int counters, each behind a
 * plain getter and setter. Setters store values as given, with no range or null checks. Unset
 * strings read as null and unset numbers read as 0.
 */
package com.velvelor.aihealthapp.modle.bean;

public class HomeSubjectBean {
    private String title;
    /**
     * Because topicId is an int, it reads as 0 when never set, so callers cannot tell an unset id
     * from an id of 0.
     */
    private int topicId;
    private String headPortrait;
    private String name;
    private String img;
    /**
     * Because createtime is a long rather than an int, values above 2,147,483,647 fit without
     * overflow.
     */
    private long createtime;
    /**
     * The counters are plain ints, and nothing here blocks negative values.
     */
    private int collectionTimes;
    private int commentTimes;
    private String content;
    private int scannedCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getScannedCount() {
        return scannedCount;
    }

    public void setScannedCount(int scannedCount) {
        this.scannedCount = scannedCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getCollectionTimes() {
        return collectionTimes;
    }

    public void setCollectionTimes(int collectionTimes) {
        this.collectionTimes = collectionTimes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

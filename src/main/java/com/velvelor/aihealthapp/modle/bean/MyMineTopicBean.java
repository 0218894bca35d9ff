/*
 * Holds title, content, image, name and head portrait strings, a topicId, three int counters and
 * two long times. Each field sits behind a plain getter and setter with no checks. Strings start
 * as null and numbers start at 0 until they are set.
 */
package com.velvelor.aihealthapp.modle.bean;

public class MyMineTopicBean {

    private String title;
    /**
     * An unset topicId reads as 0, the same as a real id of 0.
     */
    private int topicId;
    /**
     * createtime and collecTime are separate longs, and each setter writes only its own field, so
     * one can be set while the other stays 0.
     */
    private long createtime;
    private String img;
    private String content;
    /**
     * scannedCount, commentTimes and collectionTimes are ints read back exactly as set, with no
     * increment or bounds logic here.
     */
    private int scannedCount;
    private String name;
    private int commentTimes;
    private String headPortrait;
    private int collectionTimes;
    private long collecTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCollecTime() {
        return collecTime;
    }

    public void setCollecTime(long collecTime) {
        this.collecTime = collecTime;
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
}

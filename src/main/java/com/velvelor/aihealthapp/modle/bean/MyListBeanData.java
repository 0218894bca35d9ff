/*
 * Holds a flat set of fields with a plain getter and setter for each. The strings hold text,
 * images and a type, the ints hold ids, counters and a flag, and two longs hold times. Each method
 * touches only its own field, so a value changes only when a caller sets it. Unset strings are
 * null and unset numbers are 0.
 */
package com.velvelor.aihealthapp.modle.bean;

public class MyListBeanData {

    private int topicId;
    private long createtime;
    private String img;
    private int scannedCount;
    private String name;
    private int commentTimes;
    private String headPortrait;
    private int collectionTimes;
    private String content;
    private String type;
    /**
     * collectionIds is one String, not a list, so any splitting into separate ids is left to the
     * caller.
     */
    private String collectionIds;
    /**
     * collecTime and createtime are separate longs, and setting one leaves the other unchanged.
     */
    private long collecTime;
    /**
     * isVip is an int rather than a boolean, so it can hold any int value, and the setter accepts
     * it without a check.
     */
    private int isVip;


    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public long getCollecTime() {
        return collecTime;
    }

    public void setCollecTime(long collecTime) {
        this.collecTime = collecTime;
    }

    public String getCollectionIds() {
        return collectionIds;
    }

    public void setCollectionIds(String collectionIds) {
        this.collectionIds = collectionIds;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

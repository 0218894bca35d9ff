/*
 * Adds type, participation count and price to the fields of MyActives, with setters that write the
 * inherited fields directly, so an instance can be filled field by field when copying from another
 * source.
 */
package com.velvelor.aihealthapp.modle.bean;

/**
 * One activity as the activity screens show it, copied from ActiveDataBean or MyActives.
 * Serializable (through MyActives): passed between screens as the "activeData" extra.
 */
public class ActivesMyData extends MyActives {
    private String type;
    /**
     * Stays 0 when it is never set.
     */
    private int participationCount;
    /**
     * Kept as text; no arithmetic is done on it in this class.
     */
    private String price;

    /**
     * The setters from here to setAttention, except the type and participation ones, write fields
     * declared in MyActives; only type, participationCount and price are stored in this class.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTimeStatus(int timeStatus) {
        this.timeStatus = timeStatus;
    }

    public int getParticipationCount() {
        return participationCount;
    }

    public void setParticipationCount(int participationCount) {
        this.participationCount = participationCount;
    }

    public void setParticipationMode(String participationMode) {
        this.participationMode = participationMode;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

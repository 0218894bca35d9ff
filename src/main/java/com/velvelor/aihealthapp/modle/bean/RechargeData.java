package com.velvelor.aihealthapp.modle.bean;

/**
 * One order record (personal/orders): what it was, when, and the amount as the server words it.
 */
public class RechargeData {
    private String title;
    private String money;
    private String createTimeStr;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}

/*
 * Pairs an int flag with a token string; the setters take any value, so fillInfo is not limited to
 * 0 or 1.
 */
package com.velvelor.aihealthapp.modle.bean;

public class VerCodeLogin {
    private int fillInfo;// 0：未完善信息  1：已完善信息
    
    private String token;//用户信息

    public int getFillInfo() {
        return fillInfo;
    }

    public void setFillInfo(int fillInfo) {
        this.fillInfo = fillInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

package com.velvelor.aihealthapp.modle.bean;

/**
 * The user's coin balance (customer/left), read as the whole answer; errorCode 0 is success.
 */
public class HuaSData {
    private int errorCode;
    private String message;
    private int data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}

package com.velvelor.aihealthapp.modle.bean;

/**
 * A plain server answer read with fastjson (which fills it through the setters); errorCode 0 is
 * success.
 */
public class MsgData {
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

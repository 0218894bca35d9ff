package com.velvelor.aihealthapp.app.net.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope: a code (Constants.SUCCESS when the call worked), a message and the data.
 */
public class ApiResult<T> {
    @SerializedName("errorCode")
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

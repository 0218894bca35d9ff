/*
 * Exception that carries an integer error code and a separate message field read through getMsg.
 * ExceptionEngine builds it with the cause constructor and then calls setMsg.
 */
package com.velvelor.aihealthapp.app.net.http.exception;

/**
 * 封装api请求异常处理
 */

public class ApiException extends Exception
{

    private int errorCode;
    private String message;

    public ApiException(Throwable throwable, int code)
    {
        super(throwable);
        this.errorCode = code;
    }
    public ApiException(int code, String msg) {
        this.errorCode=code;
        this.message=msg;
    }

    public int getCode()
    {
        return errorCode;
    }

    public void setCode(int code)
    {
        this.errorCode = code;
    }

    /**
     * Returns this class's own field, not Throwable.getMessage; after the cause constructor it is
     * null until setMsg is called.
     */
    public String getMsg() { return message; }

    public void setMsg(String msg) {this.message = msg; }

}

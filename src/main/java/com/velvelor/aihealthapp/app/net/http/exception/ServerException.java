package com.velvelor.aihealthapp.app.net.http.exception;

/**
 * An envelope whose code is not success.
 */
public class ServerException extends RuntimeException {
    private final int errCode;

    public ServerException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}

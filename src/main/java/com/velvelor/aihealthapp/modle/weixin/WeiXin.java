package com.velvelor.aihealthapp.modle.weixin;

/**
 * A WeChat SDK answer: type 1 login, 2 share, 3 pay; errCode as in BaseResp.ErrCode; code is the
 * login authorisation code.
 */
public class WeiXin {
    private final int type;
    private final int errCode;
    private final String code;

    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}

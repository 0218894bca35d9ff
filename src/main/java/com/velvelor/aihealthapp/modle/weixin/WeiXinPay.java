/*
 * Gson fills this holder of prepay fields. There are no setters, so the values come only from
 * deserialisation, and each stays null when its key is absent.
 */
package com.velvelor.aihealthapp.modle.weixin;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat prepay order from the server, copied into the SDK's PayReq.
 */
public class WeiXinPay {
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the JSON key "package" maps to packageX through this
     * annotation.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}

package com.velvelor.aihealthapp.modle.bean;

/**
 * The device's QR code content, read with fastjson (which fills it through the setters).
 */
public class BleInfo {
    private String code;// device serial number
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds one check's coin price together with its code, name, nameEn and parentcode. Every field
 * has a plain getter and setter, so a JSON reader or the client can fill it.
 */
package com.velvelor.aihealthapp.modle.bean;

/**
 * What one check costs in coins.
 */
public class HuaSDataConsume {
    private String code;
    /**
     * An int, so it reads 0 until set.
     */
    private int consume;
    private String name;
    private String nameEn;
    private String parentcode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getConsume() {
        return consume;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }
}

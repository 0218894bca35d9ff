package com.velvelor.aihealthapp.modle.bean;

/**
 * One country of the country list (common/countries): its name and phone code, as CountryActivity
 * shows and returns them.
 */
public class CounterData {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}

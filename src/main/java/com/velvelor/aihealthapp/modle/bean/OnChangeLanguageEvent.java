/*
 * Holds one int language code, set by its only constructor.
 */
package com.velvelor.aihealthapp.modle.bean;

public class OnChangeLanguageEvent {

    public int languageType;
    public OnChangeLanguageEvent(int languageType) {
        this.languageType = languageType;
    }
}

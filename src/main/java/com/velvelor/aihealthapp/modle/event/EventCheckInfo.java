/*
 * Immutable event with a checked person's details. The constructor copies every argument except
 * relativeId into a final field, and each getter returns its field unchanged.
 */
package com.velvelor.aihealthapp.modle.event;

/**
 * The family member chosen to be checked, with their list position (0 is the user).
 */
public class EventCheckInfo {
    /**
     * Fields are final, so an instance cannot change after it is posted to its subscribers.
     */
    private final int position;
    private final String name;
    private final String gender;
    private final String certificate;
    private final String headPortrait;
    private final int age;
    private final int certificateType;
    private final int isVip;

    // relativeId is taken with the others but no subscriber reads it.
    public EventCheckInfo(int position, String name, String gender, String certificate, int relativeId,
                          String headPortrait, int age, int certificateType, int isVip) {
        // relativeId is read here but dropped, so no getter can return it.
        this.position = position;
        this.name = name;
        this.gender = gender;
        this.certificate = certificate;
        this.headPortrait = headPortrait;
        this.age = age;
        this.certificateType = certificateType;
        this.isVip = isVip;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getAge() {
        return age;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public int getIsVip() {
        return isVip;
    }
}

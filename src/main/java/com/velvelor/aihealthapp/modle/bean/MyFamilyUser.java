/*
 * Describes one family member with identity, certificate, contact and VIP fields, plus a select
 * flag kept on the client. Every field has a setter, so a blank instance can be built in code for
 * the add row. mobile and address have setters but no getters, so this class offers no way to read
 * them back.
 */
package com.velvelor.aihealthapp.modle.bean;

/**
 * A family member of the user (api/getUserFriends); the lists also hold a blank one as the "add"
 * row.
 */
public class MyFamilyUser {
    /**
     * A blank row built in code keeps relativeId and age at 0 and every String null until set.
     */
    private int relativeId;
    private String name;
    private String gender;// "1": male, other: female
    private int age;
    private String headPortrait;
    private String certificate;
    private int certificateType;
    private String mobile;
    private String address;
    private int isVip;
    private boolean select;// chosen on the screen, not sent by the server

    public int getRelativeId() {
        return relativeId;
    }

    public void setRelativeId(int relativeId) {
        this.relativeId = relativeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Setting it on one member leaves the other members unchanged. Any single-choice rule must be
     * kept by the caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}

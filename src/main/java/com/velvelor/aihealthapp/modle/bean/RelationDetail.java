/*
 * Holds the name, gender, age and portrait of one member, with getters and no setters.
 */
package com.velvelor.aihealthapp.modle.bean;

/**
 * One family member's details (api/getFriendInfo).
 */
public class RelationDetail {
    private String name;
    private String gender;// "1": male, "2": female
    /**
     * An int, so 0 if never filled.
     */
    private int age;
    private String headPortrait;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }
}

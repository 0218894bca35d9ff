package com.velvelor.aihealthapp.modle.bean;

/**
 * One titled section (process, reward, address ...) on the activity details screen.
 */
public class ActiveItemBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

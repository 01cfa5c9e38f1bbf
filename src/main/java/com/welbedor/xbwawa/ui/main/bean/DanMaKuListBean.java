/*
 * Mutable holder for one chat line, with a getter and setter per field so it can be filled from a
 * reply or built locally.
 */
package com.welbedor.xbwawa.ui.main.bean;

/**
 * One chat line of a room: who sent it and what was said.
 */
public class DanMaKuListBean {
    private String name;
    private String content;
    private String userImg;
    /**
     * The user id is a String, so compare it with equals, not ==.
     */
    private String userId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

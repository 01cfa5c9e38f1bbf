/*
 * Holds one article as a plain bean: the publisher's name and avatar, its text, its images as
 * ImgModel items, and its like and comment counts. It has no logic, so each getter returns exactly
 * what the matching setter stored.
 */
package com.welbedor.xbwawa.ui.comment.mvp.model;

import java.util.List;

public class ArticleModel {
    private String pubisher_name;
    private String pubisher_avatar;
    /**
     * Plain int flag that starts at 0 until a setter changes it; any int is accepted.
     */
    private int is_hot = 0;
    private String avatar;
    private String userId;
    /**
     * Boxed Long, so it stays null until set, unlike the counts below, which start at 0.
     */
    private Long pubTime;
    private String content;
    /**
     * setImgs stores the given list reference and getImgs hands back that same reference, so
     * changes made through either are seen by both.
     */
    private List<ImgModel> imgs;
    /**
     * The primitive long counts and articleID read as 0 when never set, so a zero cannot be told
     * apart from a missing value.
     */
    private long numOfLike;
    private long numOfcomment;
    private long articleID;

    public String getPubisher_name() {
        return pubisher_name;
    }

    public void setPubisher_name(String pubisher_name) {
        this.pubisher_name = pubisher_name;
    }

    public String getPubisher_avatar() {
        return pubisher_avatar;
    }

    public void setPubisher_avatar(String pubisher_avatar) {
        this.pubisher_avatar = pubisher_avatar;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Long getPubTime() {
        return pubTime;
    }

    public void setPubTime(Long pubTime) {
        this.pubTime = pubTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImgModel> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgModel> imgs) {
        this.imgs = imgs;
    }

    public long getNumOfLike() {
        return numOfLike;
    }

    public void setNumOfLike(long numOfLike) {
        this.numOfLike = numOfLike;
    }

    public long getNumOfcomment() {
        return numOfcomment;
    }

    public void setNumOfcomment(long numOfcomment) {
        this.numOfcomment = numOfcomment;
    }

    public long getArticleID() {
        return articleID;
    }

    public void setArticleID(long articleID) {
        this.articleID = articleID;
    }

}

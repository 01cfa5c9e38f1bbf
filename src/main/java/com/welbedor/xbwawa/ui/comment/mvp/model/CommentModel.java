/*
 * Holds one comment as a plain bean: who posted it, its text, the article it belongs to, an
 * optional id of another comment, and its posting time. It has no logic beyond get and set.
 */
package com.welbedor.xbwawa.ui.comment.mvp.model;

public class CommentModel {
    /**
     * All ids and the time are boxed Long, so each stays null until set, and unboxing an unset one
     * into a long throws NullPointerException.
     */
    private Long pub_userid;
    private String pub_name;
    private String pub_avatar;
    private Long comments_id;
    private String comments;
    private Long article_id;
    /**
     * Same Long type as comments_id, holding another comment's id; it stays null when nothing sets
     * it.
     */
    private Long reply_comments_id;
    private Long pub_time;
    /**
     * Only primitive field here, so it reads 0 rather than null when never set.
     */
    private int is_hidden = 0;

    public Long getPub_userid() {
        return pub_userid;
    }

    public void setPub_userid(Long pub_userid) {
        this.pub_userid = pub_userid;
    }

    public String getPub_name() {
        return pub_name;
    }

    public void setPub_name(String pub_name) {
        this.pub_name = pub_name;
    }

    public String getPub_avatar() {
        return pub_avatar;
    }

    public void setPub_avatar(String pub_avatar) {
        this.pub_avatar = pub_avatar;
    }

    public Long getComments_id() {
        return comments_id;
    }

    public void setComments_id(Long comments_id) {
        this.comments_id = comments_id;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Long getArticle_id() {
        return article_id;
    }

    public void setArticle_id(Long article_id) {
        this.article_id = article_id;
    }

    public Long getReply_comments_id() {
        return reply_comments_id;
    }

    public void setReply_comments_id(Long reply_comments_id) {
        this.reply_comments_id = reply_comments_id;
    }

    public Long getPub_time() {
        return pub_time;
    }

    public void setPub_time(Long pub_time) {
        this.pub_time = pub_time;
    }

    public int getIs_hidden() {
        return is_hidden;
    }

    public void setIs_hidden(int is_hidden) {
        this.is_hidden = is_hidden;
    }
}

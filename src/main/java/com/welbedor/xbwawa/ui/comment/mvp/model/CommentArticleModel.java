/*
 * Wraps either an article or a comment so one BaseQuickAdapter list can hold both kinds of row.
 * The row type comes only from which of the two fields is set.
 */
package com.welbedor.xbwawa.ui.comment.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the article detail list: the article (type 0) or one comment (type 1).
 */
public class CommentArticleModel implements MultiItemEntity {
    private ArticleModel articleModel;
    private CommentModel commentModel;

    public ArticleModel getArticleModel() {
        return articleModel;
    }

    public void setArticleModel(ArticleModel articleModel) {
        this.articleModel = articleModel;
    }

    public CommentModel getCommentModel() {
        return commentModel;
    }

    public void setCommentModel(CommentModel commentModel) {
        this.commentModel = commentModel;
    }

    @Override
    public int getItemType() {
        // A set article wins: with both fields set the row is type 0, and with neither set it is
        // type 1.
        return articleModel != null ? 0 : 1;
    }
}

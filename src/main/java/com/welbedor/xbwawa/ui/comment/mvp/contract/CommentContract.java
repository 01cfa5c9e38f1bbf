/*
 * Declares the calls between a screen for posting, listing, liking and commenting on articles and
 * its presenter. The presenter methods take ids, text, a page number and image files. The results
 * come back to the view as raw OkHttp ResponseBody objects, so the view parses them. Only creating
 * and listing articles have their own fail callbacks beside the general fail().
 */
package com.welbedor.xbwawa.ui.comment.mvp.contract;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

public interface CommentContract {

    /**
     * Model declares no methods, so implementations share nothing through it.
     */
    interface Model {

    }

    interface View {
        public void fail();

        //发表文章
        public void post_create_articleSuccess(ResponseBody body);
        public void post_create_articleFail();

        //获取文章列表
        public void get_get_article_listSuccess(ResponseBody body);
        public void get_get_article_listFail();

        //获取文章
        public void get_article_bySuccess(ResponseBody body);

        //文章点赞
        public void get_click_article_likeSuccess(ResponseBody body);

        //评论文章
        public void get_add_comment_for_article_ONSuccess(ResponseBody body);
    }

    interface Presenter {

        public void post_create_article(final String userId, final String content, List<File> img);

        public void get_article_list(final String userId, final int page);

        public void get_article_by(final String articleId, final String userId);

        public void  get_click_article_like(final String articleId, final String userId);

        public void get_add_comment_for_article_ONSuccess(final String articleId, final String content, final String pubUserId, final String pubUserName);

    }
}

/*
 * Each method builds one call through ApiUtils, runs it on the RxJava io scheduler, switches back
 * to the Android main thread and hands the raw ResponseBody or the failure to the view. Every
 * callback first checks getView() for null, so a reply that arrives while the presenter has no
 * view is dropped. Publishing and the feed have their own failure callbacks. Detail, like and
 * comment share FailConsumer, which reports only the generic fail().
 */
package com.welbedor.xbwawa.ui.comment.mvp;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.ui.comment.mvp.contract.CommentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Article feed, article detail, like, comment and publish requests. Replies are handed raw to the
 * view, which parses them; the callers pass the account first, then the article id.
 */
public class ArticleOrCommentPresenter extends BasePresenter<CommentContract.View> implements CommentContract.Presenter {

    public ArticleOrCommentPresenter(CommentContract.View view) {
        super(view);
    }

    /**
     * Sends account and content as form fields and each image as an "imgs" file part.
     */
    @Override
    public void post_create_article(String account, String content, List<File> img) {
        // The FORM type makes the body multipart/form-data; the two text fields are added before
        // any image parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("account", account)
                .addFormDataPart("content", content);
        // With a null list only the text fields are sent; an empty list gives the same body.
        if (img != null) {
            for (File file : img) {
                builder.addFormDataPart("imgs", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        // subscribeOn moves the network work to the io pool; observeOn makes both consumers below
        // run on the main thread, where the view may touch widgets.
        ApiUtils.getApi().post_create_article(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        if (getView() != null) {
                            getView().post_create_articleSuccess(body);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().post_create_articleFail();
                        }
                    }
                });
    }

    @Override
    public void get_article_list(String account, int page) {
        // page is passed through as given, and the third argument is fixed at 1 for every feed
        // request.
        ApiUtils.getApi().get_article_list(account, page, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        if (getView() != null) {
                            getView().get_get_article_listSuccess(body);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().get_get_article_listFail();
                        }
                    }
                });
    }

    @Override
    public void get_article_by(String account, String articleId) {
        // Same fixed third argument 1 as the feed request; any error goes to the shared fail().
        ApiUtils.getApi().get_article_by(account, articleId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        if (getView() != null) {
                            getView().get_article_bySuccess(body);
                        }
                    }
                }, new FailConsumer());
    }

    @Override
    public void get_click_article_like(String account, String articleId) {
        // The reply goes unparsed to get_click_article_likeSuccess; the view decides what it
        // means.
        ApiUtils.getApi().get_click_article_like(account, articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        if (getView() != null) {
                            getView().get_click_article_likeSuccess(body);
                        }
                    }
                }, new FailConsumer());
    }

    /**
     * Adds a comment; commentId is the comment replied to, or "-1" for none.
     */
    @Override
    public void get_add_comment_for_article_ONSuccess(String account, String articleId, String content, String commentId) {
        // The view callback has the same name as this method but takes the ResponseBody.
        ApiUtils.getApi().get_add_comment_for_article(account, articleId, content, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        if (getView() != null) {
                            getView().get_add_comment_for_article_ONSuccess(body);
                        }
                    }
                }, new FailConsumer());
    }

    /**
     * A non-static inner class, so it can reach the enclosing presenter's getView(); each request
     * creates its own instance.
     */
    private class FailConsumer implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) throws Exception {
            if (getView() != null) {
                getView().fail();
            }
        }
    }
}

/*
 * Shows one article and its comments in a single RecyclerView list and lets the user post a
 * comment, optionally as a reply to a selected comment. onResume asks the presenter for the
 * article; get_article_bySuccess then rebuilds the shared list with the article as the first row
 * and each comment after it. Sending locks the input and shows progress, and either
 * get_add_comment_for_article_ONSuccess or fail unlocks it again; the success path inserts the new
 * comment right after the article. The article id comes from the launching Intent, or from saved
 * state after recreation.
 */
package com.welbedor.xbwawa.ui.comment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.ui.comment.adapter.CommentsAdapter;
import com.welbedor.xbwawa.ui.comment.mvp.ArticleOrCommentPresenter;
import com.welbedor.xbwawa.ui.comment.mvp.contract.CommentContract;
import com.welbedor.xbwawa.ui.comment.mvp.model.ArticleModel;
import com.welbedor.xbwawa.ui.comment.mvp.model.CommentArticleModel;
import com.welbedor.xbwawa.ui.comment.mvp.model.CommentModel;
import com.welbedor.xbwawa.ui.comment.mvp.model.ImgModel;
import com.welbedor.xbwawa.user.UserSaveDate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailActivity extends BaseActivity implements CommentContract.View {
    private RecyclerView commentDetailsRV;
    private TextView titleTV;
    private EditText commentET;
    private ProgressBar progress_bar;
    private ArticleOrCommentPresenter commentPresenter;
    private CommentsAdapter adapter;
    /**
     * This backing list is shared with CommentsAdapter. Each entry wraps either the article or one
     * comment, and when an article was parsed it is at index 0.
     */
    private List<CommentArticleModel> commentActivityModelList=new ArrayList<>();
    private List<ArticleModel> contentModelList=new ArrayList<>();
    /**
     * -1 means there is no reply target; it is sent to the server as the string "-1".
     */
    private Long selectedCommentId=-1L;
    private String article_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the Intent, so the id written in onSaveInstanceState is
        // used after the activity is recreated.
        if (savedInstanceState != null) {
            article_id = savedInstanceState.getString("article_id");
        } else {
            article_id = getIntent().getStringExtra("article_id");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("article_id", article_id);
    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_comments;
    }

    @Override
    protected void initView() {

        progress_bar= findViewById(R.id.progress_bar);
        commentDetailsRV= findViewById(R.id.commentDetailsRV);
        titleTV=findViewById(R.id.tv_Toolbar);
        titleTV.setText("详情");
        commentET=findViewById(R.id.commentET);

    }

    @Override
    protected void initData() {
        commentPresenter=new ArticleOrCommentPresenter(ArticleDetailActivity.this);
        commentDetailsRV.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this same list instance, so clearing or adding entries followed by
        // notifyDataSetChanged updates the rows on screen.
        adapter=new CommentsAdapter(commentActivityModelList);
        adapter.setContext(ArticleDetailActivity.this);
        commentDetailsRV.setAdapter(adapter);
        commentDetailsRV.scrollToPosition(0);
    }

    @Override
    protected void initEvent() {
        //发送评论
        findViewById(R.id.sendTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation, so it also closes when the input is
                // rejected.
                KeyboardUtils.hideSoftInput(ArticleDetailActivity.this);
                String comment= commentET.getText().toString();
                // Input that is blank or only whitespace counts as empty and only shows a toast.
                if(comment!=null&&comment.trim().length()>0){
                    if(NetworkUtils.isConnected()){
                        // Input stays locked until the reply arrives. Both the success callback
                        // and the fail callback re-enable these three views and hide the progress
                        // bar.
                        commentDetailsRV.setEnabled(false);
                        commentET.setEnabled(false);
                        findViewById(R.id.sendTV).setEnabled(false);

                        progress_bar.setVisibility(View.VISIBLE);
                        // Index 0 is the article row, so only a selection above 0 becomes a reply
                        // target. For example, selecting index 2 sends that comment's id, while
                        // any index of 0 or less sends -1.
                        if(adapter.getSelectedIndex()>0){
                            CommentArticleModel commentModel= (CommentArticleModel) adapter.getData().get(adapter.getSelectedIndex());
                            selectedCommentId=commentModel.getCommentModel().getComments_id();
                        }else {
                            selectedCommentId=-1L;
                        }
                        // The reply id is built by string concatenation, so the server receives
                        // "-1" when there is no reply target.
                        commentPresenter.get_add_comment_for_article_ONSuccess(UserSaveDate.getSaveDate().getDate("account"),article_id,comment,selectedCommentId+"");
                    }else {
                        ToastUtils.showShort(R.string.check_network_hint);
                    }
                }else {
                    ToastUtils.showShort("请输入评论");
                }


            }
        });
        // Returning false leaves the touch unconsumed, so the list still scrolls; the listener
        // only hides the keyboard.
        commentDetailsRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(ArticleDetailActivity.this);
                return false;
            }
        });
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(ArticleDetailActivity.this);
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The article reloads on every resume, including a return from another screen.
        // commentPresenter is assigned only in initData, and article_id is already set by
        // onCreate. While offline nothing loads and no message is shown.
        if(commentPresenter!=null&&NetworkUtils.isConnected()&&article_id!=null){
            commentPresenter.get_article_by(UserSaveDate.getSaveDate().getDate("account"),article_id);
        }


    }

    @Override
    public void get_article_bySuccess(ResponseBody body) {
        // The list is cleared before parsing, so an error reply or a parse failure leaves the list
        // empty.
        commentActivityModelList.clear();
        // Notifying right after the clear keeps the adapter in step with the emptied list before
        // parsing starts.
        adapter.notifyDataSetChanged();
        try {
            // string() reads and consumes the whole response body, so it can be read only once.
            String string=body.string();
            JSONObject jsonObject= new JSONObject(string);
            // Only errcode 0 is parsed; any other code shows errmsg as a toast.
            if(jsonObject.getInt("errcode")==0){
                if (jsonObject.getJSONObject("data")!=null){

                    // A missing data, article or comments key makes getJSONObject or getJSONArray
                    // throw JSONException, which ends parsing in the catch below.
                    if(jsonObject.getJSONObject("data").getJSONObject("article") !=null){
                        JSONObject articleObj=jsonObject.getJSONObject("data").getJSONObject("article");
                        if(articleObj!=null){
                            ArticleModel articleModel=new ArticleModel();
                            articleModel.setArticleID(articleObj.getLong("article_id"));
                            articleModel.setPubisher_name(articleObj.getString("pubisher_name"));
                            articleModel.setPubisher_avatar(articleObj.getString("pubisher_avatar"));
                            articleModel.setContent(articleObj.getString("content"));
                            articleModel.setPubTime(articleObj.getLong("pub_time"));
                            articleModel.setUserId(articleObj.getString("pub_userid"));
                            articleModel.setNumOfLike(articleObj.getLong("num_of_like"));
                            articleModel.setNumOfcomment(articleObj.getLong("num_of_comment"));
                            //取图片
                            JSONArray imgJSONArray=articleObj.getJSONArray("imgs");
                            // Only images with is_hide 0 are kept, each with status 0. For
                            // example, three images with is_hide 0, 1 and 0 give two ImgModels. An
                            // empty array leaves the article's imgs unset.
                            if(imgJSONArray!=null&&imgJSONArray.length()>0){
                                List<ImgModel> imgModels=new ArrayList<>();
                                for (int k=0;k<imgJSONArray.length();k++){
                                    JSONObject imgObj=imgJSONArray.getJSONObject(k);
                                    if(imgObj!=null&&imgObj.getInt("is_hide")==0){
                                        ImgModel imgModel=new ImgModel();
                                        imgModel.setImg_id(imgObj.getLong("img_id"));
                                        imgModel.setImgPath(imgObj.getString("img_path"));
                                        imgModel.setImgStatus(0);
                                        imgModels.add(imgModel);
                                    }
                                }
                                articleModel.setImgs(imgModels);
                            }

                            // The article is added before any comment so it sits at index 0, which
                            // the send handler and the insert after posting both rely on.
                            CommentArticleModel commentArticleModel=new CommentArticleModel();
                            commentArticleModel.setArticleModel(articleModel);
                            commentActivityModelList.add(commentArticleModel);

                        }
                    }
                    //列表
                    if(jsonObject.getJSONObject("data").getJSONArray("comments") !=null){
                        JSONArray commentJSONArray=jsonObject.getJSONObject("data").getJSONArray("comments");
                        if(commentJSONArray!=null&&commentJSONArray.length()>0){
                            // Comments are appended in the order the server sent them, after the
                            // article row.
                            for (int i=0;i<commentJSONArray.length();i++){
                                JSONObject commentObj=commentJSONArray.getJSONObject(i);
                                if(commentObj!=null){
                                    CommentModel commentModel=new CommentModel();
                                    commentModel.setComments_id(commentObj.getLong("comment_id"));
                                    commentModel.setArticle_id(commentObj.getLong("article_id"));
                                    commentModel.setComments(commentObj.getString("comment"));
                                    // get throws for a missing reply_comment_id key. A JSON null
                                    // value passes this check, but getLong then throws and ends
                                    // the parse.
                                    if(commentObj.get("reply_comment_id")!=null)
                                        commentModel.setReply_comments_id(commentObj.getLong("reply_comment_id"));
                                    commentModel.setPub_time(commentObj.getLong("pub_time"));
                                    commentModel.setIs_hidden(commentObj.getInt("is_hidden"));
                                    commentModel.setPub_userid(commentObj.getLong("pub_userid"));
                                    commentModel.setPub_name(commentObj.getString("pubisher_name"));
                                    commentModel.setPub_avatar(commentObj.getString("pubisher_avatar"));
                                    CommentArticleModel commentArticleModel=new CommentArticleModel();
                                    commentArticleModel.setCommentModel(commentModel);
                                    commentActivityModelList.add(commentArticleModel);
                                }
                            }
                        }
                    }
                    // This second notify shows the article and comments once all rows have been
                    // added.
                    adapter.notifyDataSetChanged();
                }
            }else {
                ToastUtils.showShort(jsonObject.getString("errmsg"));
            }

        } catch (IOException e) {
            // An IO or JSON failure only logs the stack trace and shows no message, leaving
            // whatever rows were added before the failure.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * This screen never requests likes, article lists or article creation, so these contract
     * callbacks do nothing here.
     */
    @Override
    public void get_click_article_likeSuccess(ResponseBody body) {

    }

    @Override
    public void get_get_article_listSuccess(ResponseBody body) {

    }

    @Override
    public void get_get_article_listFail() {

    }

    @Override
    public void post_create_articleSuccess(ResponseBody body) {

    }

    @Override
    public void post_create_articleFail() {

    }

    @Override
    public void get_add_comment_for_article_ONSuccess(ResponseBody body) {
        // Input is unlocked and the field cleared before the reply is parsed, so after an error
        // reply the user can type again but the sent text is gone.
        commentDetailsRV.setEnabled(true);
        commentET.setText("");
        commentET.setEnabled(true);
        findViewById(R.id.sendTV).setEnabled(true);
        progress_bar.setVisibility(View.GONE);
        try {
            String string=body.string();
            JSONObject jsonObject= new JSONObject(string);
            // A non-zero errcode shows errmsg, and the list is left unchanged.
            if(jsonObject.getInt("errcode")==0){
                JSONObject commentObj=jsonObject.getJSONObject("data");
                if(commentObj!=null){
                    CommentModel commentModel=new CommentModel();
                    commentModel.setComments_id(commentObj.getLong("comment_id"));
                    commentModel.setArticle_id(commentObj.getLong("article_id"));
                    commentModel.setComments(commentObj.getString("comment"));
                    // As in the list parse, reply_comment_id must be present, and a JSON null
                    // value there throws from getLong, so the comment is not added.
                    if(commentObj.get("reply_comment_id")!=null)
                        commentModel.setReply_comments_id(commentObj.getLong("reply_comment_id"));
                    commentModel.setPub_time(commentObj.getLong("pub_time"));
                    commentModel.setIs_hidden(commentObj.getInt("is_hidden"));
                    commentModel.setPub_userid(commentObj.getLong("pub_userid"));
                    commentModel.setPub_name(commentObj.getString("pubisher_name"));
                    commentModel.setPub_avatar(commentObj.getString("pubisher_avatar"));
                    CommentArticleModel model=new CommentArticleModel();
                    model.setCommentModel(commentModel);
                    // Inserting at index 1 puts the new comment right after the article row. With
                    // an empty list the comment goes at index 0 instead.
                    commentActivityModelList.add(Math.min(1,commentActivityModelList.size()),model);
                    // A full notify redraws every row, including positions shifted by the insert.
                    adapter.notifyDataSetChanged();
                }
            }else {
                ToastUtils.showShort(jsonObject.getString("errmsg"));
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail() {
        // Unlike the success path, fail keeps the typed text in the field so it can be sent again.
        commentDetailsRV.setEnabled(true);
        findViewById(R.id.sendTV).setEnabled(true);
        commentET.setEnabled(true);
        ToastUtils.showShort(R.string.server_busy_hint);
        progress_bar.setVisibility(View.GONE);
    }



}

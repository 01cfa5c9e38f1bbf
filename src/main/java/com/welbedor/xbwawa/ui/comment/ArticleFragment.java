/*
 * Shows the article list in a swipe-to-refresh RecyclerView, lets the user like an article, and
 * opens the publish screen from the toolbar icon. refreshArticleList clears the shared
 * contentModelList and asks the presenter for the list. The presenter answers through the
 * CommentContract.View callbacks, and get_get_article_listSuccess parses the JSON reply into
 * ArticleModel objects. A like tap stores the tapped item in currentArticleModel, and
 * get_click_article_likeSuccess later uses it to find and update the matching row. A string posted
 * on EventBus can skip the automatic reload for one resume.
 */
package com.welbedor.xbwawa.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseFragmnet;
import com.welbedor.xbwawa.ui.comment.adapter.ArticleAdapter;
import com.welbedor.xbwawa.ui.comment.mvp.ArticleOrCommentPresenter;
import com.welbedor.xbwawa.ui.comment.mvp.contract.CommentContract;
import com.welbedor.xbwawa.ui.comment.mvp.model.ArticleModel;
import com.welbedor.xbwawa.ui.comment.mvp.model.ImgModel;
import com.welbedor.xbwawa.user.UserSaveDate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleFragment extends BaseFragmnet implements CommentContract.View {

    private TextView tv_click;

    /**
     * Handed to the ArticleAdapter constructor in initData; the list parser appends to it directly
     * and then notifies the adapter, while refreshArticleList empties it.
     */
    List<ArticleModel> contentModelList = new ArrayList<>();
    ArticleAdapter contentAdapter;
    private RecyclerView contentsRV;
    private SwipeRefreshLayout refresh;

    private ArticleOrCommentPresenter commentPresenter;

    private ImageView rightIV;
    /**
     * The last article whose like button was tapped; the like reply carries only a count, so this
     * field is what tells the reply handler which row to update.
     */
    private ArticleModel currentArticleModel;

    /**
     * Cleared only by the EventBus message and set back to true at the end of every onResume, so
     * one message suppresses exactly one automatic reload.
     */
    private boolean needRefreshData = true;//whether to refresh the article list on the next resume

    public static ArticleFragment newInstance() {
        ArticleFragment articleFragment = new ArticleFragment();
        return articleFragment;
    }

    @Override
    protected void initView() {
        refresh = (SwipeRefreshLayout)view.findViewById(R.id.refresh);
        view.findViewById(R.id.title_back).setVisibility(View.GONE);
        TextView titleTV = (TextView)view.findViewById(R.id.tv_Toolbar);
        titleTV.setText(getString(R.string.Show));
        contentsRV = (RecyclerView)view.findViewById(R.id.commentsRV);
        rightIV = (ImageView)view.findViewById(R.id.rightIV);
        rightIV.setImageResource(R.drawable.zaza_pinlun_fapinlun);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy keeps the subscription tied to the
        // fragment's whole lifetime rather than to its view.
        super.onCreate(savedInstanceState);
        //EventBus in Fragment
        EventBus.getDefault().register(this);//must register
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//must unregister
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)//on sub thread
    public void eventBusHandler(String message) {
        // Only this exact string has an effect; any other String event posted on the default bus
        // reaches this method and is ignored.
        if (message.equals("disableRefreshArticleList")) {
            needRefreshData = false;//disable refresh article list
        }
    }

    @Override
    protected void initData() {
        // refreshArticleList and the like callback both use the presenter and adapter created
        // here.
        commentPresenter = new ArticleOrCommentPresenter(this);
        contentAdapter = new ArticleAdapter(R.layout.fragment_comment_item, contentModelList);
        contentAdapter.setContext(getContext());
        contentAdapter.setClickLikeIF(new ArticleAdapter.ClickLikeIF() {
            @Override
            public void clickLike(ArticleModel articleModel) {
                // Stored before the network check, so the reply handler matches against the most
                // recent tap. The request goes out only when connected and when the ID is
                // positive, and the ID is sent as text, e.g. 42 becomes "42".
                currentArticleModel = articleModel;
                if (NetworkUtils.isConnected()) {
                    if (articleModel != null && articleModel.getArticleID() > 0) {
                        commentPresenter.get_click_article_like(UserSaveDate.getSaveDate().getDate("account"),
                                "" + articleModel.getArticleID());
                    }
                } else {
                    ToastUtils.showShort(R.string.check_network_hint);
                }

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        contentsRV.setLayoutManager(manager);
        contentsRV.setAdapter(contentAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("wcm", "onResume in ArticleFragment");
        // Reloads on every resume, including the return from PublishCommentActivity, unless the
        // EventBus flag was cleared since the previous resume.
        if (needRefreshData) {
            refreshArticleList();//refresh article list
        }
        needRefreshData = true;//reset variable, refresh each time when entering in fragment
    }

    /**
     * refresh article list
     */
    public void refreshArticleList() {
        // The backing list is cleared before the request and the adapter is notified at once, so
        // a failed or empty reply leaves the RecyclerView showing an empty list.
        contentModelList.clear();
        contentAdapter.notifyDataSetChanged();
        // The reply arrives in get_get_article_listSuccess, get_get_article_listFail or fail, and
        // each of them stops the swipe spinner.
        commentPresenter.get_article_list(UserSaveDate.getSaveDate().getDate("account"), 0);
    }


    @Override
    protected void initEvent() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshArticleList();
            }
        });

        rightIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publish screen; when the user comes back, onResume reloads the list so
                // a newly published article appears.
                startActivity(new Intent(getContext(), PublishCommentActivity.class));
            }
        });
    }

    @Override
    public void post_create_articleSuccess(ResponseBody responseBody) {

    }

    @Override
    public void post_create_articleFail() {

    }

    @Override
    public void get_get_article_listSuccess(ResponseBody responseBody) {
        // The spinner is stopped before parsing, so it also stops when the body cannot be read or
        // parsed.
        refresh.setRefreshing(false);
        try {
            String str = responseBody.string();
            JSONObject jsonObject = new JSONObject(str);
            // errcode 0 means success; any other value shows the server's errmsg as a toast and
            // leaves the list empty. A missing field throws JSONException, which is caught and
            // printed below.
            int errCode = jsonObject.getInt("errcode");
            if (errCode == 0) {
                if (jsonObject.getJSONObject("data") != null && jsonObject.getJSONObject("data").getJSONArray("list")
                        != null) {
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // Each entry becomes one ArticleModel appended to the list that
                        // refreshArticleList cleared, so the new list replaces the old one instead
                        // of extending it.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            if (jsonObject1 != null) {
                                ArticleModel articleModel = new ArticleModel();
                                articleModel.setArticleID(jsonObject1.getLong("article_id"));
                                articleModel.setPubisher_avatar(jsonObject1.getString("pubisher_avatar"));
                                articleModel.setPubisher_name(jsonObject1.getString("pubisher_name"));
                                articleModel.setIs_hot(jsonObject1.getInt("is_hot"));
                                articleModel.setContent(jsonObject1.getString("content"));
                                articleModel.setPubTime(jsonObject1.getLong("pub_time"));
                                articleModel.setUserId(jsonObject1.getString("pub_userid"));
                                articleModel.setNumOfLike(jsonObject1.getLong("num_of_like"));
                                articleModel.setNumOfcomment(jsonObject1.getLong("num_of_comment"));
                                JSONArray jsonImgs = jsonObject1.getJSONArray("imgs");
                                if (jsonImgs != null) {
                                    List<ImgModel> imgModelList = new ArrayList<>();
                                    for (int j = 0; j < jsonImgs.length(); j++) {
                                        JSONObject imgJV = jsonImgs.getJSONObject(j);
                                        if (imgJV != null) {
                                            // Only images marked visible are kept. For example, an
                                            // imgs array with is_hide values 0, 1, 0 yields two
                                            // ImgModels, each given status 0.
                                            int isHide = imgJV.getInt("is_hide");
                                            if (isHide == 0) {//1:hide, 而要显示, 就是 0，所以，值要为 0
                                                ImgModel imgModel = new ImgModel();
                                                imgModel.setImg_id(imgJV.getLong("img_id"));
                                                imgModel.setImgPath(imgJV.getString("img_path"));
                                                imgModel.setImgStatus(0);
                                                imgModelList.add(imgModel);
                                            }
                                        }
                                    }
                                    articleModel.setImgs(imgModelList);
                                }
                                contentModelList.add(articleModel);
                            }
                        }
                        // The adapter is notified once, after the whole array has been added, and
                        // only when the array has at least one entry.
                        contentAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                ToastUtils.showShort(jsonObject.getString("errmsg"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void get_get_article_listFail() {
        // The list was already cleared by refreshArticleList, so on failure the screen stays empty
        // and shows the busy hint.
        refresh.setRefreshing(false);
        ToastUtils.showShort(R.string.server_busy_hint);
    }

    @Override
    public void get_article_bySuccess(ResponseBody responseBody) {

    }

    @Override
    public void get_click_article_likeSuccess(ResponseBody responseBody) {
        try {
            String str = responseBody.string();
            JSONObject jsObj = new JSONObject(str);
            int errCode = jsObj.getInt("errcode");
            if (errCode == 0) {
                // On errcode 0 the reply's data field is the new like count; negative values are
                // clamped, e.g. -1 becomes 0 and 15 stays 15.
                if (currentArticleModel != null) {
                    int index = 0;
                    // Every row whose ID matches the tapped article gets the new count, and the
                    // last match sets index. If no row matches, index stays 0 and row 0 is
                    // redrawn.
                    for (int i = 0; i < contentAdapter.getData().size(); i++) {
                        ArticleModel artic = contentAdapter.getData().get(i);
                        if (artic != null && artic.getArticleID() > 0 && artic.getArticleID() == currentArticleModel.getArticleID() ) {
                            index = i;
                            artic.setNumOfLike(jsObj.getLong("data") > 0 ? jsObj.getLong("data") : 0);
                        }
                    }
                    contentAdapter.notifyItemChanged(index);
                }
            } else {
                ToastUtils.showShort(jsObj.getString("errmsg"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void get_add_comment_for_article_ONSuccess(ResponseBody responseBody) {

    }

    @Override
    public void fail() {
        // Generic failure callback: it stops the spinner and shows the same busy hint as a failed
        // list load.
        refresh.setRefreshing(false);
        ToastUtils.showShort(R.string.server_busy_hint);
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_comment;
    }
}

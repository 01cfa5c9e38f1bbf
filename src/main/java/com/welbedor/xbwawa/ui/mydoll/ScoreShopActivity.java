/*
 * Shows the points shop either as a web page or as a native goods list, depending on a server
 * reply. On start it asks the server for a shop URL. The network callback stores the URL and posts
 * message 1 to the main-thread handler, which reveals the WebView and loads it. An empty URL posts
 * message 0 instead, which shows the native list and requests the banner and goods page 1 from the
 * presenter. The presenter answers through the contract view methods, which fill a two-column
 * goods grid whose header holds the saved score, a banner carousel and a horizontal category
 * strip; refresh, load-more and both list callbacks share the page counter intPage.
 */
package com.welbedor.xbwawa.ui.mydoll;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.myintegral.MyIntegralActivity;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.ui.main.BabyDetailsActivity;
import com.welbedor.xbwawa.ui.mydoll.adapter.MyScoreMeanAdapter;
import com.welbedor.xbwawa.ui.mydoll.adapter.MyScoreShopAdapter;
import com.welbedor.xbwawa.ui.mydoll.bean.MyScoreHeadBean;
import com.welbedor.xbwawa.ui.mydoll.bean.ScoreDollBean;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.MyScoreShopContract;
import com.welbedor.xbwawa.ui.mydoll.mvp.presenter.MyScoreShopPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;
import com.welbedor.xbwawa.util.HttpUtils;
import com.welbedor.xbwawa.util.WrapContentLinearLayoutManager;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

// 积分商城界面
public class ScoreShopActivity extends BaseActivity implements MyScoreShopContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, MZBannerView.BannerPageClickListener {
    private ImageView mIvBack;
    private RecyclerView mRecyclerView;
    /**
     * mSrFresh drives the native list refresh, while mSrFresh1 only re-runs the URL lookup; the
     * handler shows one or the other.
     */
    private SwipeRefreshLayout mSrFresh, mSrFresh1;
    private MyScoreShopAdapter mAdapter;
    private MyScoreMeanAdapter meanAdapter;
    private RecyclerView meanRecyclerView;
    private MyScoreShopPresenter mPresent;
    /**
     * Current goods page. It stays 0 until a refresh or the handler's empty-URL branch sets it to
     * 1, and load-more increments it before each request.
     */
    private int intPage;//记录页数
    private MZBannerView mzBannerView;
    private TextView mTvmyScore;
    /**
     * Kept so onPageClick can map a carousel position back to its good id.
     */
    private List<MyScoreHeadBean.BannerListBean> bannerList;
    private WebView mWebView;
    /**
     * Written on the network callback thread and read by the handler for message 1; it stays empty
     * until a non-empty reply arrives.
     */
    String url = "";
    public static MyScoreShopFragment newInstance() {
        return new MyScoreShopFragment();
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.scoreShop));
        mPresent = new MyScoreShopPresenter(this);
        mWebView =  findViewById(R.id.webview);

        mIvBack = (ImageView) findViewById(R.id.title_back);
        mSrFresh1 = (SwipeRefreshLayout) findViewById(R.id.sr_fresh1);

        mSrFresh = findViewById(R.id.sr_fresh);
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new MyScoreShopAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        //头部布局
        View headview = getLayoutInflater().inflate(R.layout.headview_myscore, null);
        mTvmyScore = headview.findViewById(R.id.headview_tv_score);
        headview.findViewById(R.id.headview_tv_scorelist).setOnClickListener(this);
        mzBannerView = (MZBannerView) headview.findViewById(R.id.banner);
        meanRecyclerView = headview.findViewById(R.id.headview_recyclerview);
        // The header scrolls with the grid as its first row, so score, banner and categories sit
        // above the goods.
        mAdapter.addHeaderView(headview);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        //设置顶部view
        LinearLayoutManager llm = new WrapContentLinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        meanRecyclerView.setLayoutManager(llm);
        meanAdapter = new MyScoreMeanAdapter(null);
        meanRecyclerView.setAdapter(meanAdapter);

        // The reply decides whether the web shop or the native list ends up visible.
        getUrl();

        // These requests go out before the URL reply with intPage still 0, so the first page is
        // appended by getScoreShopListSuccess, because only page 1 replaces the list.
        mPresent.getMyScoreBanner(UserSaveDate.getSaveDate().getDate("account"));
        mPresent.getScoreShop(UserSaveDate.getSaveDate().getDate("account"), intPage);
        // A missing saved score shows as empty text; a saved "120" shows "120".
        mTvmyScore.setText((UserSaveDate.getSaveDate().getDate("score") == null ? "" : UserSaveDate.getSaveDate().getDate("score")) + "");
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through the web shop's history first and closes the screen only when
                // there is nothing left to go back to.
                if(mWebView.canGoBack()){
                    mWebView.goBack();
                }else {
                    finish();
                }

            }
        });
        mSrFresh1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only re-requests the URL; the spinner stops at once rather than when the reply
                // arrives.
                getUrl();
                mSrFresh1.setRefreshing(false);
            }
        });
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mzBannerView.setBannerPageClickListener(this);
    }

    /**
     * Asks the server for the shop URL of the saved account and hands the outcome to the handler,
     * since OkHttp runs this callback off the main thread and views cannot be touched here.
     */
    private void  getUrl(){
        HttpUtils.doGet(MyApi.PREFIX + "get_duiba_url?account=" + UserSaveDate.getSaveDate().getDate("account"),
                new okhttp3.Callback() {
                    // 回调不在主线程，结果通过handler交给主线程处理
                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        String s = response.body().string();

                        try {
                            JSONObject json = new JSONObject(s);
                            Log.e("caonimaa", json.toString());
                            // A non-empty "data" string means web mode (message 1); an empty one
                            // means native mode (message 0).
                            if (!"".equals(json.getString("data"))) {
                                url = json.getString("data");
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(0);
                            }


                        } catch (JSONException e) {
                            // Unparsable JSON sends no message, so the views keep their current
                            // visibility.
                            e.printStackTrace();
                        }
                    }

                    // A network failure is ignored as well, leaving the screen as it was.
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });
    }

    /**
     * Configures the WebView for the shop page and loads it; it runs on the main thread each time
     * message 1 arrives, reapplying the same settings.
     */
    public void ongetUrlSuccess(String url1) {
        Log.e("ScoreShop",url1);
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        // Pages cannot read local files through this WebView.
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // Every load goes to the network, so refreshing picks up current shop content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 on, this setting lets an HTTPS page load some HTTP content instead of
            // blocking all of it.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.getSettings().setUseWideViewPort(true);

        mWebView.loadUrl(url1);
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Below Android O, the link is loaded into this same view and handled by returning
                // true. From O on, returning false lets the WebView load it itself, so in both
                // cases links stay inside the app.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return false;
                }

            }
        });
    }
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

        // Opens the details screen for a tapped good, passing its score and id as strings and type
        // "1".
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScoreDollBean bean = mAdapter.getItem(position);
                Intent intent = new Intent(ScoreShopActivity.this, BabyDetailsActivity.class);
                intent.putExtra("name", getResources().getString(R.string.babyDetails));
                intent.putExtra("type", "1");
                intent.putExtra("score", mAdapter.getData().get(position).getScore() + "");
                intent.putExtra("goodid", mAdapter.getData().get(position).getGood_id() + "");
                startActivity(intent);
            }
        });

        meanRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped category, passing its name as the title and its id as a string
                // extra.
                Intent intent = new Intent(ScoreShopActivity.this, MyScoreShopChildFragment.class);
                intent.putExtra("title", meanAdapter.getData().get(position).getName());
                intent.putExtra("score_class_id", meanAdapter.getData().get(position).getScore_class_id() + "");
                startActivity(intent);

            }
        });
    }

    /**
     * 获取列表数据成功
     */
    @Override
    public void getScoreShopListSuccess(List<ScoreDollBean> data) {
        // Page 1 replaces the list; any other page, including the initial page 0, is appended.
        if (intPage == 1) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
        // Re-arms load-more so the next scroll to the bottom can request another page.
        mAdapter.loadMoreComplete();

    }

    @Override
    public void getMyScoreBanner(List<MyScoreHeadBean.BannerListBean> data) {
        // Stored before setPages so banner clicks index the same list that is shown.
        bannerList = data;
        mzBannerView.setPages(data, new MZHolderCreator<MyScoreShopFragment.BannerViewHolder>() {
            @Override
            public MyScoreShopFragment.BannerViewHolder createViewHolder() {
                return new MyScoreShopFragment.BannerViewHolder();
            }

        });

        // Starts the automatic carousel as soon as pages are set; onPause and onResume stop and
        // restart it later.
        mzBannerView.start();
    }

    @Override
    public void getMyScoreNav(List<MyScoreHeadBean.NavListBean> data) {
        meanAdapter.setNewData(data);
    }

    @Override
    public void onFail() {

        // The empty layout is shown only when the first page fails, so a failed later page leaves
        // already loaded goods visible.
        if (intPage == 1) {
            View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, null);
            mAdapter.setEmptyView(emptyView);
        }
        // Marks the list as ended, which stops further load-more requests.
        mAdapter.loadMoreEnd();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Waits 1000 ms, then resets to page 1 so the result replaces the list, reloads goods and
        // banner, and hides the spinner.
        mSrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                intPage = 1;
                mPresent.getScoreShop(UserSaveDate.getSaveDate().getDate("account"), intPage);
                mPresent.getMyScoreBanner(UserSaveDate.getSaveDate().getDate("account"));
                mSrFresh.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Increments before requesting, so after page 1 the next call asks for page 2.
        intPage++;
        mPresent.getScoreShop(UserSaveDate.getSaveDate().getDate("account"), intPage);
    }

    /**
     * banner点击
     */
    @Override
    public void onPageClick(View view, int position) {
        Intent intent = new Intent(ScoreShopActivity.this, BabyDetailsActivity.class);
        intent.putExtra("name", getResources().getString(R.string.babyDetails));
        intent.putExtra("type", "1");
        // Banner entries carry only a good id, so the score extra is sent empty.
        intent.putExtra("score", "");
        intent.putExtra("goodid", bannerList.get(position).getGood_id() + "");
        startActivity(intent);
        bannerList.get(position).getGood_id();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headview_tv_scorelist:
                // The score list link in the header opens the points history screen.
                startActivity(new Intent(ScoreShopActivity.this, MyIntegralActivity.class));
                break;
        }
    }


    @Override
    public void onPause() {
        // The carousel is paused while the screen is hidden.
        super.onPause();
        //暂停轮播
        mzBannerView.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the carousel and re-reads the saved score, so a score saved while the screen
        // was hidden shows when it returns.
        mzBannerView.start();
        mTvmyScore.setText((UserSaveDate.getSaveDate().getDate("score") == null ? "" : UserSaveDate.getSaveDate().getDate("score")) + "");
    }

    /**
     * banner适配器
     */
    public static class BannerViewHolder implements MZViewHolder<MyScoreHeadBean.BannerListBean> {
        /**
         * Each holder keeps the one image view it created, so one holder serves one banner page.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            // The view is created once per holder, and onBind loads the entry's image URL into it.
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, MyScoreHeadBean.BannerListBean data) {
            // 数据绑定
            Common.glide1(mImageView, data.getImg_url());
        }
    }

    @Override
    protected int setActivityLayoutID() {
        // The same layout holds both the WebView and the native list, and the handler toggles
        // between them.
        return R.layout.fragment_exchangedolls;
    }

    /**
     * Created with the no-argument constructor while the activity is built, so messages are
     * handled on the main thread where views can be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) { // handle message
            super.handleMessage(msg);
            switch (msg.what) {
                // Native mode: hides the web views, shows the list and reloads banner and goods
                // from page 1.
                case 0:
                    mSrFresh1.setVisibility(View.GONE);
                    mWebView.setVisibility(View.GONE);
                    mSrFresh.setVisibility(View.VISIBLE);
                    intPage = 1;
                    mPresent.getMyScoreBanner(UserSaveDate.getSaveDate().getDate("account"));
                    mPresent.getScoreShop(UserSaveDate.getSaveDate().getDate("account"), intPage);
                    break;
                case 1:
                    // Web mode: shows the WebView and back button, then loads the URL stored by
                    // the network callback.
                    mSrFresh1.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.VISIBLE);
                    mIvBack.setVisibility(View.VISIBLE);
                    ongetUrlSuccess(url);
                    break;

            }
        }
    };

}

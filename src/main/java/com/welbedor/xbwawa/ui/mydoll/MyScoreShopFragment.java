/*
 * Shows a points shop in one of two modes, a native grid or a web page, and chooses between them
 * each time the fragment resumes. The native mode is a two-column product grid whose header holds
 * the user's score, an image banner and a horizontal category list, all filled through presenter
 * callbacks. onResume asks the server for a shop address. The response reaches the views through
 * the handler: message 0 shows the native grid and reloads it from page 1, and message 1 shows the
 * WebView and loads the address. intPage is shared by the request methods and by the list
 * callbacks, which replace the data on page 1 and append it on later pages.
 */
package com.welbedor.xbwawa.ui.mydoll;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.welbedor.xbwawa.base.BaseFragmnet;
import com.welbedor.xbwawa.myintegral.MyIntegralActivity;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.ui.main.BabyDetailsActivity;
import com.welbedor.xbwawa.ui.main.bean.UserInfoBean;
import com.welbedor.xbwawa.ui.my.mvp.contract.MyFragmentContract;
import com.welbedor.xbwawa.ui.my.mvp.presenter.MyFragmentPresenter;
import com.welbedor.xbwawa.ui.mydoll.adapter.MyScoreMeanAdapter;
import com.welbedor.xbwawa.ui.mydoll.adapter.MyScoreShopAdapter;
import com.welbedor.xbwawa.ui.mydoll.bean.MyScoreHeadBean;
import com.welbedor.xbwawa.ui.mydoll.bean.ScoreDollBean;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.MyScoreShopContract;
import com.welbedor.xbwawa.ui.mydoll.mvp.presenter.MyScoreShopPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;
import com.welbedor.xbwawa.util.HttpUtils;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.WrapContentLinearLayoutManager;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for two presenters: MyScoreShopPresenter delivers the banner, category and
 * product list results, and MyFragmentPresenter delivers user info.
 */
public class MyScoreShopFragment extends BaseFragmnet implements MyFragmentContract.View, MyScoreShopContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, MZBannerView.BannerPageClickListener {


    private SwipeRefreshLayout sr_fresh;
    private RecyclerView       mRecyclerView;
    private TextView mTvmyScore;
    private MyScoreShopPresenter mPresent;
    private MyScoreShopAdapter   mAdapter;
    /**
     * Number of the last product page requested; it must be set before each getScoreShop call
     * because the list callbacks read it to decide between replace and append.
     */
    private int                intPage;
    private RecyclerView       headview_recyclerview;
    private MyScoreMeanAdapter meanAdapter;
    private MZBannerView       mzBannerView;
    private WebView mWebView;
    private SwipeRefreshLayout sr_fresh1;
    private ImageView mIvBack;
    private MyFragmentPresenter myFragmentPresenter;
    /**
     * Written by the getUrl response callback before message 1 is sent, then read by the handler
     * when it loads the web page.
     */
    String url = "";
    /**
     * Created with the no-argument constructor, so it handles messages on the thread that built
     * the fragment; getUrl uses it to move its response onto that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // An empty address from the server: hide the web mode, show the native grid, and
                // reload the banner and page 1 so the list is replaced.
                case 0:
                    sr_fresh1.setVisibility(View.GONE);
                    mWebView.setVisibility(View.GONE);
                    sr_fresh.setVisibility(View.VISIBLE);
                    intPage = 1;
                    mPresent.getMyScoreBanner(UserSaveDate.getSaveDate().getDate("account"));
                    mPresent.getScoreShop(UserSaveDate.getSaveDate().getDate("account"), intPage);
                    break;
                // A non-empty address: show the web refresh layout, the WebView and the back
                // button, then load the address stored in url.
                case 1:
                    sr_fresh1.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.VISIBLE);
                    mIvBack.setVisibility(View.VISIBLE);
                    ongetUrlSuccess(url);
                    break;
            }
        }
    };
    /**
     * Kept so onPageClick can map a banner position to its good id; it is null until the first
     * banner response arrives.
     */
    private List<MyScoreHeadBean.BannerListBean> bannerList;

    public static MyScoreShopFragment newInstance() {
        return new MyScoreShopFragment();
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_exchangedolls;
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.scoreShop));
        mPresent = new MyScoreShopPresenter(this);
        myFragmentPresenter = new MyFragmentPresenter(this);


        mWebView = (WebView)view.findViewById(R.id.webview);
        mIvBack = (ImageView) view.findViewById(R.id.title_back);
        sr_fresh1 = (SwipeRefreshLayout) view.findViewById(R.id.sr_fresh1);
        sr_fresh = (SwipeRefreshLayout) view.findViewById(R.id.sr_fresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Two columns; the header added below spans the grid and scrolls with the products.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        mAdapter = new MyScoreShopAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        View headView = getLayoutInflater().inflate(R.layout.headview_myscore, null);
        mTvmyScore = headView.findViewById(R.id.headview_tv_score);
        headView.findViewById(R.id.headview_tv_scorelist).setOnClickListener(this);
        mzBannerView = headView.findViewById(R.id.banner);
        headview_recyclerview = headView.findViewById(R.id.headview_recyclerview);

        // A header inside the adapter, so its score, banner and category list scroll away with the
        // grid instead of staying fixed.
        mAdapter.addHeaderView(headView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // The category list in the header scrolls horizontally and starts empty until
        // getMyScoreNav fills it.
        headview_recyclerview.setLayoutManager(layoutManager);
        meanAdapter = new MyScoreMeanAdapter(null);
        headview_recyclerview.setAdapter(meanAdapter);

        // The first request starts at page 1, so its response replaces the list.
        intPage = 1;
        mPresent.getMyScoreBanner(UserSaveDate.getSaveDate().getDate("account"));
        mPresent.getScoreShop(UserSaveDate.getSaveDate().getDate("account"), intPage);

        // The web mode stays hidden until getUrl returns an address.
        sr_fresh1.setVisibility(View.GONE);

        mIvBack.setOnClickListener( new View.OnClickListener(){
            @Override
            public  void onClick(View v){
                // Moves back only through the WebView's own history; with no history the tap does
                // nothing.
                if(mWebView.canGoBack()){
                    mWebView.goBack();
                }
            }
        });

        sr_fresh1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull on the web page asks for the address again, and the spinner is stopped at
                // once rather than when the answer comes.
                getUrl();
                sr_fresh1.setRefreshing(false);
            }
        });

        sr_fresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mzBannerView.setBannerPageClickListener(this);
    }

    private void getUrl(){
        Log.e("测试urla",MyApi.PREFIX + "--------" + NetClient.TestUrl2);
        // Sends a GET request with the saved account; the "data" field of the JSON reply picks the
        // mode, for example {"data":""} sends message 0 and any other text is stored as the
        // address and sends message 1.
        HttpUtils.doGet(MyApi.PREFIX + "get_duiba_url?account=" + UserSaveDate.getSaveDate().getDate("account"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String ss = response.body().string();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(ss);
                    Log.e("caonimaa", jsonObject.toString());
                    // getString throws JSONException when "data" is absent or the body is not
                    // JSON; the catch only prints it, so no message is sent and the current mode
                    // stays.
                    if ("".equals(jsonObject.getString("data"))){
                        handler.sendEmptyMessage(0);
                    }else {
                        url = jsonObject.getString("data");
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Configures the WebView (JavaScript, wide viewport, zoom, no cache, no file access) before
     * loading s, so the page is rendered with these settings.
     */
    public void ongetUrlSuccess(String s){
        Log.e("shopweb", s);
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = mWebView.getSettings();
        //允许加载javascript
        webSettings.setJavaScriptEnabled(true);
        //允许加载插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置webview推荐使用的窗口
        webSettings.setUseWideViewPort(true);
        // 不允许webview对本地文件的操作
        webSettings.setAllowFileAccess(false);


        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存

        // 混合内容采用兼容模式
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.loadUrl(s);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Below API 26 the link is loaded into this same view and true is returned. From
                // API 26 on, false lets the WebView load it itself, so in both cases links stay
                // inside this WebView.
                if (Build.VERSION.SDK_INT < 26) {
                    view.loadUrl(url);
                } else {
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped product with type "1" and passes its
                // score and good id as strings.
                Intent intent = new Intent(getActivity(), BabyDetailsActivity.class);
                intent.putExtra("name",getResources().getString(R.string.babyDetails));
                intent.putExtra("type","1");
                intent.putExtra("score",String.valueOf(mAdapter.getData().get(position).getScore()));
                intent.putExtra("goodid",String.valueOf(mAdapter.getData().get(position).getGood_id()));
                startActivity(intent);
            }
        });

        headview_recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent resultIntent = new Intent(getActivity(), MyScoreShopChildFragment.class);
                // Passes the tapped category's name and class id as string extras.
                resultIntent.putExtra("title", meanAdapter.getData().get(position).getName());
                resultIntent.putExtra("score_class_id", String.valueOf(meanAdapter.getData().get(position).getScore_class_id()));
                startActivity(resultIntent);
            }
        });
    }

    @Override
    protected void initEvent() {

    }


    /**
     * Page 1 replaces the adapter data; later pages are appended.
     */
    @Override
    public void getScoreShopListSuccess(List<ScoreDollBean> list) {
        // For example, after two load-more requests intPage is 3, so the new items are appended
        // below the existing ones.
        if (intPage == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // Clears the loading state so the adapter can fire onLoadMoreRequested again when the user
        // reaches the end.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void getMyScoreBanner(List<MyScoreHeadBean.BannerListBean> list) {
        this.bannerList = list;
        // Keeps the list in bannerList before binding it, so click positions match the pages
        // shown.
        mzBannerView.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        mzBannerView.start();
    }

    @Override
    public void getMyScoreNav(List<MyScoreHeadBean.NavListBean> list) {
        meanAdapter.setNewData(list);
    }

    /**
     * On page 1 the list shows an empty layout. loadMoreEnd then stops further load-more requests,
     * and intPage keeps its incremented value.
     */
    @Override
    public void onFail() {
        if(intPage==1){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
            mAdapter.setEmptyView(view);
        }
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onRefresh() {
        // Waits one second before reloading; intPage is reset first so the page 1 response
        // replaces the grid instead of appending to it.
        sr_fresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                intPage = 1;
                mPresent.getScoreShop(UserSaveDate.getSaveDate().getDate("account"), intPage);
                mPresent.getMyScoreBanner(UserSaveDate.getSaveDate().getDate("account"));
                sr_fresh.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so that getScoreShopListSuccess sees a page above 1 and
        // appends.
        intPage++;
        mPresent.getScoreShop(UserSaveDate.getSaveDate().getDate("account"), intPage);
    }


    @Override
    public void onPageClick(View view, int position) {
        Intent intent = new Intent(getActivity(), BabyDetailsActivity.class);
        intent.putExtra("name",getResources().getString(R.string.babyDetails));
        intent.putExtra("type","1");
        // Banner entries carry no score, so an empty string is passed where the grid passes the
        // product's score.
        intent.putExtra("score","");
        intent.putExtra("goodid", String.valueOf(bannerList.get(position).getGood_id()));
        startActivity(intent);
        bannerList.get(position).getGood_id();
    }


    /**
     * Each holder builds one page: createView inflates the layout and keeps the image view, which
     * onBind then fills from the banner's image address.
     */
    static public class BannerViewHolder implements MZViewHolder<MyScoreHeadBean.BannerListBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headview_tv_scorelist:
                startActivity(new Intent(getActivity(), MyIntegralActivity.class));
                break;
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            // The true_coins value is saved only when it is zero or more. The score text is set
            // only after the header has been inflated in initView.
            if (userInfoBean.getTrue_coins() >= 0) {
                UserSaveDate.getSaveDate().setDate(MyConstants.true_coins, "" + userInfoBean.getTrue_coins());
            }
            if (mTvmyScore != null) {
                mTvmyScore.setText("" + userInfoBean.getScore());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * BACKGROUND mode delivers events off the posting thread when posted from the main thread.
     * Only a string equal to the Exchange_success resource triggers a banner reload, and any other
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void updateJiFenbyEventBus(String event) {
        if (event != null && event.equals(getString(R.string.Exchange_success))) {
            Log.e("wcm", "updateJiFenbyEventBus1x: " + event);
            mPresent.getMyScoreBanner(UserSaveDate.getSaveDate().getDate("account"));
        }

    }

    @Override
    public void onPause() {
        // Banner autoplay stops while the fragment is paused and restarts in onResume.
        super.onPause();
        //结束轮播
        mzBannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        mzBannerView.start();
        // User info is fetched again on every resume, so the header score reflects exchanges made
        // elsewhere.
        if (myFragmentPresenter != null) {
            myFragmentPresenter.getUserinfo();
        }
        if (handler != null) {
            // Every resume asks for the web mall: an empty answer switches back to the native list
            // and reloads it from page 1, an address opens the web page.
            getUrl();
        }
    }
}

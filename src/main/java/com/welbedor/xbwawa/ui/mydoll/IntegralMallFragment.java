/*
 * Shows a web page in a WebView, using an address that IntegralMallPresenter fetches for the saved
 * "account" value. The presenter hands the address to ongetUrlSuccess, which sets up the WebView
 * and loads it. The same fetch runs at startup, on pull-to-refresh, and from the back arrow when
 * the WebView has no history left, so each of these reloads the page from a freshly fetched
 * address. Links followed inside the page load in the same WebView.
 */
package com.welbedor.xbwawa.ui.mydoll;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseFragmnet;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.IntegralMallContract;
import com.welbedor.xbwawa.ui.mydoll.mvp.presenter.IntegralMallPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;

public class IntegralMallFragment extends BaseFragmnet implements IntegralMallContract.View, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSrFresh;
    private WebView mWebView;
    private IntegralMallPresenter mPresenter;
    private ImageView mIvBack;

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.include_webview;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.scoreShop));
        // The presenter gets this fragment as its view, so its result comes back to
        // ongetUrlSuccess; it has to exist before the getMallUrl call below.
        mPresenter = new IntegralMallPresenter(this);
        mSrFresh = (SwipeRefreshLayout) view.findViewById(R.id.sr_fresh);
        mWebView = (WebView) view.findViewById(R.id.webview);
        mIvBack = (ImageView) view.findViewById(R.id.title_back);
        mIvBack.setVisibility(View.VISIBLE);
        mPresenter.getMallUrl(UserSaveDate.getSaveDate().getDate("account"));
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow first steps back through the WebView's own history; only when
                // there is nothing left does it fetch the address again, which reloads the start
                // page.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    mPresenter.getMallUrl(UserSaveDate.getSaveDate().getDate("account"));
                }

            }
        });
        mSrFresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    public static IntegralMallFragment newInstance() {
        return new IntegralMallFragment();
    }

    @Override
    public void ongetUrlSuccess(String url) {
        Log.e("mallweb", url);

        // Every time an address arrives, these settings are applied again to the same WebView, so
        // each refresh or back-arrow reload reconfigures it before loading.
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setPluginState(WebSettings.PluginState.ON);//支持插件
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);//可以读取文件
        settings.setSupportZoom(true);//支持缩放
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        // setMixedContentMode only exists from API 21 (LOLLIPOP), hence the guard; compatibility
        // mode lets a secure page load some insecure sub-resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.loadUrl(url);//加载url

//返回false,不使用浏览器或第三方浏览器加载页面
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Below API 26 the link is loaded into the same view and true is returned; from
                // API 26 on, returning false lets the WebView load it itself, so links stay in the
                // app either way.
                if (Build.VERSION.SDK_INT < 26) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh only asks for a new address; the spinner is switched off at once rather than
        // when the page finishes loading.
        mPresenter.getMallUrl(UserSaveDate.getSaveDate().getDate("account"));
        mSrFresh.setRefreshing(false);
    }
}

/*
 * Screen that loads the URL from the "path" intent extra into a WebView with JavaScript and DOM
 * storage turned on, and closes when the title back icon is tapped. initData uses the views looked
 * up in initView, so initView has to run first.
 */
package com.welbedor.xbwawa.ui.webView;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    private WebView webView;
    private String path;
    private ProgressBar progress_bar;
    private ImageView backIV;

    @Override
    protected void initView() {
        webView=(WebView) findViewById(R.id.webView);
        progress_bar=(ProgressBar) findViewById(R.id.progress_bar);
        backIV=(ImageView) findViewById(R.id.title_back);

    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent.
        path = getIntent().getStringExtra("path");
        WebSettings webSettings=webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Cached copies are used even when expired, and the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.loadUrl(path);

        // A default WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initEvent() {

        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_web_view;
    }
}

/*
 * Shows the web page passed in the launching Intent's "url" extra, using "title" as the toolbar
 * title. When the "state" extra is "1", it hands the URL to another app instead. onCreate reads
 * both extras before initViews, because initViews uses them to build the toolbar and to load or
 * forward the page. An empty or missing url finishes the activity once that setup has run. Links
 * starting with http stay inside the WebView, while other schemes are offered to the system as
 * ACTION_VIEW intents.
 */
package com.welbedor.xbwawa.inner_browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import appUtil.BaseBarLayoutUtil;

import com.welbedor.xbwawa.R;

public class InnerBrowserActivity extends AppCompatActivity {


    private String url;
    private String title;

    private WebView webView;

    private BaseBarLayoutUtil baseBarLayoutUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_browser);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        initViews();
        Log.v("ypz", "url: " + url);
        // This check runs after initViews, so the toolbar and WebView already exist when an empty
        // url closes the screen.
        if (url == null || url.isEmpty()) {
            Log.e("ypz", "url is empty!!");
            InnerBrowserActivity.this.finish();
        }
    }

    private void initViews() {
        baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title, title, getResources().getDrawable(R.drawable.icon_white_back_h));
        baseBarLayoutUtil.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("ypz", "finsh");
                finish();
            }
        });


        webView = findViewById(R.id.webView);
        // A "state" extra of exactly "1" sends the url to whichever app handles ACTION_VIEW and
        // closes this screen, so the WebView is never configured in that case.
        if ("1".equals(getIntent().getStringExtra("state"))) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
            finish();
        } else {
            //开启JavaScript支持
            webView.getSettings().setJavaScriptEnabled(true);
            // LOAD_NO_CACHE makes every load fetch from the network instead of reusing the WebView
            // cache.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            //加载网页
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int i) {
                    // Forwards page-load progress to the activity's window progress indicator,
                    // multiplied by 1000.
                    InnerBrowserActivity.this.setProgress(i * 1000);//设置loading条
                }

            });
            // This client replaces the plain WebViewClient set before loadUrl, so it governs every
            // navigation after the first load.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Any URL whose text begins with "http" (both http and https) is reloaded in
                    // this same WebView. Returning true tells the WebView the navigation has
                    // already been handled.
                    if (url.startsWith("http")) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // Non-http schemes such as mailto or tel go to another app; when none can
                        // handle them, the exception is caught and the page stays as it is.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.e("ypz", "no activity for url: " + url);
                        }
                        return true;
                    }
                }
            });
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Sets the toolbar title text, so it needs initViews to have created baseBarLayoutUtil first.
     */
    private void onLoaded(String title) {
        baseBarLayoutUtil.initTitleView(this, R.id.title, title);
    }


}

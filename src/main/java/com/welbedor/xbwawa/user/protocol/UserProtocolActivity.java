/*
 * Shows one of three bundled HTML documents in a WebView, chosen by the title passed in, and puts
 * that title in the toolbar; the title survives recreation through the saved state.
 */
package com.welbedor.xbwawa.user.protocol;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welbedor.xbwawa.R;

public class UserProtocolActivity extends AppCompatActivity {

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol);
        // On first start the title comes from the launching Intent; after recreation the Intent
        // extra is ignored and the copy saved in onSaveInstanceState is used.
        if (savedInstanceState == null){
            title = getIntent().getStringExtra("title");
        }else {
            title = savedInstanceState.getString("title");
        }

        WebView webView = (WebView) findViewById(R.id.myWebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        // title must not be null here. It is matched against localized strings, so a title equal
        // to neither resource falls through to terms_of_use.html.
        if(title.equals(getString(R.string.service_agreement_and_privacy_title))){
            webView.loadUrl("file:///android_asset/yonghuxieyi.html");
        }else if(title.equals(getString(R.string.Privacy_Policy))){
            webView.loadUrl("file:///android_asset/privacy_policy.html");
        }else{
            webView.loadUrl("file:///android_asset/terms_of_use.html");
        }
        //返回按钮监听器
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProtocolActivity.this.finish();
            }
        });
        ((TextView)findViewById(R.id.tv_Toolbar)).setText(title);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back.
        outState.putString("title", title);
    }
}

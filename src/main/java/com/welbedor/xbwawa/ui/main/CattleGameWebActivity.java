/*
 * Shows a server-chosen game page inside a WebView, for the machine whose macid arrives in the
 * launching Intent. initView fills the header from the Intent extras and asks the server for the
 * page URL. The HTTP callback stores it in gameUrl and signals handler, which calls initWebView on
 * the main thread. The page talks back through three JavaScript bridges: leave the screen, open
 * the top-up screen, or open a share dialog. A fake progress bar ticks while the page starts, and
 * the cover layout hides shortly after it finishes. onDestroy nulls mWvContent, so a URL that
 * arrives late is never loaded.
 */
package com.welbedor.xbwawa.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.ui.main.dialog.OpenShareDialog;
import com.welbedor.xbwawa.ui.my.NewPayActivity;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.HttpUtils;
import com.welbedor.xbwawa.util.MySeekBar;
import com.welbedor.xbwawa.util.SPUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CattleGameWebActivity extends Activity
{
    String gameUrl = "";
    /**
     * Created while the Activity is built, so it is bound to the main looper; this lets the HTTP
     * callback start the WebView on the UI thread.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // The server reply can arrive after onDestroy has destroyed and cleared the WebView,
            // and loading into it then must be skipped.
            if (mWvContent == null)
            {
                return;
            }
            // The suffix begins with "&", so gameUrl is expected to already carry a query string,
            // as in "...?id=3" becoming "...?id=3&version=newpackage".
            initWebView(gameUrl+"&version=newpackage");
        }
    };
    private WebView mWvContent;
    private LinearLayout mLayout;
    private ImageView mIvImage;
    private TextView mTvTitle;
    private String shareType = "";
    private String shareTitle = "";
    private String shareMessage = "";
    private String errmsg = "";
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Shows the last errmsg stored by share() or by a failed page request; must run on the
            // main thread because Toast needs a Looper.
            Toast.makeText(CattleGameWebActivity.this, errmsg, Toast.LENGTH_LONG).show();
        }
    };
    private MySeekBar mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cattlegameweb);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
    }

    protected void initView()
    {
        SPUtils.put("appbarrage_g", "false");//省略新手提示
        mWvContent = findViewById(R.id.webview);
        mLayout = findViewById(R.id.ll_layout);
        mIvImage = findViewById(R.id.iv_image);
        mTvTitle = findViewById(R.id.tv_title);
        mProgress = findViewById(R.id.progress);
        mProgress.setMax(100);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        Common.glide(mIvImage, getIntent().getStringExtra("image"));
        // Builds the query from the saved account and the Intent's macid. The reply is handled in
        // the callback, and work is handed to the main thread through the two handlers.
        HttpUtils.doGet(MyApi.PREFIX + "get_h5_url_by_macid?account=" + UserSaveDate.getSaveDate().getDate("account")+"&macid="+getIntent().getStringExtra("macid"), new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                // The page can't load: say so, through the toast handler.
                errmsg = getString(R.string.check_network_hint);
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                String result = response.body().string();
                try
                {
                    JSONObject object = new JSONObject(result);
                    Log.e("colin----",object.optString("data")+"");
                    // If the body isn't JSON or has no "data" key, getString throws, the catch
                    // only prints it, and no page is ever loaded.
                    gameUrl = object.getString("data");
                    handler.sendEmptyMessage(0);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    public void initWebView(String url)
    {
        WebChromeClient mChromeClient = new WebChromeClient();
        WebSettings webSettings = mWvContent.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //将图片调整到合适的大小
        webSettings.setLoadWithOverviewMode(true);
        //设置缓存
        String appCachePath = getFilesDir().getAbsolutePath() + "cache/";
        webSettings.setDatabaseEnabled(true);
        //设置dom存储
        webSettings.setDomStorageEnabled(true);
        // Starts at 25 percent zoom, which together with the wide viewport and overview mode fits
        // a wide game page on the screen.
        mWvContent.setInitialScale(25);
        mWvContent.setWebChromeClient(mChromeClient);
        // Each object is exposed to the page under the given JavaScript name, so the page calls,
        // for example, window.android.back() or window.kShareForGame.kShareForGame(type, title,
        // message).
        mWvContent.addJavascriptInterface(new JsInteration(), "android");
        mWvContent.addJavascriptInterface(new JsInteration1(), "android1");//用于充值
        mWvContent.addJavascriptInterface(new JsInteration2(), "kShareForGame");//分享
        WebViewClient webViewClient = new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Returning true means the app handled the URL; below API 26 it does so by loading
                // the URL itself. Returning false lets the WebView follow the link on its own.
                if (Build.VERSION.SDK_INT < 26)
                {//如果系统版本小于26，在当前WebView中加载
                    view.loadUrl(url);
                    return true;
                } else
                {
                    return false;
                }
            }

            //设置加载前的函数
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                // Posted as a Runnable, so it runs directly and never reaches mHandler's toast
                // code.
                mHandler.postDelayed(mProgressRunnable, 10);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                // The 800 ms delay keeps the cover layout up briefly after the page reports
                // finished, before the game shows.
                mLayout.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mLayout.setVisibility(View.GONE);
                    }
                }, 800);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                super.onReceivedError(view, request, error);
            }
        };
        mWvContent.setWebViewClient(webViewClient);
        // This second call replaces the plain WebChromeClient set above, because a WebView keeps
        // only the last client set.
        mWvContent.setWebChromeClient(new WebChromeClient()
        {
        });
        mWvContent.loadUrl(url);
    }

    /**
     * Forwarding resume and pause lets the WebView pause and restart its own work with the screen.
     */
    @Override
    protected void onResume()
    {
        if (mWvContent != null)
        {
            mWvContent.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        if (mWvContent != null)
        {
            mWvContent.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Clearing the field after destroy is what makes handler skip a URL that arrives late.
        if (mWvContent != null)
        {
            mWvContent.destroy();
            mWvContent = null;
        }
        super.onDestroy();
    }

    /**
     * Bridge methods are called by the WebView off the main thread; finish() may be called from
     * there.
     */
    public class JsInteration
    {
        /**
         * 点击返回
         */
        @JavascriptInterface
        public void back()
        {
            finish();
        }
    }

    public class JsInteration1
    {
        /**
         * 点击充值
         */
        @JavascriptInterface
        public void kTopup()
        {
            startActivity(new Intent(CattleGameWebActivity.this, NewPayActivity.class));
        }
    }

    /**
     * Keeps the three values from the page in fields, then shows the dialog, which uses only
     * shareMessage.
     */
    public class JsInteration2
    {
        /**
         * 分享
         */
        @JavascriptInterface
        public void kShareForGame(String type, String title, String message)
        {
            Log.e("h5数据", type+"---------"+title+"---"+message);
            shareType = type;
            shareTitle = title;
            shareMessage = message;
            openShare();
        }
    }

    /**
     * Reports a share of the given type to the server and shows the reply's errmsg as a toast. A
     * network failure shows nothing.
     */
    private void share(String type)
    {
        HttpUtils.doGet(MyApi.PREFIX + "share_callback?account=" + UserSaveDate.getSaveDate().getDate("account")+"&type="+type, new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                String result = response.body().string();
                try
                {
                    JSONObject object = new JSONObject(result);
                    errmsg = object.getString("errmsg");
                    // If errcode is missing or not a number, getInt throws, and the toast is
                    // skipped even though errmsg was already set.
                    object.getInt("errcode");
                    mHandler.sendEmptyMessage(0);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The bridge calls this off the main thread, so the app's share dialog is shown from there with
     * the page's message.
     */
    private void openShare()
    {
        runOnUiThread(() -> new OpenShareDialog(CattleGameWebActivity.this, R.style.dialog_bottom_to_center, shareMessage).show());
    }

    /**
     * Advances the bar by 1 every 10 ms and stops at 99, so from 0 it reaches 99 after about one
     * second. Only page completion hides the bar along with its layout.
     */
    Runnable mProgressRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (mProgress.getProgress() < 99) {
                mProgress.setProgress(mProgress.getProgress() + 1);
                mHandler.postDelayed(mProgressRunnable, 10);
            }
        }
    };
}

/*
 * Runs a WeChat login chain: it fetches an app access token, uses that token to fetch an SDK
 * ticket, then signs the app id, ticket and a timestamp before calling getWXCode. Each network
 * reply arrives on an OkHttp background thread, stores its value in a field and posts a message to
 * mHandler. The next request and all UI work therefore start on the main thread, and the fields
 * fill in order: wxAccessToken before getTicket, then wxTicket before the signature.
 * getLoginAccessToken exchanges an authorization code for user identifiers and saves them through
 * UserSaveDate. On success it opens HomeActivity; on failure it shows an expiry toast.
 */
package com.welbedor.xbwawa.ui.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信二维码登录
 */

public class WchatQrCodeActivity extends BaseActivity {
    private ImageView mIvWchatCode;
    /**
     * Created during construction on the main thread, so messages are handled there; the codes are
     * 100 for token ready, 101 for ticket ready, 102 for login saved and 103 for a failed code
     * exchange.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    getTicket();
                    break;
                case 101:
                    // One value serves as both nonce and timestamp, and the parameters are joined
                    // in alphabetical key order: appid, noncestr, sdk_ticket, timestamp.
                    shijianchuo = Common.currentTimeMillis();
                    String signature_ = "appid=" + getResources().getString(R.string.wchatid) + "&noncestr=" + shijianchuo + "&sdk_ticket=" + wxTicket + "&timestamp=" + shijianchuo;
                    signature = Common.shaEncrypt(signature_);
                    Log.e("wxlogin", "---------------7");
                    getWXCode();
                    break;
                case 102:
                    startActivity(new Intent(WchatQrCodeActivity.this, HomeActivity.class));
                    finish();
                    break;
                // After the toast, control falls into default, which only breaks, so nothing else
                // runs.
                case 103:
                    Log.e("wxlogin", "二维码失效，请重新获取");
                    showToast("二维码失效，请重新获取");
                default:
                    break;
            }
        }
    };
    /**
     * Written only when message 101 is handled, and reused as both noncestr and timestamp in the
     * signed string.
     */
    String shijianchuo = "";
    String signature = "";
    private String wxAccessToken = "", wxTicket = "";

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_wchatqrcode;
    }

    @Override
    protected void initView() {
        mIvWchatCode = (ImageView) findViewById(R.id.iv_login_wchatcode);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the chain; closing the screen only finishes the activity, and replies already in
        // flight still post to the handler.
        getAccessToken();
    }

    private void getAccessToken() {
        String url = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=" + getResources().getString(R.string.wchatid) + "&secret=" + getResources().getString(R.string.wchatsecret);
        HttpUtils.doGet(url, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        Log.e("wxlogin", "-----1");
                        try {
                            JSONObject json = new JSONObject(result);
                            // optString yields an empty string when the reply has no access_token,
                            // and message 100 is posted either way; only unparsable JSON stops the
                            // chain at this step.
                            wxAccessToken = json.optString("access_token");
                            mHandler.sendEmptyMessage(100);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    private void getTicket() {
        // Reads wxAccessToken, so this request must run only after message 100.
        String url1 = "https://api.weixin.qq.com/cgi-bin/ticket/getticket?access_token=" + wxAccessToken + "&type=2";
        HttpUtils.doGet(url1, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        Log.e("wxlogin", "-----2");
                        try {
                            JSONObject json = new JSONObject(result);
                            wxTicket = json.optString("ticket");
                            mHandler.sendEmptyMessage(101);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Exchanges the code for unionid, openid and access_token. getString throws when any of these
     * keys is missing, and the catch then posts 103 instead of 102; values stored before the
     * missing key stay saved.
     */
    private void getLoginAccessToken(String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + getResources().getString(R.string.wchatid) + "&secret=" + getResources().getString(R.string.wchatsecret) + "&code=" + code + "&grant_type=authorization_code";
        HttpUtils.doGet(url, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String result = response.body().string();
                            Log.e("wxlogin", "---------------8");
                            JSONObject json = new JSONObject(result);
                            UserSaveDate.getSaveDate().setDate("weixin_uid", json.getString("unionid"));
                            UserSaveDate.getSaveDate().setDate("openid", json.getString("openid"));
                            UserSaveDate.getSaveDate().setDate("accessToken", json.getString("access_token"));
                            UserSaveDate.getSaveDate().setDate("loginType", "0");
                            // Posted only after all four values are stored, so HomeActivity starts
                            // with a complete login record.
                            mHandler.sendEmptyMessage(102);
                        } catch (Exception e) {
                            mHandler.sendEmptyMessage(103);
                        }

                    }
                }
        );
    }


    private void getWXCode() {
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }


}

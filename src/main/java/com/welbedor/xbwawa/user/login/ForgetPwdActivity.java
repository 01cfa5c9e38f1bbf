/*
 * Lets a user reset a password by phone. The code label asks the server to send a verification
 * code, and the OK button submits the phone, code and new password. Both actions check the
 * EditText fields first and return with a toast at the first check that fails. HttpUtils delivers
 * results on OkHttp callback threads, so results are moved to the main thread either by posting to
 * a main-looper Handler or, for a server error on reset, by storing errmsg and messaging mHandler.
 * A successful reset finishes the activity.
 */
package com.welbedor.xbwawa.user.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.util.HttpUtils;
import com.welbedor.xbwawa.util.TimeCountUtil;
import com.welbedor.xbwawa.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码
 */

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtCode;
    private EditText mEtPwd;
    private TextView mTvCode;
    private EditText mEtRqPwd;
    /**
     * Written by the reset callback on the network thread just before mHandler is messaged, and
     * read by mHandler on the main thread; it only ever holds the latest server message.
     */
    String errmsg = "";
    /**
     * Created without a Looper argument while the activity is constructed, so it runs on the main
     * thread; message 0 shows errmsg centered, and any other what value is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showCenter(ForgetPwdActivity.this, errmsg);
                    break;
                default:
                    break;
            }

        }
    };
    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.forget_pwd_hint));
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mEtPwd = (EditText) findViewById(R.id.et_pwd);
        mEtRqPwd = (EditText) findViewById(R.id.et_rqpwd);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        // Both clickable views share this activity as their listener, and onClick dispatches by
        // view id.
        findViewById(R.id.btn_ok).setOnClickListener(this);
        mTvCode.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                getCode();
                break;
            case R.id.btn_ok:
                forGetPwd();
                break;
            default:
                break;
        }
    }

    /**
     * Checks connectivity, then that the phone field is non-empty and at least 2 characters long,
     * then sends a GET with the phone number and type 2 in the query string.
     */
    private void getCode() {

        if (!NetworkUtils.isConnected()) {
            showToast(getString(R.string.check_network_hint));
            return;
        }

        if (mEtPhone.getText().toString().isEmpty()) {
            showToast(getString(R.string.phone_not_empty_hint));
            return;
        }

        // Empty input was already rejected above, so only a single character reaches this branch:
        // "5" fails here, while "55" passes.
        if (mEtPhone.getText().toString().length()<2) {
            showToast(getString(R.string.phone_number_must_be_Correct_formats_hint));
            return;
        }

        // The phone text is appended to the query as typed, and "&type=" + 2 concatenates to
        // "&type=2".
        HttpUtils.doGet(MyApi.PREFIX + "sendCode?mobile=" + mEtPhone.getText().toString() + "&type=" + 2, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(getString(R.string.server_busy_hint));
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on the OkHttp thread because it can be consumed only once
                // and reading it is blocking I/O; only the resulting string crosses to the main
                // thread.
                final String str = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(str);
                            // errcode 0 means the code was sent, and any other value shows the
                            // server's errmsg. A JSONException, such as a missing errcode, is only
                            // printed, so the user sees nothing.
                            if (json.getInt("errcode") == 0) {
                                showToast(getString(R.string.Verification_code_has_been_sent_hint));
                                // Starts a new TimeCountUtil on the code label with 60000 and 1000
                                // each time a send succeeds.
                                new TimeCountUtil(mTvCode, 60000, 1000).start();
                            } else {
                                showToast(json.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Validates in this order: phone non-empty, phone exactly 10 characters, then code, password
     * and confirmation non-empty, then password equal to confirmation. The first failure toasts
     * and returns, so a 9-digit phone stops at the length check even when the other fields are
     * empty.
     */
    private void forGetPwd() {

        if (mEtPhone.getText().toString().isEmpty()) {
            showToast(getString(R.string.pls_input_phone_num_hint));
            return;
        }
        if (mEtPhone.getText().toString().length() != 10) {
            showToast(getString(R.string.pls_input_correct_phone_num_hint));
            return;
        }
        if (mEtCode.getText().toString().isEmpty()) {
            showToast(getString(R.string.pls_input_auth_code_hint));
            return;
        }
        if (mEtPwd.getText().toString().isEmpty()) {
            showToast(getString(R.string.pls_input_pwd_hint));
            return;
        }
        if (mEtRqPwd.getText().toString().isEmpty()) {
            showToast(getString(R.string.pls_input_confirm_pwd_hint));
            return;
        }
        if (!mEtPwd.getText().toString().equals(mEtRqPwd.getText().toString())) {
            showToast(getString(R.string.passwords_are_inconsistent_hint));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mEtPhone.getText().toString());
        // The password is sent as the MD5 hex string of the typed text; the confirmation field is
        // only compared locally and never sent.
        map.put("password", EncryptUtils.encryptMD5ToString(mEtPwd.getText().toString()));
        map.put("code", mEtCode.getText().toString());
        HttpUtils.doPost(MyApi.PREFIX + "change_password", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                try {
                    final JSONObject json = new JSONObject(str);
                    // errmsg is read before errcode is checked, so a response without errmsg
                    // throws JSONException here and neither the success path nor the error path
                    // runs.
                    errmsg = json.getString("errmsg");
                    Log.e("ceshia", errmsg + "---");
                    if (json.getInt("errcode") == 0) {
                        // Success shows a toast and calls finish(), so it is posted to the main
                        // looper rather than run on this network thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                showToast(getString(R.string.change_pwd_success_hint));
                                finish();
                            }
                        });
                    } else {

                        // Errors go through mHandler, which shows the errmsg stored just above.
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}

/*
 * Runs the sign-up screen with two server calls. getCode requests an SMS code for the typed number
 * and, on success, starts a one-minute countdown on the code button. Register validates every
 * field and posts the number, MD5 password, code, name and sex to create_phone_user. Results reach
 * the UI through mHandler by message number: 0 shows the error, 1 shows the server text and
 * closes, 2 starts the countdown. intSex stays -1 until a sex is chosen, and while it is -1
 * submission is blocked.
 */
package com.welbedor.xbwawa.user.login;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.util.HttpUtils;
import com.welbedor.xbwawa.util.TimeCountUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtCode;
    private EditText mEtPwd;
    private EditText mEtRqPwd;
    private EditText mEtName;
    private TextView mBtnCode;
    private RadioGroup mRgSex;
    /**
     * -1 means no choice yet; only the radio listener changes it, and Register refuses to submit
     * while it is -1.
     */
    private int intSex = -1;//0 女 1 男
    /**
     * Written by Register's response callback and read by mHandler for messages 0 and 1. getCode
     * uses its own local variable instead.
     */
    String errmsg = "";
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // When the server message contains this fragment, the app's own QR_Err_hint
                    // string is shown instead; any other message is shown as the server sent it.
                    if (errmsg.contains("验证码错误或已经过期")) {
                        ToastUtils.showShort(getString(R.string.QR_Err_hint));
                    } else {
                        ToastUtils.showShort(errmsg);
                    }
                    break;
                case 1:
                    ToastUtils.showShort(errmsg);
                    RegisterActivity.this.finish();
                    break;
                case 2:
                    // 60000 ms total with a 1000 ms step gives 60 one-second ticks on mBtnCode.
                    new TimeCountUtil(mBtnCode, 60000, 1000).start();
                    ToastUtils.showShort(getString(R.string.Verification_code_has_been_sent_hint));
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setTitle(getString(R.string.register_hint));
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mEtPwd = findViewById(R.id.et_pwd);
        mEtRqPwd = findViewById(R.id.et_rqpwd);
        mEtName = findViewById(R.id.et_name);
        mBtnCode = findViewById(R.id.btn_code);
        mRgSex = findViewById(R.id.rg_sex);
        // 注册
        findViewById(R.id.btn_register).setOnClickListener(this);
        // 获取验证码
        findViewById(R.id.btn_code).setOnClickListener(this);

        // 设置男女监听
        mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sexmale:
                        intSex = 1;
                        break;
                    case R.id.rb_sexgirl:
                        intSex = 0;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                Register();
                break;
            case R.id.btn_code:
                getCode();
                break;
            default:
                break;
        }
    }

    private void getCode() {
        KeyboardUtils.hideSoftInput(this);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(getString(R.string.check_network_hint));
            return;
        }
        String strPhoneNumber = mEtPhone.getText().toString();
        // getCode needs only a non-empty number of at least 2 characters, while Register needs at
        // least 10. For example, a 9-digit number can request a code but cannot register.
        if (strPhoneNumber.isEmpty()) {
            ToastUtils.showShort(getString(R.string.pls_input_phone_num_hint));
            return;
        }
        if (strPhoneNumber.length() < 2) {
            ToastUtils.showShort(getString(R.string.pls_input_correct_phone_num_hint));
            return;
        }

        // The number is read from the field again and sent as a query parameter with a fixed
        // type=1.
        HttpUtils.doGet(MyApi.PREFIX + "sendCode?mobile=" + mEtPhone.getText().toString() + "&type=1", new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ToastUtils.showShort(getString(R.string.check_network_hint));
            }

            // 响应成功时的方法
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response == null)
                    return;
                String string = response.body().string();//接口中返回的字符串
                Log.e("colin17", string + "----------------------");
                try {
                    JSONObject json = new JSONObject(string);
                    String errmsg = json.getString("errmsg");
                    int code = json.getInt("errcode");
                    // errcode 0 sends message 2, so the countdown and the sent-code toast run
                    // through mHandler.
                    if (code == 0) {
                        mHandler.sendEmptyMessage(2);
                    } else if (errmsg.contains("该手机号已经注册")) {
                        ToastUtils.showShort(getString(R.string.The_mobile_number_has_been_registered));
                    } else {
                        ToastUtils.showShort(errmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks run in order: network, phone present, phone length at least 10, code, password,
     * confirmation, matching passwords, name, sex. The first failure toasts and returns without a
     * request.
     */
    private void Register() {
        KeyboardUtils.hideSoftInput(this);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.check_network_hint);
            return;
        }
        if (mEtPhone.getText().toString().isEmpty()) {
            ToastUtils.showShort(getString(R.string.pls_input_phone_num_hint));
            return;
        }
        if (mEtPhone.getText().toString().length() < 10) {
            ToastUtils.showShort(getString(R.string.pls_input_correct_phone_num_hint));
            return;
        }
        if (mEtCode.getText().toString().isEmpty()) {
            ToastUtils.showShort(getString(R.string.pls_input_auth_code_hint));
            return;
        }
        if (mEtPwd.getText().toString().isEmpty()) {
            ToastUtils.showShort(getString(R.string.pls_input_pwd_hint));
            return;
        }
        if (mEtRqPwd.getText().toString().isEmpty()) {
            ToastUtils.showShort(getString(R.string.pls_input_confirm_pwd_hint));
            return;
        }
        // Plain string equality, so "abc" and "abc " count as different and are rejected.
        if (!mEtPwd.getText().toString().equals(mEtRqPwd.getText().toString())) {
            ToastUtils.showShort(getString(R.string.passwords_are_inconsistent_hint));
            return;
        }
        if (mEtName.getText().toString().isEmpty()) {
            ToastUtils.showShort(getString(R.string.pls_input_username_hint));
            return;
        }
        if (-1 == intSex) {
            ToastUtils.showShort("请选择性别");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mEtPhone.getText().toString());
        // Hashed with MD5 exactly as phoneLogin hashes, so the value stored here matches what
        // login later sends. The confirmation field is checked locally only and never sent.
        String pws = EncryptUtils.encryptMD5ToString(mEtPwd.getText().toString());
        map.put("password", pws);
        map.put("code", mEtCode.getText().toString());
        map.put("name", mEtName.getText().toString());
        // intSex is 0 or 1 here, because the -1 case already returned above.
        map.put("sex", String.valueOf(intSex));
        HttpUtils.doPost(MyApi.PREFIX + "create_phone_user", map, new okhttp3.Callback() {


            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ToastUtils.showShort(getString(R.string.check_network_hint));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String result = response.body().string();//接口中返回的字符串
                try {
                    JSONObject json = new JSONObject(result);
                    errmsg = json.getString("errmsg");
                    int code = json.getInt("errcode");
                    // errcode 0 sends message 1, which shows the server text and closes this
                    // screen; any other code sends message 0 to show the error.
                    if (code == 0) {
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

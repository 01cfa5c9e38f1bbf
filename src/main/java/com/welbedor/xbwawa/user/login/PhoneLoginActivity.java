/*
 * Runs the sign-in screen, which offers a phone-and-password form posted to the server and a
 * Facebook login through the SDK's LoginManager. initData clears stored user data, then registers
 * the Facebook result callback and a profile tracker. Both login paths write their session values
 * into UserSaveDate, open HomeActivity and finish this screen. Server errors from the phone login
 * are passed to mHandler, which shows the toast on the thread that built the activity.
 * onActivityResult forwards every result except the Google request code to callbackManager, and
 * that call is what delivers the Facebook callback.
 */
package com.welbedor.xbwawa.user.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.protocol.UserProtocolActivity;
import com.welbedor.xbwawa.util.HttpUtils;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.ToastUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtPwd;

    /**
     * Request code matched in onActivityResult. Any other request code is forwarded to the
     * Facebook callbackManager.
     */
    private int Google_RC_SIGN_IN = 66;
    private CheckBox agreen_CB;
    /**
     * Set once the privacy dialog has been handled, so showPrivacyDialog shows it at most once per
     * activity instance.
     */
    private boolean isShowed = false;
    private AlertDialog privacyDialog;
    /**
     * Holds the server's last error text. The phone login response writes it before sending
     * message 0, and the handler reads it when that message arrives.
     */
    String errmsg = "";
    /**
     * Built while the activity is constructed, so it handles messages on that thread. The network
     * callback posts message 0 here to show errmsg as a centered toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ToastUtil.showCenter(PhoneLoginActivity.this, errmsg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set on the window before super.onCreate runs.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_phonelogin;
    }

    @Override
    protected void initView() {
        mEtPhone = findViewById(R.id.et_phone);
        mEtPwd = findViewById(R.id.et_pwd);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        agreen_CB = findViewById(R.id.agreen_CB);

        // Any touch-down on the container clears focus from both fields and hides the keyboard.
        // Returning false lets the touch continue to the views' normal handling.
        findViewById(R.id.contain_LL).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mEtPhone.clearFocus();
                    mEtPwd.clearFocus();
                    KeyboardUtils.hideSoftInput(v);
                }
                return false;
            }
        });

        findViewById(R.id.fb_login_button).setOnClickListener(this);
        findViewById(R.id.google_login_button).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Clears saved user data whenever this screen initializes, so values from an earlier login
        // do not remain while the user signs in again.
        UserSaveDate.clear(getApplicationContext());
        registerGoogle();
        registerFaceBook();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Checks run in order: network, account, password, then the agreement checkbox. The first
     * failing check shows a toast and returns, so no request is sent.
     */
    private void phoneLogin() {
        // Clears stored user data again before each attempt, so a failed login leaves no partial
        // session behind.
        UserSaveDate.clear(getApplicationContext());
        KeyboardUtils.hideSoftInput(this);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.check_network_hint);
            return;
        }
        if (mEtPhone.getText().toString().isEmpty()) {
            ToastUtil.showCenter(this, "请输入账号");
            return;
        }
        if (mEtPwd.getText().toString().isEmpty()) {
            ToastUtil.showCenter(this, getString(R.string.pls_input_pwd_hint));
            return;
        }

        if (!agreen_CB.isChecked()) {
            ToastUtil.showCenter(this, getString(R.string.read_terms_of_use_and_Privacy_Policy_hint));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mEtPhone.getText().toString());
        // The password is sent as its MD5 hex string, never as the typed text. RegisterActivity
        // hashes the same way, so the stored and submitted values match.
        String pws = EncryptUtils.encryptMD5ToString(mEtPwd.getText().toString());
        map.put("password", pws);
        // Posts to phone_user_login under MyApi.PREFIX. On a transport failure the error is only
        // logged, and the user sees no message.
        HttpUtils.doPost(MyApi.PREFIX + "phone_user_login", map, new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e("wcm", "login onFailure:" + e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body can be read only once, so it is kept as a string. If errmsg or errcode
                // is missing, a JSONException is thrown, printed, and nothing else happens.
                String result = response.body().string();//接口中返回的字符串

                Log.e("wcm", "phoneLogin onResponse:" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    errmsg = json.getString("errmsg");
                    int code = json.getInt("errcode");
                    // errcode 0 means success: account, jwt and the refresh token are stored, then
                    // HomeActivity opens. finish() removes this screen, so Back does not return to
                    // the login form.
                    if (code == 0) {
                        //Jwt
                        UserSaveDate.getSaveDate().setDate("account", json.getString("account"));
                        UserSaveDate.getSaveDate().setDate("jwt", json.getString("jwt"));
                        UserSaveDate.getSaveDate().setDate(MyConstants.Refresh_token, json.getString("refresh_token"));
                        Intent intent = new Intent(PhoneLoginActivity.this, HomeActivity.class);
                        PhoneLoginActivity.this.startActivity(intent);
                        finish();
                    } else {
                        // Any nonzero code sends message 0; errmsg was assigned just above, so the
                        // toast shows the server's text for this response.
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login://登录
                phoneLogin();
                break;
            case R.id.tv_forget_pwd://忘记密码
                forgetPwdHandler();
                break;
            case R.id.tv_register://注册
                registerHandler();
                break;
            case R.id.Terms_of_Use_TV: {
                Log.e("wcm", "Terms_of_Use_TV");//服务条款
                Intent intent = new Intent(getApplicationContext(), UserProtocolActivity.class);
                intent.putExtra("title", getString(R.string.Terms_of_Use));
                startActivity(intent);
                break;
            }
            case R.id.Privacy_Policy_TV: {
                Log.e("wcm", "Privacy_Policy_TV");//隐私政策
                Intent intent = new Intent(getApplicationContext(), UserProtocolActivity.class);
                intent.putExtra("title", getString(R.string.Privacy_Policy));
                startActivity(intent);
                break;
            }
            // Facebook login is gated by the same agreement checkbox as the phone login. It asks
            // only for public_profile, and the outcome returns through onActivityResult to
            // callbackManager and then to the callback registered in registerFaceBook.
            case R.id.fb_login_button: {
                if (!agreen_CB.isChecked()) {
                    ToastUtil.showCenter(this, getString(R.string.read_terms_of_use_and_Privacy_Policy_hint));
                    return;
                }

                List<String> permissionNeeds = Arrays.asList("public_profile");
                LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
                break;
            }
            default:
                break;
        }

    }


    private void forgetPwdHandler() {
        Intent intent = new Intent(getApplicationContext(), ForgetPwdActivity.class);
        startActivity(intent);
    }

    private void registerHandler() {
        Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * Created in registerFaceBook; onActivityResult dereferences it for every non-Google result.
     */
    private CallbackManager callbackManager;
    // Facebook
    private ProfileTracker profileTracker;

    /**
     * Registers success, cancel and error handlers with the shared LoginManager and creates a
     * ProfileTracker. The SDK's ProfileTracker begins tracking when constructed, and onDestroy
     * stops it.
     */
    private void registerFaceBook() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            // 登陸成功的回調
            @Override
            public void onSuccess(LoginResult loginResult) {
                // 登陸成功之后，可以拿到userid和token
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                // Reads the SDK's current token rather than the one in loginResult. If there is no
                // current token, nothing is stored and the user stays on this screen.
                if (null != accessToken) {
                    Log.e("wcm", "facebook login onSuccess loginResult:" + loginResult.getAccessToken() + " userid:" + accessToken.getUserId());
                    //Token
                    UserSaveDate.getSaveDate().setDate(MyConstants.Token, accessToken.getToken());
                    // The token is saved before the id is checked, so a null id leaves the token
                    // stored but no account and no navigation.
                    String id = accessToken.getUserId();
                    if (id == null) {
                        return;
                    }
                    //UserId
                    UserSaveDate.getSaveDate().setDate("account", "fb_" + id);

                    // loginType is stored as "0" on the Facebook path only; phoneLogin never
                    // writes it.
                    UserSaveDate.getSaveDate().setDate(MyConstants.loginType, "0");
                    UserSaveDate.getSaveDate().setDate(MyConstants.unionid, id);
                    Intent intent = new Intent(PhoneLoginActivity.this, HomeActivity.class);
                    PhoneLoginActivity.this.startActivity(intent);
                    finish();
                }
            }

            // 登陸取消的回調
            @Override
            public void onCancel() {
                Log.e("wcm", "facebook login onCancel");
            }

            // 登陸失敗的回調
            @Override
            public void onError(FacebookException exception) {
                Log.e("wcm", "facebook login onError exception:" + exception.toString());
            }
        });


        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile profile) {
                // Called when the SDK's current profile changes. A non-null profile fills account,
                // unionid, nickname and icon, while a null profile blanks facebookId, nickname and
                // icon.
                if (profile != null) {
                    //登陆成功之后通过Profile获取到用户的信息
                    String userinfo = "id:" + profile.getId() +
                            " name:" + profile.getName() +
                            " fullname:" + profile.getFirstName() + " " + profile.getMiddleName() + " " + profile.getLastName();
                    Log.e("wcm", userinfo);
                    String userId = profile.getId();
                    if (userId == null) {
                        return;
                    }
                    UserSaveDate.getSaveDate().setDate("account", "fb_" + userId);
                    UserSaveDate.getSaveDate().setDate(MyConstants.unionid, userId);
                    UserSaveDate.getSaveDate().setDate(MyConstants.nickName, profile.getName());
                    Log.e("wcm", "icon path:" + profile.getLinkUri().getPath());
                    // Only the path part of the profile link URI is stored as the icon value, not
                    // the full URI.
                    UserSaveDate.getSaveDate().setDate(MyConstants.userIcon, profile.getLinkUri().getPath());

                    UserSaveDate.getSaveDate().setDate(MyConstants.loginType, "0");

                    // Posts the loginSuccess event one second later on a Handler bound to the
                    // current thread, so subscribers receive it after the profile values above are
                    // saved.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            EventBus.getDefault().post(LoginMessage.getInstance("loginSuccess"));
                        }
                    }, 1000);
                } else {
                    UserSaveDate.getSaveDate().setDate(MyConstants.facebookId, "");
                    UserSaveDate.getSaveDate().setDate(MyConstants.nickName, "");
                    UserSaveDate.getSaveDate().setDate(MyConstants.userIcon, "");
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google sign-in results are only logged; nothing is stored and no screen is opened.
        if (requestCode == Google_RC_SIGN_IN) {
            Log.e("wcm", "resultCode:" + resultCode);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Google
    private void registerGoogle() {
    }

    /**
     * Builds the non-cancelable dialog once and reuses it. isShowed limits the display to the
     * first call.
     */
    private void showPrivacyDialog() {
        if (privacyDialog == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(R.layout.privacy_dialog_view);
            builder.setCancelable(false);

            privacyDialog = builder.create();
        }

        if (!isShowed) {
            if (!privacyDialog.isShowing()) {
                privacyDialog.show();
                // Listeners are attached after show(), because an AlertDialog's content views
                // exist only once the dialog has been created by showing it.
                privacyDialog.findViewById(R.id.notAgree_TV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        privacyDialog.dismiss();
                        // Declining ends the whole process, not just this activity.
                        System.exit(0);
                    }
                });
                privacyDialog.findViewById(R.id.agree_TV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        privacyDialog.dismiss();
                        // Accepting requests storage permission if it is not already granted. The
                        // rationale and result callbacks are empty, so granting or denying changes
                        // nothing on this screen.
                        if (!PermissionUtils.isGranted(PermissionConstants.STORAGE)) {/* 申请需要的权限 */
                            PermissionUtils.permission(PermissionConstants.STORAGE).rationale(new PermissionUtils.OnRationaleListener() {
                                @Override
                                public void rationale(@NonNull UtilsTransActivity activity, @NonNull final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                }
                            }).callback(new PermissionUtils.FullCallback() {
                                // 申请权限成功
                                @Override
                                public void onGranted(@NonNull final List<String> permissionsGranted) {

                                }

                                // 申请权限失败
                                @Override
                                public void onDenied(@NonNull final List<String> permissionsDeniedForever, @NonNull final List<String> permissionsDenied) {
                                }
                            }).request();
                        }
                    }
                });
                //用户协议
                privacyDialog.findViewById(R.id.serviceTV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(), UserProtocolActivity.class);
                        intent.putExtra("title", getString(R.string.Terms_of_Use));
                        startActivity(intent);
                    }
                });
                //隐私政策
                privacyDialog.findViewById(R.id.privacyTV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(), UserProtocolActivity.class);
                        intent.putExtra("title", getString(R.string.Privacy_Policy));
                        startActivity(intent);
                    }
                });
            }
            // Set even when the dialog was already showing, so later calls never show it again.
            isShowed = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the profile tracker started in registerFaceBook, so it no longer receives profile
        // changes after the activity is gone.
        profileTracker.stopTracking();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

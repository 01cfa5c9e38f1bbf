/*
 * Offers sign-in through Facebook, LINE, WeChat (via Umeng) or a separate phone screen, and turns
 * a successful third-party login into an account on the app's server. Each provider callback
 * writes a user id, token, nickname, icon and numeric login type into UserSaveDate and then calls
 * createUserOrUpdate. That method reads the values back and sends them through NetClient. On
 * errcode 0 the saved data is replaced with the server's jwt, refresh token and account, and
 * HomeActivity opens. Saved data is cleared when data loads and on every click, and a
 * non-cancelable privacy dialog appears on the first resume.
 */
package com.welbedor.xbwawa.user.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.constant.PermissionConstants;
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
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.main.net_result.Creater;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.protocol.UserProtocolActivity;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 谷歌登錄用
     */
    private int Google_RC_SIGN_IN = 0x42;
    /**
     * Facebook登录用  fbLogin_IV
     */
    private CallbackManager callbackManager;
    private ProfileTracker profileTracker;
    private CheckBox agreen_CB;
    /**
     * Set once the privacy dialog has been shown, so later onResume calls don't show it again, for
     * example on returning from the terms screen opened from that dialog.
     */
    private boolean isShowed = false;
    String errmsg = "";
    /**
     * Main-thread handler that shows errmsg centered for message 0 and ignores any other message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ToastUtil.showCenter(LoginActivity.this, errmsg);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is added before super.onCreate, so it is already on the window when
        // the base class runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Shared with umAuthListener, which shows and closes it around WeChat authorization.
        dialog = new ProgressDialog(this);
    }

    protected int setActivityLayoutID() { return R.layout.activity_login; }

    protected void initView() {
        findViewById(R.id.ggLogin_IV).setOnClickListener(this);
        findViewById(R.id.fbLogin_IV).setOnClickListener(this);
        findViewById(R.id.lineLogin_IV).setOnClickListener(this);
        findViewById(R.id.phoneLogin_IV).setOnClickListener(this);
        findViewById(R.id.iv_login_wchat).setOnClickListener(this);
    }

    protected void initEvent() { }

    /**
     * Clears cached user data before any login starts, then registers the Facebook callback and
     * profile tracker; callbackManager must exist before onActivityResult uses it.
     */
    protected void initData() {
        //清除一次缓存
        UserSaveDate.clear(getApplicationContext());
        registerGoogle();
        //注册Facebook后台
        registerFaceBook();
    }

    @Override
    public void onClick(View v) {
        // Clearing on every click drops ids, tokens and types left by an earlier attempt, so they
        // can't mix into the next createUserOrUpdate.
        UserSaveDate.clear(getApplicationContext());
        switch (v.getId()) {
            case R.id.fbLogin_IV:
                //Facebook登录
                LoginManager.getInstance().logInWithReadPermissions (this, Arrays.asList ("public_profile"));

                break;
            case R.id.iv_login_wchat:
                //wechat
                Log.e("wcm","iv_login_wchat.");
                // Auth settings are applied and the flow is started only when WeChat is installed;
                // otherwise a toast asks the user to install it first.
                if(MyConstants.isWeixinInstalled(this)){
                    Log.e("wcm","iv_login_wchat..");
                    loginType = "0";
                    UMShareConfig config = new UMShareConfig();
                    // Makes Umeng authorize before fetching user info, so getPlatformInfo also
                    // runs the authorization step.
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(this).setShareConfig(config);
                    startWeixin();
                }else{
                    Log.e("wcm","iv_login_wchat...");
                    Toast.makeText(this, "请先安装微信再操作", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lineLogin_IV:
                //line登录
                lineLoginHandler();
                break;
            case R.id.phoneLogin_IV:
                //Phone登录
                startActivity(new Intent(this, PhoneLoginActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Request code that lets onActivityResult tell the LINE result apart from the others.
     */
    private int Line_REQUEST_CODE = 3201;
    private void lineLoginHandler() {
        try {
            // Requests only the PROFILE scope for the configured channel; any exception while
            // building or launching the intent is only logged.
            Intent loginIntent = LineLoginApi.getLoginIntent(getApplicationContext(), MyConstants.Line_CHANNEL_ID, new LineAuthenticationParams.Builder()
                    .scopes(Arrays.asList (Scope.PROFILE))
                    .build());
            startActivityForResult(loginIntent, Line_REQUEST_CODE);
        } catch (Exception e) {
            Log.e("ERROR", e.toString());
        }
    }
    // Facebook 注册
    private void registerFaceBook() {
        //Facebook连接
        callbackManager = CallbackManager.Factory.create();
        // onSuccess reads the current access token instead of loginResult's. It stores that token,
        // the user id as unionid and type "0", then creates or updates the server account. A null
        // token or user id stops without a request.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken != null) {
                    Log.e("wcm","facebook login onSuccess userid:"+accessToken.getUserId() );
                    UserSaveDate.getSaveDate().setDate(MyConstants.Token, accessToken.getToken());
                    //得到UserID
                    String userid = accessToken.getUserId();
                    if (userid == null) {
                        return;
                    }
                    UserSaveDate.getSaveDate().setDate(MyConstants.loginType,"0");
                    UserSaveDate.getSaveDate().setDate(MyConstants.unionid,userid);
                    createUserOrUpdate();
                }
            }

            @Override
            public void onCancel() {
                Log.e("wcm","facebook login onCancel");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("wcm","facebook login onError exception:"+exception.toString());
            }
        });
        // Fires when the current profile changes after login. It stores an "fb_" account, the id,
        // the name and the link path as the icon, then calls createUserOrUpdate again, so one
        // Facebook login can send two requests; createCall keeps only the latest.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
                if (newProfile != null) {
                    Log.e("wcm","id:"+newProfile.getId() + " name:"+newProfile.getName()+" fullname:"+newProfile.getFirstName()+" "
                            +newProfile.getMiddleName()+" "+newProfile.getLastName());

                    String facebookId = newProfile.getId();
                    if (facebookId == null) {
                        return;
                    }
                    UserSaveDate.getSaveDate().setDate("account","fb_"+facebookId);
                    UserSaveDate.getSaveDate().setDate(MyConstants.unionid,facebookId);
                    UserSaveDate.getSaveDate().setDate(MyConstants.nickName,newProfile.getName());
                    Log.e("wcm","icon path:"+newProfile.getLinkUri().getPath());
                    UserSaveDate.getSaveDate().setDate(MyConstants.userIcon,newProfile.getLinkUri().getPath());
                    UserSaveDate.getSaveDate().setDate(MyConstants.loginType,"0");
                    createUserOrUpdate();
                }  else {
                    //没有资料时保存空值
                    UserSaveDate.getSaveDate().setDate(MyConstants.facebookId, "");
                    UserSaveDate.getSaveDate().setDate(MyConstants.nickName, "");
                    UserSaveDate.getSaveDate().setDate(MyConstants.userIcon, "");
                }
            }
        };
    }
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent myData) {
        super.onActivityResult(requestCode, resultCode, myData);
        // Every result is passed to both Umeng and the Facebook manager before the LINE check,
        // since all three flows report through this method.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, myData);
        callbackManager.onActivityResult(requestCode, resultCode, myData);
        if (requestCode == Line_REQUEST_CODE) {
            // On SUCCESS this stores the LINE access token, user id, display name and type "2";
            // any other response code is only logged.
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(myData);
            if (result.getResponseCode() == LineApiResponseCode.SUCCESS) {
                UserSaveDate.getSaveDate().setDate(MyConstants.Token, result.getLineCredential().getAccessToken().getTokenString());
                UserSaveDate.getSaveDate().setDate(MyConstants.unionid, result.getLineProfile().getUserId());
                UserSaveDate.getSaveDate().setDate(MyConstants.nickName, result.getLineProfile().getDisplayName());
                UserSaveDate.getSaveDate().setDate(MyConstants.loginType, "2");
                createUserOrUpdate();
            } else {
                Log.e("wcm", "line login " + result.getResponseCode());
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止跟踪配置文件
        profileTracker.stopTracking();
    }
    private void registerGoogle() {
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    private ProgressDialog dialog;
    private String loginType = "";
    private AlertDialog privacyDialog;
    /**
     * Drives the WeChat flow: the progress dialog opens on start and closes on complete, error or
     * cancel.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            SocializeUtils.safeCloseDialog(dialog);
            Log.e("wcm","iv_login_wchat..xx");
            Log.e("wcm","wx login complete");
            try {
                // Stores uid as unionid, name (falling back to uid), iconurl (falling back to "")
                // and type "4". Any exception, such as a null data map, is printed and no request
                // is made.
                UserSaveDate.getSaveDate().setDate(MyConstants.unionid, data.get("uid"));
                UserSaveDate.getSaveDate().setDate(MyConstants.nickName, data.get("name")!=null?data.get("name"):data.get("uid"));
                UserSaveDate.getSaveDate().setDate(MyConstants.userIcon, data.get("iconurl")!=null?data.get("iconurl").toString():"");
                Log.e("wcm","~~~~~~~~~~iv_login_wchat name:"+UserSaveDate.getSaveDate().getDate(MyConstants.nickName));
                Log.e("wcm","~~~~~~~~~~iv_login_wchat iconurl:"+UserSaveDate.getSaveDate().getDate(MyConstants.userIcon));
                UserSaveDate.getSaveDate().setDate(MyConstants.loginType,"4");
                createUserOrUpdate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(dialog);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; showPrivacyDialog itself limits the dialog to one showing.
        showPrivacyDialog();
    }

    private void showPrivacyDialog() {
        // Built once and reused; setCancelable(false) means the back key can't close it, so only
        // its buttons do.
        if (privacyDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(R.layout.privacy_dialog_view);
            builder.setCancelable(false);
            privacyDialog = builder.create();
        }
        if (!isShowed) {
            if (!privacyDialog.isShowing()) {
                privacyDialog.show();
                // Listeners are attached after show() because the dialog's content views exist
                // only once it has been created.
                privacyDialog.findViewById(R.id.notAgree_TV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        privacyDialog.dismiss();
                        // Declining dismisses the dialog and ends the whole process with
                        // System.exit(0).
                        System.exit(0);
                    }
                });
                privacyDialog.findViewById(R.id.agree_TV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        privacyDialog.dismiss();
                        // Agreeing requests storage permission only when it isn't already granted.
                        if (!PermissionUtils.isGranted(PermissionConstants.STORAGE)) {
                            PermissionUtils.permission(PermissionConstants.STORAGE)
                                    .rationale(new PermissionUtils.OnRationaleListener() {
                                        @Override
                                        public void rationale(UtilsTransActivity activity, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                        }
                                    })
                                    .callback(new PermissionUtils.FullCallback() {
                                        @Override
                                        public void onGranted(List<String> permissionsGranted) {
                                        }
                                        @Override
                                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                        }
                                    }).request();
                        }
                    }
                });
                privacyDialog.findViewById(R.id.serviceTV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The three links all open UserProtocolActivity and differ only in the
                        // "title" extra: terms, privacy, or both.
                        Intent server = new Intent(getApplicationContext(), UserProtocolActivity.class);
                        server.putExtra("title", getString(R.string.Terms_of_Use));
                        startActivity(server);
                    }
                });
                privacyDialog.findViewById(R.id.privacyTV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent server = new Intent(getApplicationContext(), UserProtocolActivity.class);
                        server.putExtra("title", getString(R.string.Privacy_Policy));
                        startActivity(server);
                    }
                });
                privacyDialog.findViewById(R.id.privacyAndServiceTV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent server = new Intent(getApplicationContext(), UserProtocolActivity.class);
                        server.putExtra("title", getString(R.string.service_agreement_and_privacy_title));
                        startActivity(server);
                    }
                });
            }
            isShowed = true;
        }
    }
    private Call<Creater> createCall;
    /**
     * Builds the server request from UserSaveDate by parsing the stored login type (LINE's "2"
     * becomes 2) and sending unionid, token, nickname and icon. A non-numeric type throws
     * NumberFormatException, which the catch only prints. An empty unionid skips the request, and
     * neither case shows progress or a message.
     */
    public void createUserOrUpdate() {
        try {
            Log.i("wcm", "~~~~~~~~*********要删除测试数据**********~~~~~~~~~~~~`");
            String account;
            String type = UserSaveDate.getSaveDate().getDate(MyConstants.loginType);
            Log.e("wcm","userid:"+UserSaveDate.getSaveDate().getDate(MyConstants.unionid)+ " unionid:"+UserSaveDate.getSaveDate().getDate(MyConstants.unionid) + " type:"+type);
            int login_type = Integer.parseInt(type);
            account = UserSaveDate.getSaveDate().getDate(MyConstants.unionid);
            if (!"".equals(account)) {
                createCall = NetClient.getNetClient().getMainNet().call6(UserSaveDate.getSaveDate().getDate(MyConstants.unionid),
                        UserSaveDate.getSaveDate().getDate(MyConstants.Token),
                        !"".equals(UserSaveDate.getSaveDate().getDate(MyConstants.nickName))?UserSaveDate.getSaveDate().getDate(MyConstants.nickName):"nickName",
                        UserSaveDate.getSaveDate().getDate(MyConstants.userIcon)!=null?UserSaveDate.getSaveDate().getDate(MyConstants.userIcon):"",
                        login_type);
                // The call runs asynchronously; createCallback hides the progress shown right
                // after enqueueing.
                createCall.enqueue(createCallback);
                showProgress();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides progress first on every outcome; a null body, a nonzero errcode and a transport
     * failure all show the same server-busy toast.
     */
    private Callback<Creater> createCallback = new Callback<Creater>() {
        @Override
        public void onResponse(Call<Creater> call, Response<Creater> response) {
            disProgress();
            Creater body = response.body();
            if (body == null) {
                ToastUtils.showLong(R.string.server_busy_hint);
                return;
            }
            Log.e("wcm","~onResponse errcode:"+body.getErrcode());
            if (body.getErrcode() == 0) {
                // Clearing before storing removes the platform token, unionid, nickname and login
                // type, so only the server's jwt, refresh token and account remain.
                UserSaveDate.clear(getApplicationContext());
                UserSaveDate.getSaveDate().setDate("jwt", body.getJwt());
                UserSaveDate.getSaveDate().setDate(MyConstants.Refresh_token, body.getRefresh_token());
                UserSaveDate.getSaveDate().setDate(MyConstants.account,body.getAccount());
                //Home界面
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                // Finishing takes the login screen off the back stack once HomeActivity has been
                // started.
                finish();
            } else {
                ToastUtils.showLong(R.string.server_busy_hint);
            }
        }

        @Override
        public void onFailure(Call<Creater> call, Throwable t) {
            disProgress();
            ToastUtils.showLong(R.string.server_busy_hint);
        }
    };
    private void startWeixin(){
        //授权开始，拉取数据
        try {
            // getPlatformInfo reports back to umAuthListener; any exception thrown here is only
            // logged.
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
        } catch (Exception e) {
            e.getMessage();
            Log.e("wcm",e.toString());
        }
    }
}

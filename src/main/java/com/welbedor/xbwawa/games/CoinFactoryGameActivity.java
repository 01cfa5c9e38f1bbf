/*
 * Runs one coin-pusher machine room. It shows the machine's live stream, either in a WebView for
 * http addresses or in the native FFVideoView otherwise, along with the current player, a play
 * countdown, the user's coin total, a chat list, background music and a win sound. Taps become
 * game commands through playGame and marblesPlayGame, which post a single reused PlayGameSubscribe
 * carrying mac_add, a numeric type and a side string on EventBus. Replies come back as EventBus
 * events handled on the main thread, and the text of mTvStartStatus acts as the game state that
 * decides what the leave, back and message buttons do. When coins run out, payment goes through
 * OnePayDialog, CoinFactoryPresenter and the Alipay or WeChat SDKs, whose replies return through
 * the CoinFactoryContract.View callbacks; initView registers on EventBus and onDestroy
 * unregisters.
 */
package com.welbedor.xbwawa.games;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.GamesResult;
import appUtil.KeyBoardUtils;
import appUtil.PlayGameSubscribe;
import appUtil.ScoketServer;
import appUtil.SendBarrage;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.eventmsg.VoiceEventMsg;
import com.welbedor.xbwawa.ffmpegplayer.FFVideoView;
import com.welbedor.xbwawa.games.mvp.contract.CoinFactoryContract;
import com.welbedor.xbwawa.games.mvp.presenter.CoinFactoryPresenter;
import com.welbedor.xbwawa.games.view.LoadView;
import com.welbedor.xbwawa.ui.main.BabyDetailsActivity;
import com.welbedor.xbwawa.ui.main.adapter.DanMakuListAdapter;
import com.welbedor.xbwawa.ui.main.bean.ChangeMacGiftBean;
import com.welbedor.xbwawa.ui.main.bean.DanMaKuListBean;
import com.welbedor.xbwawa.ui.main.bean.EnterRoombean;
import com.welbedor.xbwawa.ui.main.bean.MoveDownBean;
import com.welbedor.xbwawa.ui.main.bean.RepeatingpatternsBean;
import com.welbedor.xbwawa.ui.main.dialog.GetPayCodeDialog;
import com.welbedor.xbwawa.ui.main.dialog.OnePayDialog;
import com.welbedor.xbwawa.ui.my.NewPayActivity;
import com.welbedor.xbwawa.ui.my.alipay.PayResult;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.LogTool;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.ToastUtil;
import com.welbedor.xbwawa.util.ToastUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import quasalio.BuyBallBean;
import quasalio.GetPlayerInfo;
import quasalio.RoomBarrage;
import quasalio.UpdateRoomInfo;

/**
 * Activity for one machine room. It is the click listener for its own views and for the views of
 * the dialogs it builds, the view side of CoinFactoryContract, and the pay-type callback of
 * OnePayDialog.
 */
public class CoinFactoryGameActivity extends BaseActivity implements View.OnClickListener, CoinFactoryContract.View, OnePayDialog.payClickLiserner {

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_coinfactorygame;
    }

    private FFVideoView big_FFVideoView;
    KeyBoardUtils keyBoardUtils = new KeyBoardUtils();
    private Intent intent;
    private AlertDialog mDialog, showRuleDialog;
    private long playHandle, playHandle1;
    private android.widget.ScrollView sl_coinFactoryGame;
    private ImageView iv_voice;
    private CoinFactoryPresenter mPresent;
    private View mac_rule_View;
    /**
     * rdurl is the main stream address and rdurl2 the alternative one used when isShowBigVideo is
     * false. mac_add is the key that every game command and every outgoing chat message is sent
     * with.
     */
    private String rdurl, rdurl2, mac_no, user_id, img, price, mac_add;
    /**
     * True when rdurl contains "http". The stream then plays in the WebView, and the native player
     * is not started either in initView or in onResume.
     */
    private boolean isHttpVideoUrl = false;
    private String boll;
    /**
     * Price of one play in coins, read from the intent and defaulting to 1. The pay dialogs show
     * it as a currency amount divided by 10, so a value of 25 appears as ￥2.5.
     */
    private int priceValue;
    private String name;
    private int classify;
    private int mac_id;
    private Calendar calendar;
    private int videoH;
    private int viedoW;

    private TextView tv_coingame_allcoins;
    /**
     * Toast queue for msgHandler: each round shows only the newest pushed text and clears the
     * rest.
     */
    private Stack<String> msgsStack = new Stack<>();
    private String goldnum;
    /**
     * Set while the coin fly-up animation runs. showAnimatorBy reads it to choose between starting
     * a new animation and relabelling the one already running.
     */
    private boolean isAnimating = false;
    private LinearLayout show_coins_LL;
    /**
     * First-in-first-out list of coin gains from code-100 buy results, waiting to be shown by the
     * fly-up animation.
     */
    private List<String> coins_msgs = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean isCloseVoice = false;
    private List<String> musicList = new ArrayList<>();
    private SoundPool soundPool;
    private int winnerVoice;
    /**
     * Priority passed to SoundPool.play for the win sound. It drops by one on every code-0 buy
     * result.
     */
    private int current_flag = Integer.MAX_VALUE - 7;
    /**
     * Selects which stream onResume and ffmpegHandler reload: rdurl when true, rdurl2 when false.
     */
    private boolean isShowBigVideo = true;
    private LinearLayout ll_coingame_start;
    private ImageView iv_coingame_logout;
    private ImageView mIvPlayPeople;
    private TextView mTvPlayPeople;
    private TextView mTvPlayPeopleNum;
    /**
     * Its text doubles as the game state. Equal to the coin_operated string means this user is
     * playing; equal to start_game_hint means the machine is free.
     */
    private TextView mTvStartStatus;
    private OnePayDialog onePayDialog;
    private static final int SDK_PAY_FLAG = 1;
    private TextView mTvOnePrice;
    private String good_id;
    /**
     * Countdown length in milliseconds, built from a server time in seconds plus 600 ms.
     */
    private int CountDownTime;
    private TextView mTvCountDown;
    private TextView mTvShowMaku;
    private RecyclerView mRecyclerView;
    private DanMakuListAdapter makuListAdapter;
    private LinearLayout mLlyoutMsg;
    private EditText mEtMsg;
    private Button mBtnMsg;
    private ImageView mIvLoading;
    private String mac_rule_pic;
    private boolean changeVideo;
    private boolean isFinshVideo;
    private ImageView mIvCoinFactoryWiper;
    /**
     * Created lazily once, then mutated and reposted for every command, so subscribers always
     * receive the same object with its latest values.
     */
    private PlayGameSubscribe playGameSubscribe;
    private RelativeLayout relativelayotu;
    private ImageView mIvSendMsg;
    private int state;

    @Override
    protected void initData() {
    }

    /**
     * Binds the views, reads the room's intent extras, chooses the video path and wires the
     * listeners. It then registers on EventBus and posts a type-6 command with classify as the
     * side; EnterRoom posts that same command again later.
     */
    @Override
    protected void initView() {
        big_FFVideoView = (FFVideoView) findViewById(R.id.big_FFVideoView);
        big_FFVideoView.setActivity(this);
        findViewById(R.id.iv_coingame_question).setVisibility(View.INVISIBLE);
        iv_voice = (ImageView) findViewById(R.id.iv_voice);
        sl_coinFactoryGame = (ScrollView) findViewById(R.id.sl_coinFactoryGame);
        show_coins_LL = (LinearLayout) findViewById(R.id.show_coins_LL);// 飞出来的金币动画显示视图
        // The presenter is given this activity as its view; its results arrive through the
        // contract callbacks further down.
        mPresent = new CoinFactoryPresenter(this);
        relativelayotu = findViewById(R.id.relativelayotu);
        final Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        final LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) relativelayotu.getLayoutParams();
        // Sizes the room container from the screen height reported by Common, minus a fixed 49.
        param.height = Common.getScreenHeight(this) - 49;
        Log.e("caonimaiii", r.bottom + "-------" + r.top);
        intent = getIntent();
        mac_add = intent.getStringExtra("mac_add");
        mac_id = intent.getIntExtra("mac_id", 0);
        mac_no = intent.getStringExtra("mac_no");
        good_id = intent.getStringExtra("good_id");
        name = intent.getStringExtra("name");
        rdurl = intent.getStringExtra("url1");
        rdurl2 = intent.getStringExtra("url2");
        Log.e("wcm", "rdurl:" + rdurl + "  rdurl2:" + rdurl2);
        // Any address containing "http" plays in the WebView. Anything else hides the web layout
        // and relies on the native FFVideoView.
        if (rdurl.contains("http")) {
            isHttpVideoUrl = true;
            initWebView(rdurl, (WebView) findViewById(R.id.webview));
        } else {
            isHttpVideoUrl = false;
            this.findViewById(R.id.ll_weblayout).setVisibility(View.GONE);
        }
        user_id = intent.getStringExtra("userId");
        img = intent.getStringExtra("img");
        // The extra key is "pirce"; a sender must use exactly that key for the price string to
        // arrive.
        price = intent.getStringExtra("pirce");
        // Defaults to 1 coin when the extra is absent, which keeps the price label and pay dialogs
        // from showing 0.
        priceValue = intent.getIntExtra("priceValue", 1);
        boll = intent.getStringExtra("boll");
        classify = intent.getIntExtra("classify", 0);
        state = intent.getIntExtra("state", 0);

        mIvPlayPeople = (ImageView) findViewById(R.id.iv_coingame_image);
        mIvCoinFactoryWiper = (ImageView) findViewById(R.id.iv_coingame_yushua);
        iv_coingame_logout = (ImageView) findViewById(R.id.iv_coingame_logout);
        mIvSendMsg = findViewById(R.id.iv_coingame_sendmsg);//弹幕按钮

        mTvPlayPeople = (TextView) findViewById(R.id.tv_coingame_name);
        mTvPlayPeopleNum = (TextView) findViewById(R.id.tv_coingame_num);
        tv_coingame_allcoins = (TextView) findViewById(R.id.tv_coingame_allcoins);
        mTvStartStatus = (TextView) findViewById(R.id.tv_coingame_start);
        mTvOnePrice = (TextView) findViewById(R.id.tv_coingame_onecoins);
        mTvCountDown = (TextView) findViewById(R.id.tv_coingame_countdown);
        mTvShowMaku = (TextView) findViewById(R.id.tv_coingame_showmaku);
        ll_coingame_start = (LinearLayout) findViewById(R.id.ll_coingame_start);
        mIvLoading = (ImageView) findViewById(R.id.iv_coingame_loading);

        mLlyoutMsg = (LinearLayout) findViewById(R.id.danv);
        mBtnMsg = (Button) findViewById(R.id.s_d);
        mEtMsg = (EditText) findViewById(R.id.s_dm);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data. Entries are added by getDanmakuList for the history and
        // by showBarrage for live messages.
        makuListAdapter = new DanMakuListAdapter(null);
        mRecyclerView.setAdapter(makuListAdapter);

        findViewById(R.id.iv_coingame_logout).setOnClickListener(this);
        findViewById(R.id.iv_coingame_question).setOnClickListener(this);
        findViewById(R.id.iv_coingame_sendmsg).setOnClickListener(this);
        findViewById(R.id.iv_coingame_yushua).setOnClickListener(this);
        findViewById(R.id.ll_coingame_start).setOnClickListener(this);
        mTvShowMaku.setOnClickListener(this);
        mBtnMsg.setOnClickListener(this);

        // Shows the loading mask image whose address was saved under "mask_url". It is hidden
        // again by a LoadView with GONE or when the web page finishes loading.
        Common.glideVedioUrl(mIvLoading, UserSaveDate.getSaveDate().getDate("mask_url"));
        // Price label. For example, priceValue 20 produces "20" followed by the coins text, a
        // slash and the time text.
        mTvOnePrice.setText(String.valueOf(priceValue) + getString(R.string.coins) + "/" + getString(R.string.time_hint));
        // Native playback starts here only for non-http streams; onResume starts it again after a
        // 300 ms delay.
        if (!isHttpVideoUrl) {
            initPlayer(rdurl);
            initPlayer1();
        }
        // The send button doubles as a cancel button. It reads send while the box holds text and
        // cancel when the box is empty, which matches the two branches of the s_d case in onClick.
        mEtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mBtnMsg.setText(getResources().getString(R.string.send));
                } else {
                    mBtnMsg.setText(getResources().getString(R.string.cancel));
                }
            }
        });
        EventBus.getDefault().register(this);
        playGame(6, String.valueOf(classify));
    }

    /**
     * Applies fitsSystemWindows to the first child of the content frame. Nothing happens when the
     * frame has no child or on API levels below 14.
     */
    public static void setFitsSystemWindows(BaseActivity activity, boolean status) {
        ViewGroup contentFrameLayout = (ViewGroup) activity.findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null && Build.VERSION.SDK_INT >= 14) {
            parentView.setFitsSystemWindows(status);
        }
    }

    /**
     * Builds a new bottom-anchored rule dialog on every call. Tapping its container closes it
     * directly, while its close button goes through onClick's close_IB case.
     */
    private void showRuleDialogView() {
        showRuleDialog = new AlertDialog.Builder(this, R.style.dialog_bottom_to_center).setView(R.layout.custom_bottom_to_center_rule_dialog).create();
        showRuleDialog.getWindow().setGravity(Gravity.BOTTOM);
        showRuleDialog.show();
        showRuleDialog.findViewById(R.id.big_container_CL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRuleDialog.dismiss();
            }
        });
        showRuleDialog.findViewById(R.id.close_IB).setOnClickListener(this);
    }

    /**
     * Builds a new bottom-anchored suggestion dialog on every call and routes taps on its five
     * text views to onClick.
     */
    private void showSuggestDialog() {
        mDialog = new AlertDialog.Builder(this, R.style.dialog_bottom_to_center).setView(R.layout.dialog_suggest).create();
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.show();
        mDialog.findViewById(R.id.tv_one).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_two).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_three).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_suggest).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_close).setOnClickListener(this);
    }

    /**
     * Handles taps from the activity's views and from the dialogs' views, which all share this
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_coingame_question:
                Intent intent = new Intent(this, BabyDetailsActivity.class);
                intent.putExtra("goodid", good_id);
                intent.putExtra("price", String.valueOf(priceValue));
                intent.putExtra("ball", String.valueOf(boll));
                intent.putExtra("name", getResources().getString(R.string.gameShows));
                startActivity(intent);
                break;
            case R.id.iv_voice:
                // Flips the stored mute flag: a stored "1" (muted) becomes false and any other
                // value becomes true. The new value is saved and a VoiceEventMsg is posted so
                // eventVoiceHandler stops or restarts the sound.
                isCloseVoice = UserSaveDate.getSaveDate().getDate(MyConstants.isCloseVoice).equals("1") ? false : true;
                UserSaveDate.getSaveDate().setDate(MyConstants.isCloseVoice, isCloseVoice ? "1" : "0");
                if (!isCloseVoice) {
                    iv_voice.setImageDrawable(getApplicationContext().getDrawable(R.drawable.button_shengyin_kai));
                    EventBus.getDefault().post(new VoiceEventMsg(false, false));
                } else {
                    EventBus.getDefault().post(new VoiceEventMsg(true, false));
                    iv_voice.setImageDrawable(getApplicationContext().getDrawable(R.drawable.button_shengyin_guan));
                }
                break;
            case R.id.iv_jiqiao:
                showRuleDialogView();
                break;
            case R.id.iv_rule:
                showRuleDialogView();
                break;
            case R.id.iv_coingame_sendmsg:
                // While this user is playing, the button toggles the repeat mode. It sends type 17
                // with "1" when the current mode is not 1 and with "0" when it is; otherwise it
                // opens the chat input and the keyboard.
                if (mTvStartStatus.getText().toString().equals(getString(R.string.coin_operated))) {
                    Log.e("ceshia按钮", repeatingpatternsBean.getMode() + "----------" + repeatingpatternsBean.getNeng());
                    playGame(17, 1 != repeatingpatternsBean.getMode() ? "1" : "0");
                } else {
                    mLlyoutMsg.setVisibility(View.VISIBLE);
                    keyBoardUtils.openKeybord(mEtMsg, this);
                }
                break;
            case R.id.close_IB:
                if (showRuleDialog != null) showRuleDialog.dismiss();
                break;
            case R.id.iv_tickling:
                showSuggestDialog();
                break;
            case R.id.iv_coingame_logout://下机
                // While playing, leaving needs confirmation through showlogOut. Otherwise a type-7
                // command is posted and the activity finishes 500 ms later, giving the post time
                // to go out before the screen closes.
                if (mTvStartStatus.getText().toString().equals(getString(R.string.coin_operated))) {
                    showlogOut();
                } else {
                    playGame(7, "");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
                break;
            case R.id.iv_coingame_yushua:
                // Sends type 5, passing classify both as the side text and as the music type.
                marblesPlayGame(5, String.valueOf(classify), classify);
                break;
            case R.id.tv_coingame_showmaku:
                // Toggles the chat list's visibility and swaps the label between the show and hide
                // texts.
                if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    mRecyclerView.setVisibility(View.GONE);
                    mTvShowMaku.setText(getString(R.string.show_hint));
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mTvShowMaku.setText(getString(R.string.hide_hint));
                }
                break;
            case R.id.s_d://发送
                // An empty box acts as cancel. Otherwise the text is posted as a SendBarrage for
                // this machine, and the box is then cleared, hidden and its keyboard closed.
                if (TextUtils.isEmpty(mEtMsg.getText())) {
                    mLlyoutMsg.setVisibility(View.GONE);
                    keyBoardUtils.closeKeybord(mEtMsg, this);
                } else {
                    EventBus.getDefault().post(new SendBarrage(0, mac_add, mEtMsg.getText().toString()));
                    mEtMsg.setText("");
                    mLlyoutMsg.setVisibility(View.GONE);
                    keyBoardUtils.closeKeybord(mEtMsg, this);
                }
                break;
            case R.id.ll_coingame_start:
                // The start area sends type 0 when the label reads start_game_hint and type 15 for
                // any other label text.
                if (getString(R.string.start_game_hint).equals(mTvStartStatus.getText().toString())) {
                    playGame(0, "");
                } else {
                    playGame(15, "");
                }
                break;
        }
    }

    /**
     * Reads an asset as one string, joining its lines without separators; lines "a" and "b" yield
     * "ab". Any exception is printed and an empty string is returned.
     */
    public String getFromAssets(String fileName) {
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /***
     * 加载服务器播放器
     */
    private void initPlayer(String url) {
        // Starts the native player on the given address. Failure codes -1 to -4 are only logged,
        // while code 0 posts LoadView(8); 8 equals View.GONE, so showLoadingView hides the loading
        // mask.
        big_FFVideoView.playVideo(url, new FFVideoView.FFVideoViewEvent() {
            @Override
            public void eventHandler(int type) {
                switch (type) {
                    case -1:
                    case -2:
                    case -3:
                    case -4:
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("wcm", "step big_FFVideoView play failed code:" + type);
                            }
                        });
                        break;
                    case 0://播放成功
                        EventBus.getDefault().post(new LoadView(8));
                        break;
                }
            }

            @Override
            public void returnimg(String imgPath) {
            }

        });
    }

    /***
     * 加载Web播放器
     */
    public void initWebView(String url, WebView webview) {
        // Configures the web player: JavaScript, wide viewport with overview mode, file access,
        // zoom, database and DOM storage, and a 25 percent initial scale.
        WebChromeClient webChromeClient = new WebChromeClient();
        WebSettings webSettings = webview.getSettings();

        //启用javaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        String cacheDirPath = this.getFilesDir().getAbsolutePath() + "cache/";
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webview.setInitialScale(25);
        webview.setWebChromeClient(webChromeClient);
        //设置链接为自己内部跳转
        webview.setWebViewClient(new WebViewClient() {
            // Keeps navigation inside this view either way. From API 26, returning false lets the
            // WebView load the address itself; below that, it is loaded explicitly and true is
            // returned.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return false;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finished page hides the loading mask, just as successful native playback does
                // through LoadView.
                mIvLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webview, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webview, request, error);
            }
        });

        // This empty client replaces the one set a few lines above.
        webview.setWebChromeClient(new WebChromeClient() {
        });
        //加载网络资源资源
        webview.loadUrl(url);
    }

    /**
     * Posts the type-6 command with classify again whenever an EnterRoombean arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EnterRoom(final EnterRoombean msg) {
        Log.e("ceshiaenterroom", "--------------2");
        playGame(6, String.valueOf(classify));
    }

    @Override
    protected void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresent.getUserinfo();
                // An http stream plays in the web view, not in the native player.
                if (isHttpVideoUrl) {
                    return;
                }
                if (isShowBigVideo) {
                    initPlayer(rdurl);
                } else {
                    initPlayer(rdurl2);
                }
            }
        }, 300);
        EventBus.getDefault().post(new MusicType(1, classify));
        // Any leftover player is released first, so initMediaPlayer never drops a player that
        // still holds resources.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        initMediaPlayer();// 背景音乐播放
        playMusic();// 背景音乐播放
        isCloseVoice = UserSaveDate.getSaveDate().getDate(MyConstants.isCloseVoice).equals("1");
        if (isCloseVoice) {
            iv_voice.setImageDrawable(getApplicationContext().getDrawable(R.drawable.button_shengyin_guan));
        } else {
            iv_voice.setImageDrawable(getApplicationContext().getDrawable(R.drawable.button_shengyin_kai));
        }
    }

    /**
     * When muting, saves the current music-stream volume and sets it to 0. When unmuting, restores
     * the saved value, using 8 if that value is 0; for example, volume 6 is saved as "6" and later
     * restored to 6.
     */
    private void voiceHandler(boolean isCloseVoice) {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (isCloseVoice)//如果是关闭就设置为0
        {
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            UserSaveDate.getSaveDate().setDate(MyConstants.CurrentVolume, currentVolume + "");
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI);
        } else {
            // The saved volume is parsed as a Double and truncated with intValue before it is
            // applied.
            Double currentTime = Double.valueOf(UserSaveDate.getSaveDate().getDate(MyConstants.CurrentVolume));
            if (currentTime == 0) {
                currentTime = 8.0;
            }
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentTime.intValue(), AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * Creates the background MediaPlayer at full volume and a one-stream SoundPool for the win
     * sound. Each finished track triggers playMusic for another, and each prepared track starts at
     * once.
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setVolume(1.0f, 1.0f); // 设置声音
        // 重置
        mediaPlayer.reset();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Chaining through playMusic keeps the music going without end, with each track
                // picked at random.
                playMusic();
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
        // SoundPool.Builder exists from API 21; older versions use the constructor with a stream
        // count of 1.
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(attrBuilder.build())
                    .build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        // The returned sample id is what getBuyBallResult plays. Loading is asynchronous, so a
        // play requested before it finishes may be silent.
        winnerVoice = soundPool.load(getApplicationContext(), R.raw.tuibi_win_coins, 1);
    }

    int musicPosition = 0;

    /**
     * Picks a random track and prepares it asynchronously, doing nothing while the stored mute
     * flag is "1". The list is rebuilt on each call from the saved "musiclist" JSON array, or from
     * three built-in addresses when nothing is saved.
     */
    private void playMusic() {
        if (UserSaveDate.getSaveDate().getDate(MyConstants.isCloseVoice).equals("1")) {
            return;
        }
        String date = UserSaveDate.getSaveDate().getDate("musiclist");
        musicList.clear();
        if (!"".equals(date)) {
            try {
                JSONArray jsonArray = new JSONArray(date);
                for (int i = 0; i < jsonArray.length(); i++) {
                    musicList.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            musicList.add("http://gddx.sc.chinaz.com/Files/DownLoad/sound1/201808/10530.wav");
            musicList.add("http://gddx.sc.chinaz.com/Files/DownLoad/sound1/201808/10527.wav");
            musicList.add("http://gddx.sc.chinaz.com/Files/DownLoad/sound1/201808/10503.wav");
        }
        try {
            mediaPlayer.reset();
            // The index is floor(random × size), so it falls in 0 to size−1; size 3 and random 0.7
            // give 2.1, that is index 2. An empty list makes get throw, which the catch below
            // logs.
            mediaPlayer.setDataSource(this, Uri.parse(musicList.get((int) (Math.random() * musicList.size()))));
            mediaPlayer.prepareAsync();
            // musicPosition counts calls modulo the list size; with three tracks it goes 1, 2, 0.
            musicPosition++;
            if (musicPosition == musicList.size()) {
                musicPosition = 0;
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (soundPool != null) {
            soundPool.autoPause();
            soundPool.release();
        }
    }

    private void stopVideos() {
        if (big_FFVideoView != null) {
            big_FFVideoView.stopVideoHanlder();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopVideos();
        if (1 == repeatingpatternsBean.getMode()) {
            playGame(17, "0");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Log.e("ceshia屏幕", repeatingpatternsBean.getMode() + "----------" + repeatingpatternsBean.getNeng());
            if (1 == repeatingpatternsBean.getMode()) {
                playGame(17, "0");
                mIvSendMsg.setEnabled(false);
                mIvSendMsg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvSendMsg.setEnabled(true);
                    }
                }, 1000);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mTvStartStatus.getText().toString().equals(getString(R.string.coin_operated))) {
                showlogOut();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reuses playGameSubscribe: the first call fixes mac_add, and later calls overwrite type and
     * side before posting the same object. The music type keeps whatever marblesPlayGame last set.
     */
    public void playGame(int type, String side) {
        if (playGameSubscribe == null) {
            playGameSubscribe = new PlayGameSubscribe(mac_add, type, side);
        } else {
            playGameSubscribe.setType(type);
        }
        playGameSubscribe.setSide(side);
        EventBus.getDefault().post(playGameSubscribe);
    }

    /**
     * Works like playGame but also sets the music type; on first use, all four values go to the
     * constructor.
     */
    public void marblesPlayGame(int type, String side, int musicType) {
        if (playGameSubscribe == null) {
            playGameSubscribe = new PlayGameSubscribe(mac_add, type, side, musicType);
        } else {
            playGameSubscribe.setType(type);
        }
        playGameSubscribe.setSide(side);
        playGameSubscribe.setMusicType(musicType);
        EventBus.getDefault().post(playGameSubscribe);
    }

    /**
     * The dialog is created once, so its price text is fixed at the first show. For priceValue 25
     * that is "￥2.5" and "(25" followed by the coin text and ")".
     */
    private void showOnePayDialog() {
        if (onePayDialog == null) {
            onePayDialog = new OnePayDialog(CoinFactoryGameActivity.this, R.style.dialog, "￥" + (priceValue / 10.0), "(" + priceValue + getResources().getString(R.string.bi) + ")");
        }
        onePayDialog.setOnPayClickLiserner(this);
        onePayDialog.show();
    }

    /**
     * Confirmation dialog for leaving a running game. The positive button only closes it, while
     * the negative one posts type 16 and ends and hides the countdown.
     */
    private void showlogOut() {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.dialog).setView(R.layout.dialog_logout).create();
        alertDialog.show();
        alertDialog.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playGame(16, "");
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
                mTvCountDown.setText("");
                mTvCountDown.setVisibility(View.GONE);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 弹出弹幕
     */
    public void showBarrage(String name, final String s, final String barrageLog, String userId, String position, String userImg) {
        if (s != null) {
            Log.e("wcm", "弹出弹幕 content  step3:" + s);
        }
        if (barrageLog != null) {
            Log.e("wcm", "弹出弹幕 barrage step3:" + barrageLog);
        }
        final DanMaKuListBean bean;
        if (!s.contains("进来了") && !s.contains("离开了房间")) {
            bean = new DanMaKuListBean();
            bean.setName(name);
            bean.setUserId(userId);
            bean.setUserImg(userImg);
            bean.setContent(s);
            makuListAdapter.addData(bean);
            mRecyclerView.scrollToPosition(makuListAdapter.getItemCount() - 1);
        }
    }

    /**
     * The single live countdown. getMyCountDownTime replaces it, and both onDestroy and showlogOut
     * end it.
     */
    CountDownTimer countDownTimer;

    /***
     * 倒计时
     * @param durrate 总倒计时时间(毫秒)
     */
    private void getMyCountDownTime(int durrate) {
        if (countDownTimer != null) {
            // onFinish is called directly so the label clears at once, because cancel alone does
            // not run onFinish.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(durrate, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvCountDown.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                mTvCountDown.setText("");
            }
        };
        countDownTimer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPlayerInfo(GetPlayerInfo data) {
        Log.e("推币机", data.getname() + "---------" + data.getheadimg() + "----------" + data.getuser_id());
        if (data.getuser_id() != null) {//玩家信息
            mIvPlayPeople.setVisibility(View.VISIBLE);
            mTvPlayPeople.setVisibility(View.VISIBLE);
            Common.glideimage(mIvPlayPeople, data.getheadimg());
            mTvPlayPeople.setText(data.getname());
            if (UserSaveDate.getSaveDate().getDate("userid").equals(data.getuser_id())) {
                mTvCountDown.setVisibility(View.VISIBLE);
                iv_coingame_logout.setImageResource(R.mipmap.game_coinfactory_deplane);
                // Converts the server time from seconds to milliseconds and adds 600 ms; a time of
                // 60 gives 60600.
                CountDownTime = (data.getTime() * 1000) + (600);
                getMyCountDownTime(CountDownTime);
                mTvStartStatus.setText(getString(R.string.coin_operated));
                mTvStartStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tbj_gameingSatus));
                mIvCoinFactoryWiper.setVisibility(View.VISIBLE);
            } else {
                mTvStartStatus.setText(getString(R.string.Occupied_hint));
                mTvStartStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tbj_readyStartSatus));
                ll_coingame_start.setEnabled(false);
            }
        } else {
            mIvPlayPeople.setVisibility(View.INVISIBLE);
            mTvPlayPeople.setVisibility(View.GONE);
            mTvStartStatus.setText(getString(R.string.start_game_hint));
            mTvStartStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tbj_readyStartSatus));
            mIvCoinFactoryWiper.setVisibility(View.GONE);
            ll_coingame_start.setEnabled(true);
        }
    }

    /***
     * 结束游戏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameResult(GamesResult msg) {
        Log.e("wcm", "gameResult:" + msg.toString());
        gamesResultHandler(msg);
    }

    /**
     * After a game ends, restores the leave and message icons. It resumes background music if it
     * stopped, building the player again when it had been released.
     */
    private void gamesResultHandler(GamesResult msg) {
        iv_coingame_logout.setImageResource(R.drawable.button_tuichu);
        mIvSendMsg.setImageResource(R.drawable.button_say);
        final String gameScoe = String.valueOf(msg.getScore());
        boolean succeed = "0".equals(gameScoe) ? false : true;
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                playMusic();// 背景音乐播放
            }
        } else {
            initMediaPlayer();// 背景音乐播放
            playMusic();// 背景音乐播放
        }
    }

    /***
     *buyballresult
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBuyBallResult(BuyBallBean msg) {
        if (msg.getCode() == 0) {
            current_flag--;
            if (soundPool == null) {
                initMediaPlayer();
            }
        }
        if (msg.getVoice() == 1) {
            playVoiceBy(new ScoketServer.PlayIF() {
                @Override
                public void playVoice() {
                    soundPool.play(winnerVoice, 1, 1, current_flag, 0, 1f);
                }
            });
        }
        Log.e("wcm", "getBuyBallResult msg:" + msg.getMsg() + " code:" + msg.getCode() + " putCoins:" + msg.getPutCoins() + " true_coins:" + msg.getTrue_coins() + " currentflag:" + current_flag);
        getBuyBallResultHandler(msg);
    }

    /**
     * Codes 101 and 102 only update the total, 100 queues the gain for the fly-up animation, 0
     * toasts a non-empty message and -1 opens the one-play pay dialog. Every code ends by showing
     * getTrue_coins as the user's total.
     */
    private void getBuyBallResultHandler(BuyBallBean msg) {
        try {
            if(msg.getCode() == 102 || msg.getCode() == 101){
            }else if (msg.getCode() == 100) {
                coins_msgs.add(msg.getMsg());
                showAnimatorBy();
                Log.e("wcm", "当前用户的金币数量：" + msg.getTrue_coins());
            } else if (msg.getCode() == 0) {
                if (msg.getMsg() == null || msg.getMsg().isEmpty()) {

                } else {
                    ToastUtils.toast(getApplicationContext(), msg.getMsg());
                }
            } else if (-1 == (msg.getCode())) {// 金币不足
                // Code -1 offers to pay for one play of this machine.
                showOnePayDialog();
            }
            Log.e("wcm", "getBuyBallResultHandler true:" + String.valueOf(msg.getTrue_coins()));
            tv_coingame_allcoins.setText(String.valueOf(msg.getTrue_coins()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Runnable msg_runnable;
    private Handler handler = new Handler();

    /**
     * Shows the newest stacked message as a toast and drops the others, repeating every second
     * while new messages arrive. When the stack is empty the runnable is cleared, so the next call
     * builds a fresh one.
     */
    private void msgHandler() {
        if (msg_runnable == null) {
            msg_runnable = new Runnable() {
                @Override
                public void run() {
                    if (msgsStack.size() > 0) {
                        String msg = msgsStack.pop();
                        msgsStack.clear();
                        ToastUtil.showToastnoBg(getApplicationContext(), msg);
                        handler.postDelayed(this, 1000);
                    } else {
                        msg_runnable = null;
                    }

                }
            };
        }
        if (msg_runnable != null)
            handler.post(msg_runnable);
    }

    /***
     * 设置下一个动画
     */
    private void showAnimatorBy() {
        if (isAnimating) {
            if (coins_msgs != null && coins_msgs.size() > 0) {
                String msg = coins_msgs.remove(0);
                if (null != msg) {
                    TextView viewById = show_coins_LL.findViewById(R.id.show_addedcoin_TV);
                    viewById.setText(" +" + msg);
                }
            }
        } else {
            if (coins_msgs != null && coins_msgs.size() > 0) {
                animationHandler(coins_msgs.remove(0));
            }
        }
    }

    /***
     * 设置动画
     */
    private void animationHandler(final String text) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(show_coins_LL, "TranslationY", 0f, -350f);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(show_coins_LL, "alpha", 0f, 1f, 0f);
        final TextView viewById = show_coins_LL.findViewById(R.id.show_addedcoin_TV);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, alphaAnimator);
        animatorSet.setDuration(1600);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                show_coins_LL.setVisibility(View.VISIBLE);
                isAnimating = true;
                viewById.setText(" +" + text);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                show_coins_LL.setVisibility(View.INVISIBLE);
                isAnimating = false;
                viewById.setText("");
                if (coins_msgs == null || coins_msgs.size() <= 0) {

                } else {
                    showAnimatorBy();//设置
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    @Override
    public void onGetConis(String goldnum) {

    }

    @Override
    public void onGetConis(String message, String s) {
        Log.e("wcm", "onGetConis:" + message);
        this.tv_coingame_allcoins.setText(message);
    }

    /***
     * 获取支付宝支付的请求返回数据
     */
    @Override
    public void getaliPaydata(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                final PayResult payResult = new PayResult(new PayTask(CoinFactoryGameActivity.this).payV2(orderInfo, true));
                // Status "9000" shows payok and any other status shows payerror; runOnUiThread is
                // needed because the result comes from the pay thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 判断resultStatus 为9000则代表支付成功
                        ToastUtils.toast(getApplicationContext(), getString(TextUtils.equals(payResult.getResultStatus(), "9000") ? R.string.payok : R.string.payerror));
                    }
                });
            }

        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    /**
     * 获取微信支付的请求返回实体类
     */
    @Override
    public void getwchatPaydata(WxPayDataBean data, int payType) {
        // Type 1 shows the pay-code dialog with this room's price; type 0 hands the prepay data to
        // the WeChat app.
        if (1 == payType) {
            new GetPayCodeDialog(this, R.style.dialog_bottom_to_center, data.getCode_url(), "￥" + (priceValue / 10.0)).show();
        } else {
            // Registers the app id from the wchatid string before sending the request built by
            // toPayReq.
            IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.wchatid));
            api.registerApp(getString(R.string.wchatid));
            api.sendReq(data.toPayReq());
        }
    }

    /***
     * 获取到兑换礼物之后的操作
     */
    @Override
    public void getChangemacGiftSuccess(final ChangeMacGiftBean respond) {

    }

    @Override
    public void onPayType(int type) {
        switch (type) {
            case R.id.dialog_iv_alipay://支付宝支付
                mPresent.getAlipay1(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(mac_id));
                onePayDialog.dismiss();
                break;
            case R.id.dialog_iv_wchatcodepay://二维码支付
                mPresent.getWxPayData1(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(mac_id), 1);
                onePayDialog.dismiss();
                break;
            case R.id.dialog_iv_wchatpay://微信支付
                mPresent.getWxPayData1(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(mac_id), 0);
                onePayDialog.dismiss();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventVoiceHandler(VoiceEventMsg msg) {
        Log.e("wcm", "eventVoiceHandler...");
        if (msg != null) {
            if (!msg.isFromEnterBackgroud()) {
                UserSaveDate.getSaveDate().setDate(MyConstants.isCloseVoice, msg.isCloseVoiceStatus() ? "1" : "0");
            }
            if (msg.isCloseVoiceStatus()) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                if (soundPool != null) {
                    soundPool.autoPause();
                }
            } else {
                if (mediaPlayer != null) {
                    if (!mediaPlayer.isPlaying()) {
                        playMusic();
                    }
                } else {
                    initMediaPlayer();
                    playMusic();
                }
                if (soundPool != null) {
                    soundPool.autoResume();
                }
            }
        }
    }


    /**
     * Runs the callback only when the stored mute flag is not "1"; a null callback is ignored.
     */
    public void playVoiceBy(ScoketServer.PlayIF playIF) {
        if (!UserSaveDate.getSaveDate().getDate(MyConstants.isCloseVoice).equals("1")) {
            if (null != playIF) {
                playIF.playVoice();
            }
        }
    }


    /**
     * On message 123 from ffmpegTimerTask, reloads the current stream while the loading mask is
     * still visible, and cancels the timer once the mask is hidden.
     */
    final Handler ffmpegHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 123) {
                if (mIvLoading.getVisibility() == View.VISIBLE) {
                    if (isShowBigVideo) {
                        initPlayer(rdurl);
                    } else {
                        initPlayer(rdurl2);
                    }
                } else {
                    ffmpegTimer.cancel();
                }
            }
        }
    };
    Timer ffmpegTimer = new Timer();
    /**
     * Sends message 123 to ffmpegHandler, moving the reload off the Timer's own thread onto the
     * handler's looper.
     */
    TimerTask ffmpegTimerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 123;
            ffmpegHandler.sendMessage(message);
        }
    };


    private void initPlayer1() {
    }


    @Override
    protected void initEvent() {

    }

    private void test() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRoo(UpdateRoomInfo bean) {
        Log.i("ypz", bean.getUsersCount());
        try {
            mTvPlayPeopleNum.setText(bean.getUsersCount()
                    + getString(R.string.ren) + " " + getString(R.string.in_room));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMoveDown(MoveDownBean bean) {
        CountDownTime = (bean.getTime() * 1000) + (600);
        mTvCountDown.setVisibility(View.VISIBLE);
        getMyCountDownTime(CountDownTime);
    }

    /**
     * 0 until the first chat history list arrives, then 1.
     */
    private int isFlag = 0;
    private int y_row_bytes_ = 0;
    private int u_row_bytes_ = 0;
    private int v_row_bytes_ = 0;
    private ByteBuffer y_buffer_ = null;
    private ByteBuffer u_buffer_ = null;
    private ByteBuffer v_buffer_ = null;
    /**
     * Latest mode from the server, starting as a fresh bean. The message button, the touch handler
     * and onStop all read its mode.
     */
    private RepeatingpatternsBean repeatingpatternsBean = new RepeatingpatternsBean();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRepeatepatterns(RepeatingpatternsBean bean) {
        Log.e("ceshia2 ", bean.getMode() + "");
        this.repeatingpatternsBean = bean;
        if (bean.getMode() == 0) {
            mIvSendMsg.setImageResource(R.drawable.game_coinfactory_bursts);
        } else {
            mIvSendMsg.setImageResource(R.mipmap.game_coinfactory_cancel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBarrage(RoomBarrage bean) {
        Log.e("colin弹幕 step2", bean.getUserInfo().getName() + "-------------" + bean.getBarrage() + "----------------" + bean.getUserInfo().getUserid() + bean.getPosition());
        try {
            showBarrage(bean.getUserInfo().getName(), bean.getBarrage(), bean.getUserInfo().getName() + ":" + bean.getBarrage(), bean.getUserInfo().getUserid(), bean.getPosition(), bean.getUserInfo().getHeadimg());
        } catch (Exception e) {
            Log.i("ypz", e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDanmakuList(List<DanMaKuListBean> list) {
        if (isFlag == 0) {
            makuListAdapter.addData(list);
            mRecyclerView.scrollToPosition(makuListAdapter.getItemCount() - 1);
        }
        isFlag = 1;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLoadingView(LoadView data) {
        if (data.getVisble() == View.VISIBLE) {
            mIvLoading.setVisibility(View.VISIBLE);
        } else {
            mIvLoading.setVisibility(View.GONE);
        }
    }

    static {
        System.loadLibrary("native-lib");
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
}

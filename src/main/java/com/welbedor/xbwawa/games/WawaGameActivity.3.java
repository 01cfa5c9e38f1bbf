package com.welbedor.xbwawa.games;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import appUtil.BaseBarLayoutUtil;
import appUtil.RecylerViewSupporInit;
import appView.KeyboardLayout;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.kongqw.rockerlibrary.view.RockerView;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ffmpegplayer.FFVideoView;
import com.welbedor.xbwawa.ui.main.FetchingRecordsFragment;
import com.welbedor.xbwawa.ui.main.WawaGameContentFragment;
import com.welbedor.xbwawa.ui.main.adapter.WawaGameViewPagetAdapter;
import com.welbedor.xbwawa.ui.main.dialog.OnePayDialog;
import com.welbedor.xbwawa.ui.main.dialog.RechargeDialog;
import com.welbedor.xbwawa.ui.ranking.RankingChildFragment;
import com.welbedor.xbwawa.user.SaveDate;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.MySeekBar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SimpleTextCacheStuffer;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class WawaGameActivity extends MvpActivity<WawaGameView, WawaGamePresenter> implements View.OnClickListener, WawaGameView, View.OnTouchListener,
        BGASwipeBackHelper.Delegate, OnePayDialog.payClickLiserner, RechargeDialog.payClickLiserner {
    private IDanmakuView mDanmakuView;
    private SimpleDraweeView player_icon;
    private LinearLayout wawabiyue_LL;
    private TextView time_view;
    private LinearLayout time_layout, sendDanmu;
    private Button startOrPutBall_btn, faqiu_status1_btn, sd;
    private TextView tv_getScore;
    private ImageView send, lianfa_IV, mIvStatusR, loadingvideo, videoMaskIV, mIvDetails, iv_voice;
    private TextView mTvStatusR, tv_room, playerName, tv_buyboll_price, tv_BaojiaValue, tv_BaojiaMsg;
    private View shizhua_IV, bottom_RL;
    private ImageView signalIV, mIvScreeVideo, mIvMask, xuanzhuan_IV;
    private Button moveF, moveB, moveL, moveR;
    private TextView pum_tv, tv_buyboll, playPic, true_coins_TV, my_wawabi_TV, mTvPutCoins;
    TextView isTextView1;
    private WebView webViewVideo1, webViewVideo2;
    private int mac_id, demoState = 0;
    private List<Fragment> fragmentList = new ArrayList<>();
    private TextView mytrue_coins_TV_initstatus;
    private boolean isFinshOrlogOut = true;
    AppBarLayout appBarLayout;
    private Handler timeHandler = new Handler();
    private ImageView mIvBoom;
    private ViewPager mViewPager;
    TextView istextView;
    private ArcProgress donut_progress;
    private CoordinatorLayout all_layout;
    PopupWindow getmPopupWindow;
    private TabLayout mTabLayout;
    private DanmakuContext mContext;
    private boolean isHttpVideoUrl = false;
    private RockerView mRockerView;
    private FFVideoView big_FFVideoView;
    private RelativeLayout player_layput, initLayout, game_start_RL, ll_buyball_price, game_start_operator_RL;
    LinearLayout ll_seekbar;
    ExcessiveDialog excessiveDialog;
    private int classify;
    MySeekBar sb_seekbar;
    TextView tv_seekbar, tv_score;
    BaseBarLayoutUtil baseBarLayoutUtil;
    private BaseDanmakuParser mParser;
    private int priceValue;
    private TextView mTvOther_getDoll;
    private RecyclerView iconRecyclerView;
    private RecyclerView mdanMakuRecyclerview;
    private String rdurl, name, good_id, mac_add, boll, img;
    private RelativeLayout.LayoutParams lpSendDanmu;
    private KeyboardLayout keyboardLayout;
    private EditText barrage_et;
    private LinearLayout ll_baojia;

    private void initView() {
        signalIV = (ImageView) findViewById(R.id.signalIV);
        xuanzhuan_IV = (ImageView) findViewById(R.id.xuanzhuan_IV);
        big_FFVideoView = findViewById(R.id.big_FFVideoView);
        big_FFVideoView.setActivity(this);
        videoMaskIV = (ImageView) findViewById(R.id.videoMaskIV);
        bottom_RL = findViewById(R.id.bottom_RL);
        shizhua_IV = findViewById(R.id.shizhua_IV);
        shizhua_IV.setOnClickListener(this);
        // The trial-grab button appears only in demo mode, and only until the saved flag for this
        // machine address equals "1". A missing flag counts as not yet tried.
        if (demoState == 1) {
            String s = SaveDate.getSaveDate().getDate(MyConstants.getShiWanKey(mac_add));
            if (SaveDate.getSaveDate().getDate(MyConstants.getShiWanKey(mac_add)) != null && s.equals("1")) {
                shizhua_IV.setVisibility(View.GONE);
            } else {
                shizhua_IV.setVisibility(View.VISIBLE);
            }
        } else {
            shizhua_IV.setVisibility(View.GONE);
        }
        // Each entry into this screen resets the app dialog flag to "false".
        UserSaveDate.getSaveDate().setDate("isShowAppDialog", "false");
        mIvMask = (ImageView) findViewById(R.id.iv_mask_bg);
        iv_voice = (ImageView) findViewById(R.id.iv_voice);
        wawabiyue_LL = (LinearLayout) findViewById(R.id.wawabiyue_LL);
        my_wawabi_TV = (TextView) findViewById(R.id.my_wawabi_TV);
        mIvScreeVideo = (ImageView) findViewById(R.id.iv_screevideo);
        webViewVideo1 = (WebView) findViewById(R.id.video_webview_1);
        webViewVideo2 = (WebView) findViewById(R.id.video_webview_2);
        mIvStatusR = (ImageView) findViewById(R.id.iv_status_r);
        mTvStatusR = (TextView) findViewById(R.id.tv_status_r);

        mTvPutCoins = (TextView) findViewById(R.id.mTvPutCoins);
        mIvDetails = (ImageView) findViewById(R.id.details);
        mIvBoom = (ImageView) findViewById(R.id.iv_boom);
        mRockerView = (RockerView) findViewById(R.id.rockerView);
        moveF = ((Button) findViewById(R.id.f));
        moveB = ((Button) findViewById(R.id.b));
        moveL = ((Button) findViewById(R.id.l));
        moveR = ((Button) findViewById(R.id.r));
        startOrPutBall_btn = ((Button) findViewById(R.id.startOrPutBall_btn));
        faqiu_status1_btn = ((Button) findViewById(R.id.faqiu_status1_btn));
        lianfa_IV = ((ImageView) findViewById(R.id.lianfa_IV));
        //圆环
        donut_progress = (ArcProgress) findViewById(R.id.donut_progress);

        tv_buyboll = ((TextView) findViewById(R.id.tv_buyboll));
        tv_buyboll_price = ((TextView) findViewById(R.id.tv_buyboll_price));
        true_coins_TV = ((TextView) findViewById(R.id.true_coins_TV));
        tv_getScore = (TextView) findViewById(R.id.tv_getscore);
        tv_BaojiaValue = (TextView) findViewById(R.id.tv_baojia_value);
        tv_BaojiaMsg = (TextView) findViewById(R.id.tv_baojia_msg);
        ll_baojia = (LinearLayout) findViewById(R.id.ll_baojia);

        // Selected state lets a marquee-style TextView scroll long score text.
        tv_getScore.setSelected(true);
        faqiu_status1_btn.setOnClickListener(this);
        lianfa_IV.setOnClickListener(this);
        tv_buyboll.setOnClickListener(this);
        moveF.setOnTouchListener(this);
        moveB.setOnTouchListener(this);
        moveR.setOnTouchListener(this);
        moveL.setOnTouchListener(this);
        startOrPutBall_btn.setOnTouchListener(this);
        findViewById(R.id.faqiu_status1_btn).setOnTouchListener(this);
        all_layout = (CoordinatorLayout) findViewById(R.id.all_layout);
        anim(mIvStatusR);
        Glide.with(this).load(R.mipmap.baozha111).asGif().into(mIvBoom);
        mIvDetails.setOnClickListener(this);
        findViewById(R.id.small_video_RL).setOnClickListener(this);
        findViewById(R.id.big_video_Rl).setOnClickListener(this);
        isTextView1 = (TextView) findViewById(R.id.tv_isdanmaku1);
        istextView = (TextView) findViewById(R.id.tv_isdanmaku);
        player_layput = (RelativeLayout) findViewById(R.id.player_layput);
        playerName = (TextView) findViewById(R.id.player_name);
        tv_score = (TextView) findViewById(R.id.tv_status);
        player_icon = (SimpleDraweeView) findViewById(R.id.player_icon);
        time_layout = (LinearLayout) findViewById(R.id.time_layout);
        tv_room = (TextView) findViewById(R.id.tv_room);

        time_layout.setVisibility(View.GONE);
        // Classify values above 2 are treated as the ball-game family throughout this method. They
        // get a plain time bar and the coin counter, and the ranking tab below is created with
        // "game" instead of "wawa".
        if (classify > 2) {
            time_layout.setBackground(null);
            true_coins_TV.setVisibility(View.VISIBLE);
        }


        game_start_RL = ((RelativeLayout) findViewById(R.id.game_start_RL));

        // The start area stays disabled while the views and listeners are wired. It is enabled
        // again near the end, after showInitViewStatus, so a tap cannot reach half-initialised
        // views.
        game_start_RL.setEnabled(false);
        time_view = ((TextView) findViewById(R.id.time_view));
        //初始视频的loadingIcon
        loadingvideo = (ImageView) findViewById(R.id.loading);
        mytrue_coins_TV_initstatus = (TextView) findViewById(R.id.mytrue_coins_TV_initstatus);
        send = (ImageView) findViewById(R.id.send);
        sendDanmu = (LinearLayout) findViewById(R.id.danv);
        mTvOther_getDoll = findViewById(R.id.tv_getotherdoll);
        Common.glideVedioUrl(loadingvideo, UserSaveDate.getSaveDate().getDate("mask_url"));


        //设置recyclerView
        mdanMakuRecyclerview = (RecyclerView) findViewById(R.id.tell_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mdanMakuRecyclerview.setLayoutManager(linearLayoutManager);

        setDanMakuAdapter();
        initMdanmakuRecycler();

        ll_seekbar = (LinearLayout) findViewById(R.id.ll_seekbar);
        sb_seekbar = (MySeekBar) findViewById(R.id.sb_seekbar);
        tv_seekbar = (TextView) findViewById(R.id.tv_seekbar);
        iconRecyclerView = (RecyclerView) findViewById(R.id.icon_re);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(iconRecyclerView, this, LinearLayoutManager.HORIZONTAL, false);

        //输入弹幕
        barrage_et = (EditText) findViewById(R.id.s_dm);
        sd = (Button) findViewById(R.id.s_d);
        sd.setOnClickListener(this);
        sendDanmu.setVisibility(View.GONE);

        tv_room.setText(name);
        playPic = (TextView) findViewById(R.id.play_pic);
        initLayout = ((RelativeLayout) findViewById(R.id.initLayout));
        game_start_operator_RL = ((RelativeLayout) findViewById(R.id.game_start_operator_RL));
        //加载视频

        if (isHttpVideoUrl) {
            initWebView(rdurl, webViewVideo1);
            webViewVideo2.setVisibility(View.GONE);
            if (2 == classify || 9 == classify) {
                webViewVideo2.setVisibility(View.VISIBLE);
                initWebView(rdurl, webViewVideo2);
            }
        } else {

            webViewVideo1.setVisibility(View.GONE);
            webViewVideo2.setVisibility(View.GONE);
            if (classify == 0 || 1 == classify || 111 == classify) {
                RelativeLayout small_video_RL = (RelativeLayout) findViewById(R.id.small_video_RL);

            }
        }


        pum_tv = (TextView) findViewById(R.id.p_num);
        mDanmakuView = ((IDanmakuView) findViewById(R.id.danmakuview));
        playPic.setVisibility(View.VISIBLE);
        getResources().getString(R.string.ci);
        if (3 == classify || 4 == classify || 7 == classify || 8 == classify || 10 == classify || 11 == classify || 13 == classify) {
            String s = "/" + getResources().getString(R.string.ball);
        }
        // The price label is set unconditionally, so the ball-unit suffix computed just above
        // never reaches it.
        playPic.setText(priceValue + "Coins/Games");
        // Danmaku line limit: style 1 (right-to-left scrolling) uses at most 5 lines. Overlap
        // prevention applies to styles 1 and 5 (top-fixed).
        HashMap<Integer, Integer> maxNumMap = new HashMap<>();
        maxNumMap.put(1, 5);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        mContext = DanmakuContext.create();
        // Style 2 with 5f adds a 5-pixel stroke around text. Scroll speed factor 2 makes comments
        // slower, and 0.8 shrinks text to 80%. Duplicate merging is off, so identical repeated
        // messages each show.
        mContext.setDanmakuStyle(2, 5f).setDuplicateMergingEnabled(false).setScrollSpeedFactor(2f).setScaleTextSize(0.8f)
                .setMaximumLines(maxNumMap).setCacheStuffer(new SimpleTextCacheStuffer(), new BaseCacheStuffer.Proxy() {
            @Override
            public void prepareDrawing(BaseDanmaku baseDanmaku, boolean b) {

            }

            @Override
            public void releaseResource(BaseDanmaku baseDanmaku) {

            }
        }).preventOverlapping(overlappingEnablePair).setDanmakuMargin(40)
                .setCacheStuffer(new SpannedCacheStuffer(), mCacheStufferAdapter);
        if (mDanmakuView != null) {
            // The parser returns an empty collection. Nothing is preloaded, and every comment must
            // be added at runtime after prepare.
            mParser = new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    return new Danmakus();
                }
            };

            mDanmakuView.prepare(mParser, mContext);
            mDanmakuView.showFPS(false);
            // With the drawing cache disabled, each frame renders comments directly.
            mDanmakuView.enableDanmakuDrawingCache(false);
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                // Drawing starts only after the view reports it is prepared. Calling start before
                // this callback would have nothing ready to draw.
                @Override
                public void prepared() {
                    mDanmakuView.start();
                }

                @Override
                public void updateTimer(DanmakuTimer danmakuTimer) {

                }

                @Override
                public void danmakuShown(BaseDanmaku baseDanmaku) {

                }

                @Override
                public void drawingFinished() {
                    Log.i("i", "fins");
                }
            });

            // The toolbar and popup toggle are set up inside the null check. If the layout has no
            // danmaku view, the back button and toggle keep their default behaviour.
            baseBarLayoutUtil = new BaseBarLayoutUtil();
            baseBarLayoutUtil.initToolbar(WawaGameActivity.this, R.id.toolbar);
            baseBarLayoutUtil.toolbarSetNavigationIcon(getResources().getDrawable(R.drawable.icon_white_back_h));
            baseBarLayoutUtil.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving is blocked only while online and the game is not yet finished.
                    // Offline, the screen always closes, because a game state that cannot reach
                    // the server should not trap the user here.
                    if (NetworkUtils.isConnected()) {
                        if (!isFinshOrlogOut) {
                            Toast.makeText(getApplicationContext(), getString(R.string.make_sure_game_done_then_exit_hint), Toast.LENGTH_LONG).show();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });


            istextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is assigned elsewhere. Until then, taps on the toggle do nothing
                    // and its text stays unchanged.
                    if (getmPopupWindow == null) {
                        return;
                    }
                    // The label names the next action: while the popup is open it reads the show
                    // hint, and while closed it reads the hide hint. The offset listener below
                    // relies on this pairing.
                    if (getmPopupWindow.isShowing()) {
                        istextView.setText(getString(R.string.show_hint));
                        getmPopupWindow.dismiss();
                    } else {
                        istextView.setText(getString(R.string.hide_hint));
                        getmPopupWindow.showAsDropDown(isTextView1);
                    }
                }
            });


        }
        keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboard_layout);
        // These layout params are kept so the send bar can be repositioned when the keyboard
        // layout reports the soft keyboard opening or closing.
        lpSendDanmu = (RelativeLayout.LayoutParams) sendDanmu.getLayoutParams();

        //细分游戏界面
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
        // Tab order is fixed: content, records, ranking, then an optional lucky-records tab.
        // isLucky tells the adapter whether that fourth page exists, and it must match the list
        // size.
        fragmentList.add(WawaGameContentFragment.newInstance(good_id, String.valueOf(boll), String.valueOf(priceValue)));
        fragmentList.add(FetchingRecordsFragment.newInstance(mac_add, String.valueOf(classify), "0"));
        fragmentList.add(RankingChildFragment.newInstance(mac_add, classify > 2 ? "game" : "wawa"));
        int isLucky = 0;
        // Only the exact extra "1" adds the lucky tab. A null or any other value leaves three
        // tabs.
        if ("1".equals(getIntent().getStringExtra("lucky"))) {
            fragmentList.add(FetchingRecordsFragment.newInstance(mac_add, String.valueOf(classify), "1"));
            isLucky = 1;
        }
        WawaGameViewPagetAdapter adapter = new WawaGameViewPagetAdapter(getSupportFragmentManager(), fragmentList, classify, isLucky);

        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        barrage_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty input turns the button into cancel, so one button both sends and closes
                // the input bar.
                if (s.toString().length() > 0) {
                    sd.setText(getResources().getString(R.string.send));
                } else {
                    sd.setText(getResources().getString(R.string.cancel));
                }
            }
        });

        appBarLayout = (AppBarLayout) findViewById(R.id.coordinator);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (getmPopupWindow == null) {
                    return;
                }
                // The app bar offset is zero when fully expanded and grows more negative as it
                // collapses. Past -80 pixels the toggle is hidden and the popup dismissed. On the
                // way back, the popup reopens only if the toggle still reads the hide hint, so the
                // toggle's text is the only record of whether the user last chose to show it.
                if (verticalOffset > -80) {
                    istextView.setVisibility(View.VISIBLE);
                    if (getString(R.string.hide_hint).equals(istextView.getText())) {
                        getmPopupWindow.showAsDropDown(isTextView1);
                    }
                } else {
                    istextView.setVisibility(View.INVISIBLE);
                    if (getmPopupWindow.isShowing()) {
                        getmPopupWindow.dismiss();
                    }
                }
            }
        });

        // The intro dialog shows for the doll machine classes 0, 1 and 111, the same set that uses
        // the small video panel above.
        if (classify==0||1==classify||classify==111) {
            excessiveDialog = new ExcessiveDialog(WawaGameActivity.this, R.style.excessivedialog, img, name);
            excessiveDialog.show();
        }

        if (mRockerView != null) {
            // In state-change mode, the joystick reports a direction only when it changes, not on
            // every move. Continuous motion comes from gameMoveRunnable, which starts on touch.
            mRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
            mRockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
                @Override
                public void onStart() {
                    //开始摇动
                    Log.e("colin", "摇动方向 : 开始动");
                    // onStart posts the repeating move task, and onFinish removes it after sending
                    // command 11. Both calls must stay paired, or movement keeps firing after
                    // release.
                    timeHandler.post(gameMoveRunnable);
                }

                @Override
                public void direction(RockerView.Direction direction) {
                    moveRocker(direction);
                }

                @Override
                public void onFinish() {
                    Log.e("colin", "摇动方向 : 结束动");
                    gameMode(11);
                    timeHandler.removeCallbacks(gameMoveRunnable);
                }
            });
        }

        ll_buyball_price = (RelativeLayout) findViewById(R.id.ll_buyball_price);
        showInitViewStatus();
        game_start_RL.setEnabled(true);
        // The machine lookup and the initial playGame(6) request share one try block. If the first
        // throws, the second and the trophy request are skipped.
        try {
            getPresenter().getmacBymacid(String.valueOf(mac_id));
            playGame(6, String.valueOf(classify));
            // Trophies are requested only when an image was passed in.
            if (img!=null) {
                getPresenter().getTrophies(mac_add);
            }

        } catch (Exception e) {
            Log.i("", e.getMessage());
        }

        // Classify 10 and 13 price the game per ball, so the buy label shows coins per ball. The
        // trial button is always hidden for them, overriding the demo check above.
        if (classify == 10 || classify == 13) {
            if (tv_buyboll_price != null) {
                tv_buyboll_price.setText(priceValue + "币/球");
            }

            shizhua_IV.setVisibility(View.GONE);

        }
    }
}

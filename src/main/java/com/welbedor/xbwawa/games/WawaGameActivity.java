/*
 * Runs one game room for a remote claw or marble machine: it shows the live stream, turns button,
 * rocker and touch input into numbered machine commands, and reacts to room and result events.
 * onCreate reads the intent extras and registers on EventBus before initView. initView builds the
 * views and then posts the enter-room command (type 6) through playGame; every command leaves as a
 * PlayGameSubscribe event tagged with mac_add. Replies arrive in @Subscribe handlers (StartGame,
 * GetPlayerInfo, ResetGameStateBean, GamesResult, BuyBallBean and others), which swap the idle
 * layout initLayout for the in-game panel game_start_operator_RL and back. The integer classify
 * picks the control set: 0, 1 and 111 get direction buttons and a grab button, while 10 and 13 get
 * the marble launcher with its strength ring. onResume starts the ping timer, the stream and the
 * music, and onPause stops them again.
 */
package com.welbedor.xbwawa.games;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import appUtil.AppExitGameUi;
import appUtil.BaseBarLayoutUtil;
import appUtil.GamesResult;
import appUtil.KeyBoardUtils;
import appUtil.MyStatusUtil;
import appUtil.PlayGameSubscribe;
import appUtil.RecylerViewSupporInit;
import appUtil.SendBarrage;
import appUtil.StartGame;
import appUtil.UpdateSucessful;
import appView.CenteredImageSpan;
import appView.KeyboardLayout;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.kongqw.rockerlibrary.view.RockerView;
import com.plattysoft.leonids.ParticleSystem;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.NetworkChangeReceiver;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.eventmsg.VoiceEventMsg;
import com.welbedor.xbwawa.ffmpegplayer.FFVideoView;
import com.welbedor.xbwawa.games.adapter.DanMakuAdapter;
import com.welbedor.xbwawa.games.adapter.WawaAdapter;
import com.welbedor.xbwawa.games.net_result.GetRoomTrophies;
import com.welbedor.xbwawa.games.net_result.GetVideoProofBean;
import com.welbedor.xbwawa.games.net_result.GetmacBymacid;
import com.welbedor.xbwawa.games.net_result.IconAdapter;
import com.welbedor.xbwawa.games.view.ActivityWinnerDialog;
import com.welbedor.xbwawa.games.view.FinshActivityDialog;
import com.welbedor.xbwawa.games.view.LoadView;
import com.welbedor.xbwawa.games.view.LoseDialog;
import com.welbedor.xbwawa.games.view.SettlementDialog;
import com.welbedor.xbwawa.games.view.TopPrizeDialog;
import com.welbedor.xbwawa.games.view.WinnerDialog;
import com.welbedor.xbwawa.network.AssistUtils;
import com.welbedor.xbwawa.screenrecorder.ScreenRecorder;
import com.welbedor.xbwawa.ui.main.BabyDetailsActivity;
import com.welbedor.xbwawa.ui.main.FetchingRecordsFragment;
import com.welbedor.xbwawa.ui.main.WawaGameContentFragment;
import com.welbedor.xbwawa.ui.main.adapter.DanMakuListAdapter;
import com.welbedor.xbwawa.ui.main.adapter.WawaGameViewPagetAdapter;
import com.welbedor.xbwawa.ui.main.bean.ChangeMacGiftBean;
import com.welbedor.xbwawa.ui.main.bean.DanMaKuListBean;
import com.welbedor.xbwawa.ui.main.bean.EnterRoombean;
import com.welbedor.xbwawa.ui.main.bean.GainWawaBean;
import com.welbedor.xbwawa.ui.main.bean.GameRoomBean;
import com.welbedor.xbwawa.ui.main.bean.MonsterHunterBean;
import com.welbedor.xbwawa.ui.main.bean.MoveDownBean;
import com.welbedor.xbwawa.ui.main.bean.MyAppBean;
import com.welbedor.xbwawa.ui.main.bean.OnePayBean;
import com.welbedor.xbwawa.ui.main.bean.RepeatingpatternsBean;
import com.welbedor.xbwawa.ui.main.bean.ResetGameStateBean;
import com.welbedor.xbwawa.ui.main.bean.ResultCallBackExtraBean;
import com.welbedor.xbwawa.ui.main.bean.TopPrize;
import com.welbedor.xbwawa.ui.main.bean.WinPrizeBean;
import com.welbedor.xbwawa.ui.main.dialog.MaskJigSawDialog;
import com.welbedor.xbwawa.ui.main.dialog.MyappDialog;
import com.welbedor.xbwawa.ui.main.dialog.OnePayDialog;
import com.welbedor.xbwawa.ui.main.dialog.OpenShareDialog;
import com.welbedor.xbwawa.ui.main.dialog.PrizeDisplayDialog;
import com.welbedor.xbwawa.ui.main.dialog.ProductDisplayDialog;
import com.welbedor.xbwawa.ui.main.dialog.RechargeDialog;
import com.welbedor.xbwawa.ui.main.dialog.WinPrize;
import com.welbedor.xbwawa.ui.main.dialog.WinProductDialog;
import com.welbedor.xbwawa.ui.my.NewPayActivity;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;
import com.welbedor.xbwawa.ui.ranking.RankingChildFragment;
import com.welbedor.xbwawa.user.SaveDate;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.feedback.FeedbackActivity;
import com.welbedor.xbwawa.util.LogTool;
import com.welbedor.xbwawa.util.MediaPlayerProxy;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.MySeekBar;
import com.welbedor.xbwawa.util.NetworkChangeBean;
import com.welbedor.xbwawa.util.SPUtils;
import com.welbedor.xbwawa.util.ToastUtil;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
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

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import quasalio.BuyBallBean;
import quasalio.EnterroomResult;
import quasalio.GetPlayerInfo;
import quasalio.OtherSuccess;
import quasalio.ReturnConis;
import quasalio.RoomBarrage;
import quasalio.UpdateRoomInfo;

/**
 * Game room screen. It holds the live video views, the move controls, the danmaku overlay, the
 * countdown and the many result and payment dialogs, and routes clicks, touches, swipe-back and
 * pay callbacks through this one class.
 *
 * 游戏对战 界面
 *
 * 娃娃游戏页
 *
 * Game room screen. It forwards machine commands as PlayGameSubscribe events on EventBus, shows
 * the live video, handles danmaku, screen recording and the feedback dialogs, and checks the coin
 * balance before a round starts.
 *
 * Game room screen: shows the live video in a WebView, plays background music, runs the guide
 * dialogs and the bullet-comment popup, and pauses the claw when the user touches the screen in
 * repeating mode.
 */
public class WawaGameActivity extends MvpActivity<WawaGameView, WawaGamePresenter> implements View.OnClickListener, WawaGameView, View.OnTouchListener, BGASwipeBackHelper.Delegate, OnePayDialog.payClickLiserner, RechargeDialog.payClickLiserner {

    //新手教学
    private int demoState = 0;
    //转盘
    private int turntable = 0;
    /**
     * Move code that gameMoveRunnable resends every 70 ms. onTouch sets 0–3 or 5, and moveRocker
     * sets 0–3 for straight directions and 101–104 for diagonals.
     */
    private int GameMoveType;
    /**
     * Message codes that `handler` tests for. The Room_state_0_* codes come from the
     * mePlayingTimer tasks in getReSetGameState, and both restore the idle layout with the start
     * area enabled. Their values only need to differ from each other and from
     * HangupAndHiddenMicphone_Flag.
     */
    private int Room_state_0_otherplay_Flag = 542;
    private int Room_state_0_meplay_Flag = 517;
    private int game_start_RL_setEnabled_true = 231;

    private static final String TAG = "colin";
    /**
     * Request code passed with the storage permission request in request().
     */
    private static final int REQUEST_CODE = 1;
    private static final int SDK_PAY_FLAG = 1;

    private SurfaceView surfaceView;
    /**
     * Direction buttons. onTouch sends a move on press, keeps resending it through
     * gameMoveRunnable while the button is held, and sends a stop code on release or cancel.
     */
    private Button moveB, moveF, moveL, moveR;
    //虚拟摇杆
    private RockerView mRockerView;
    /**
     * Row with the current player's name and avatar. getPlayerInfo shows it, and the free and
     * waiting branches of getReSetGameState hide it.
     */
    private RelativeLayout player_layput;
    private SimpleDraweeView player_icon;
    private TextView playerName, playPic, named_tv;
    /**
     * Sound toggle. Its icon follows the stored isCloseVoice value, which onResume reads and the
     * click handler flips.
     */
    private ImageView iv_voice;
    /**
     * Plays an animated GIF that Glide loads in initView; it is shown together with the player
     * row.
     */
    private ImageView mIvBoom;
    private CoordinatorLayout all_layout;
    private ImageView mIvDetails;
    /**
     * Room status text and dot. getReSetGameState sets free, waiting or gaming for room_state 0, 2
     * and 1, and the dot also pulses through anim().
     */
    private TextView mTvStatusR;
    private ImageView mIvStatusR;

    /**
     * Replaced by a new ParticleSystem on every call to aa(), so each coin-rain burst has its own
     * emitter.
     */
    private ParticleSystem particleSystem;
    /**
     * Custom danmaku input. Its TextWatcher labels the s_d button send when text is present and
     * cancel when it is empty, and the s_d click checks the same emptiness to choose between
     * sending and only closing.
     */
    private EditText barrage_et;
    /**
     * Input row for a custom danmaku; the send icon toggles it together with the keyboard and the
     * history popup.
     */
    private LinearLayout sendDanmu;
    private KeyboardLayout keyboardLayout;
    /**
     * Recording toggle. Its icon switches as soon as it is tapped, before the capture permission
     * result is known, and onStop resets it.
     */
    private ImageView mIvScreeVideo;
    /**
     * Coins-inserted text. getBuyBallResult fills it, room_state 1 fills it with the price when it
     * is empty, and the free reset and the game-over message clear it.
     */
    private TextView mTvPutCoins;
    //底部控制区域RL
    private View bottom_RL;
    // 游戏开始操作界面
    private RelativeLayout game_start_operator_RL;
    /**
     * Start area. initView disables it at first and enables it after showInitViewStatus. Idle
     * restores enable it, and it is disabled while another player holds the machine.
     */
    private RelativeLayout game_start_RL;
    /**
     * Repeat toggle. A tap sends command 17 with "1" to turn repeat on, unless
     * repeatingpatternsBean already reports mode 1; its image follows getRepeatepatterns.
     */
    private ImageView lianfa_IV;
    //试抓按钮
    private View shizhua_IV;
    /**
     * Turntable control, shown only when the turntable extra is 1; xuanzhuanClinckHandler
     * alternates commands 21 and 22.
     */
    private ImageView xuanzhuan_IV;
    /**
     * Both buttons receive touches in onTouch. The start button grabs for claw classes; for marble
     * classes both drive the insert-coin and launch flow in danzhujiOnTouchHandler.
     */
    private Button startOrPutBall_btn, faqiu_status1_btn;
    /**
     * Sends the typed danmaku or, when the input is empty, only closes the input row.
     */
    private Button sd;

    /**
     * Last command posted; playGame and marblesPlayGame replace it with a new object on every
     * call.
     */
    private PlayGameSubscribe playGameSubscribe;
    /**
     * Buy-ball button. Its click sends command 15, and it stays disabled until mIsbuyBallRunnable
     * runs.
     */
    private TextView tv_buyboll;

    /**
     * Overlay shown while the winner dialog is up. When sharing, it is filled with the last
     * captured frame so the window snapshot contains it, then hidden again.
     */
    private ImageView videoMaskIV;

    /**
     * Machine number, sent with every fixed feedback report and passed to FeedbackActivity.
     */
    private String mac_no;
    /**
     * Machine address. It tags every PlayGameSubscribe and SendBarrage and keys the stored trial
     * flag; reSultCallbackExtra and otherSuccess ignore events that carry another address.
     */
    private String mac_add;
    /**
     * Goods id forwarded to the details fragment and to BabyDetailsActivity.
     */
    private String good_id;
    /**
     * Numeric machine id used for presenter requests: machine info, gift exchange and video proof.
     */
    private int mac_id;
    private String mac_rule_pic;
    private boolean isLostNet;
    //是否是从开始按钮投币的 不然就是取消投币 true 是开始按钮投币 false是取消投币
    //是否可以投币
    private boolean isPutCoinsFormStartBtn;
    /**
     * Flipped by setPlayChangeUrl on every camera switch. When it is true, gameMode sends side "1"
     * instead of "0" for moves and uses the swapped stop codes.
     */
    private boolean changeVideo;
    private boolean istextScale;
    //娃娃机录屏
    private ScreenRecorder mRecorder;
    /**
     * Obtained in onCreate only on API 21 and above. It creates the screen-capture intent and, in
     * onActivityResult, the MediaProjection for the recorder.
     */
    private MediaProjectionManager mMediaProjectionManager;
    /**
     * Share image built by getScreenBitmap from the window snapshot with the winner card centered
     * on it.
     */
    private Bitmap screenBitmap;
    private String name;
    private String price;
    private String goldnum;
    /**
     * Prize image URL. When it is present, initView also requests the room trophies, and it is
     * passed to the jigsaw, intro and activity-win dialogs.
     */
    private String img;
    private String user_id;
    /**
     * Primary stream URL, used while isShowBigVideo is true. EnterroomResult replaces it only when
     * its update flag is set, and the new value takes effect at the next initPlayer call.
     */
    private String rdurl;
    /**
     * Secondary stream URL, used while isShowBigVideo is false; it is replaced under the same flag
     * as rdurl.
     */
    private String rdurl2;
    private Intent intent;
    private ImageView send;
    /**
     * Gift-progress row; tv_seekbar shows "current/target" or the complete text, as set by
     * showCollectProgress.
     */
    LinearLayout ll_seekbar;
    TextView tv_seekbar;
    // 当前游戏分类
    private int classify;
    /**
     * Ball count string from the intent, forwarded to the details fragment and to the details
     * page.
     */
    private String boll;
    /**
     * Per-ball price text, set only for classes 10 and 13.
     */
    private TextView tv_buyboll_price;
    private View mac_rule_View;
    /**
     * Snapshot of the winner dialog's content view, drawn centered onto the share image.
     */
    private Bitmap winBitmap;
    private float timeSX;
    private float timeSY;
    /**
     * Strength ring for the marble launcher. mProgressRunnable fills it and every release resets
     * it to 0.
     */
    private ArcProgress donut_progress;
    /**
     * Shows the in-room user count from UpdateRoomInfo.
     */
    private TextView pum_tv;
    /**
     * Guarantee counters, shown only once an UpdateRoomInfo with a non-zero total arrives.
     */
    private TextView tv_BaojiaValue, tv_BaojiaMsg, tv_getScore;
    private LinearLayout ll_baojia;
    /**
     * my_wawabi_TV shows coins minus true_coins, from either onGetTrueAndWawaConis or
     * updateUserDate.
     */
    private LinearLayout wawabiyue_LL;
    private TextView my_wawabi_TV;
    private WawaAdapter wawaAdapter;

    /**
     * istextView is the show/hide label for the danmaku history popup; isTextView1 is the anchor
     * the popup drops down from.
     */
    TextView istextView, isTextView1;
    private TextView tv_room;

    /**
     * Gift progress bar. showCollectProgress scales both its max and its progress by 1000 so the
     * animation moves smoothly.
     */
    MySeekBar sb_seekbar;

    /**
     * Toolbar helper. initView creates it only inside the mDanmakuView null check, and
     * getPlayerInfo, startGame and gameResult all expect it to exist.
     */
    BaseBarLayoutUtil baseBarLayoutUtil;
    /**
     * Horizontal list of avatars of the users in the room; each UpdateRoomInfo gives it a new
     * IconAdapter.
     */
    private RecyclerView iconRecyclerView;
    RecyclerView mDanmakuRecycler;
    private RelativeLayout.LayoutParams lpSendDanmu;

    // 等待开始初始化
    private RelativeLayout initLayout;
    /**
     * Shared by showSuggestDialog and showCollect; onClick dismisses whichever of them was opened
     * last.
     */
    private AlertDialog mDialog;

    /**
     * Shows another player's win on this machine for 2000 ms.
     */
    private TextView mTvOther_getDoll;
    /**
     * Mask-collection progress image; reSultCallbackExtra picks its GIF from the owned piece
     * count.
     */
    private ImageView mIvMask;
    /**
     * Prize list from getWinPrizenImageList; modes 105 and 106 in reSultCallbackExtra pass its
     * data to their dialogs.
     */
    private WinPrizeBean mWinPrizeBeans;

    /**
     * Countdown row; timeRunable hides it when the count reaches 0.
     */
    private LinearLayout time_layout;
    private TextView time_view;

    /**
     * Marble flow state. True means the start button still has to insert a coin, so
     * danzhujiOnTouchHandler takes its insert branch; false means the next press launches.
     */
    private boolean is_startNotPutBall = false;
    private int state;
    //false 没投币 true 是投币了
    private boolean isPutCoinsed = true;
    /**
     * Mirrors the stored isCloseVoice value, where "1" means muted.
     */
    private boolean isCloseVoice = false;

    /**
     * True while gameMoveRunnable is looping; the release handlers clear it.
     */
    private boolean isGameRunnable;
    private boolean isFinshVideo;
    /**
     * Registered in onCreate for connectivity broadcasts and unregistered in onDestroy.
     */
    private NetworkChangeReceiver networkChangeReceiver;

    private boolean isCanStartFlag;
    /**
     * Coins per game, defaulting to 1; the start click compares both balance parts against it.
     */
    private int priceValue;
    private boolean isFirstEnter = true;
    private boolean isFirstGameInThisRoom = true;
    /**
     * Exit permission: the back key, onBackPressed and the toolbar only finish when it is true
     * while the network is up. startGame and getPlayerInfo clear it for some classes and
     * gameResult sets it; the launcher touch handlers clear it on press and set it on release.
     */
    private boolean isFinshOrlogOut = true;

    /**
     * Selects the stream: initPlayer gets rdurl when it is true and rdurl2 when it is false.
     * setPlayChangeUrl flips it for claw classes only.
     */
    private boolean isShowBigVideo = true;
    //转盘是否还在转
    private boolean is_rotating = false;
    //是否是前2秒
    private boolean isAfter2Second = false;
    // 每 70 毫秒重复发送一次当前的移动指令
    private Runnable gameMoveRunnable = new Runnable() {
        @Override
        public void run() {
            isGameRunnable = true;
            gameMode(GameMoveType);
            // Removing before reposting keeps exactly one pending copy even when onTouch or the
            // rocker posts it again, so commands go out once per 70 ms rather than doubling up.
            timeHandler.removeCallbacks(this);
            timeHandler.postDelayed(this, 70);
        }
    };
    /**
     * Run count of loseVideoRunnable. It is never reset, so from the third run on, every run posts
     * LoadView(0).
     */
    private int loseViedoTime;
    // 视频加载失败计数，达到 3 次时发出 LoadView 事件
    private Runnable loseVideoRunnable = new Runnable() {
        @Override
        public void run() {
            loseViedoTime += 1;
            // LoadView with 0 makes showLoadingView show the loading image.
            if (loseViedoTime >= 3) {
                EventBus.getDefault().post(new LoadView(0));
            }
        }
    };

    /**
     * Built in onCreate before super.onCreate; onSwipeBackLayoutExecuted asks it to close the
     * screen.
     */
    private BGASwipeBackHelper mSwipeBackHelper; // 实现侧滑返回布局
    /**
     * Its drag is disabled through setAppBarDragCallback while a game runs and restored by passing
     * null in gameResult. Its offset also decides whether the history popup shows.
     */
    AppBarLayout appBarLayout;

    /**
     * Tabs over pages built in initView: details, grab records, ranking, and a second records page
     * when the lucky extra is "1".
     */
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Loaded only when isHttpVideoUrl is true; otherwise initView hides both, and playback goes
     * through big_FFVideoView.
     */
    private WebView webViewVideo1;
    private WebView webViewVideo2;
    /**
     * Horizontal list of fixed quick phrases, filled by setDanMakuAdapter.
     */
    private RecyclerView mdanMakuRecyclerview;
    /**
     * Set by EnterroomResult; until then the start and trial clicks only show a wait message.
     */
    private boolean isEnterRoomed = false;
    /**
     * Stream view driven by the native library loaded in the static block; initPlayer starts it
     * and stopVideos stops it.
     */
    private FFVideoView big_FFVideoView;

    //请求访问本地存储权限的requestCode
    private static final int REQUEST_SDCARD = 1;
    /**
     * Stays false in this class, so initView takes the branch that hides both WebViews.
     */
    private boolean isHttpVideoUrl = false;
    public MediaPlayerProxy mediaPlayerHttpProxy;
    /**
     * Its parse returns an empty collection, so the overlay shows only what showBarrage adds.
     * showBarrage also reads the display density through it.
     */
    private BaseDanmakuParser mParser;
    // 弹幕控制
    private IDanmakuView mDanmakuView;
    /**
     * Danmaku configuration built in initView; its factory creates the items in showBarrage.
     */
    private DanmakuContext mContext;
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // Dropping the spanned text when the cache releases an item lets its image spans and
            // their drawables be collected.
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }
    };

    /**
     * Settlement dialog. Several handlers dismiss it when a new game or a result arrives, and
     * mSettleMedntDialogRunnable swaps it for the exit dialog.
     */
    private SettlementDialog settlementDialog;
    /**
     * Recording state: 0 when idle and 1 after a record tap; onStop forces it back to 0.
     */
    int screevide = 0;
    KeyBoardUtils keyBoardUtils = new KeyBoardUtils();
    private RelativeLayout ll_buyball_price;
    TextView tv_score;
    private TextView mytrue_coins_TV_initstatus, true_coins_TV;
    /**
     * While true, TopPrize events with end 0 open or extend the top prize dialog. The dialog's
     * back key sets it false, and the free or waiting room states set it true again.
     */
    private boolean topPrizeFlag = true;

    /**
     * Prize dialogs reused across events: prizeDialog and maskJigSawDialog are created on first
     * need and afterwards only updated.
     */
    WinPrize prizeDialog;
    MaskJigSawDialog maskJigSawDialog;
    private WinnerDialog winnerDialog;
    /**
     * Created in onCreate, set to null in onPause and in startGame, and rebuilt by gameResult when
     * it is null.
     */
    private LoseDialog loseDialog;
    private AlertDialog showRuleDialog;
    //获取公仔信息
    private GainWawaDialog gainWawaDialog;
    private FinshActivityDialog finshActivityDialog;
    private ActivityWinnerDialog activityWinnerDialog;
    WinProductDialog winProductDialog;
    TopPrizeDialog topPrizeDialog;
    ExcessiveDialog excessiveDialog;
    OpenShareDialog openShareDialog;
    OnePayDialog onePayDialog;
    private AlertDialog rechargeDialog;
    private MyappDialog myappDialog;
    DanMakuListAdapter makuListAdapter;

    /**
     * History popup created in initMdanmakuRecycler; handlers that can run before it exists return
     * early when it is null.
     */
    PopupWindow getmPopupWindow;
    /**
     * Only dismissed in onDestroy, when it is present.
     */
    PopupWindow mPopupWindow;

    // 返回键关闭大奖弹框时清理粒子特效
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the first back event (repeat count 0) is handled. Returning false lets the
            // dialog dismiss itself, while every other key event returns true and is swallowed.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (topPrizeDialog != null && topPrizeDialog.isShowing()) {
                    topPrizeDialog.cleanParticleSystem();
                }
                // Keeps further TopPrize events from reopening the dialog until the room returns
                // to free or waiting.
                topPrizeFlag = false;
                Log.e("测试flag", "" + topPrizeFlag);
                return false;
            }
            return true;
        }
    };

    /**
     * Latest repeat state, where mode 1 means repeat is on. A default instance is used until the
     * first event arrives; lianfa, dispatchTouchEvent and onStop read it.
     */
    private RepeatingpatternsBean repeatingpatternsBean = new RepeatingpatternsBean();
    /**
     * Set to 1 once any prize-mode event or prize list for this machine arrives; gameResult then
     * skips the plain winner dialog for claw classes.
     */
    private int maskTrue = 0;
    /**
     * Makes getWinPrizenImageList show its display dialog only once per screen.
     */
    private int showone = 0;

    /**
     * showLoadingView enables the start area on LoadView(0) only while this is true; getPlayerInfo
     * clears it when another player holds the machine.
     */
    private boolean canStartFlag = false;

    /**
     * Ping timer created in onResume and cancelled in onPause. Its task posts what 1 to
     * pinghandler every 3000 ms after a first delay of 1000 ms.
     */
    Timer pingtimer;
    TimerTask pingtimerTask;
    /**
     * Pending idle restore. getReSetGameState schedules it; starting a game, room_state 1 and
     * another player's info cancel it, so the idle layout is not shown over a running game.
     */
    private Timer mePlayingTimer;

    // 根据 ping 的往返耗时显示信号强度
    final Handler pinghandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                // Start time taken before the request. onSuccess subtracts it, so a reply after
                // 250 ms fails the first test, passes "< 300" and shows level 3.
                final long type = new Date().getTime();
                AssistUtils.getInstance().ping("ping").setHttpListener(new AssistUtils.HttpListener() {

                    @Override
                    public void onSuccess(ResponseBody body) {
                        long types = new Date().getTime();
                        long time = types - type;
                        // Tiers: under 200 ms gives level 4, under 300 level 3, under 800 level 2,
                        // under 3000 level 1, and anything slower level 0.
                        if (time < 200) {
                            signalIV.setImageResource(R.drawable.zaza_xinghao_4);
                        } else if (time < 300) {
                            signalIV.setImageResource(R.drawable.zaza_xinghao_3);
                        } else if (time < 800) {
                            signalIV.setImageResource(R.drawable.zaza_xinghao_2);
                        } else if (time < 3000) {
                            signalIV.setImageResource(R.drawable.zaza_xinghao_1);
                        } else {
                            signalIV.setImageResource(R.drawable.zaza_xinghao_0);
                        }
                    }

                    @Override
                    public void onSuccess(String body) {

                    }

                    @Override
                    public void onError(String body) {
                        // A failed ping shows the empty signal icon.
                        signalIV.setImageResource(R.drawable.zaza_xinghao_0);

                    }

                });
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Seconds left. StartGame, MoveDownBean and GetPlayerInfo set it before posting timeRunable.
     */
    private int time = 0;
    /**
     * Main-thread handler that runs both gameMoveRunnable and timeRunable.
     */
    private Handler timeHandler = new Handler();
    // 倒计时，每秒刷新一次剩余时间
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // At 0 the row hides and nothing is reposted, which ends the loop.
            if (time == 0) {
                time_layout.setVisibility(View.GONE);
            } else {
                // The color changes only at exactly 10 and above 10, so 9 down to 1 keep the red
                // set at 10. Starting from 12 the text shows 12S and 11S, then a red 10S down to
                // 1S, and then the row hides.
                if (time == 10) {
                    time_view.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                } else if (time > 10) {
                    time_view.setTextColor(getResources().getColor(R.color.colorMuint));
                }
                time_view.setText(time + "S");
                time -= 1;
                timeHandler.postDelayed(timeRunable, 1000);
            }
        }
    };

    /**
     * handler clears isMePlaying when it receives this code.
     */
    private int HangupAndHiddenMicphone_Flag = 357;
    //判断是否在游戏中
    //是否自己在游戏
    private boolean isMePlaying = false;

    //其他人结束游戏后显示空闲中的时间
    /**
     * 10000 ms, which is ten seconds.
     * 10 * 1000 ms, that is 10 seconds, passed to the lose dialog.
     */
    private long game_finish_delay = 10000;

    private long playHandle;
    private long playHandle1;
    private long progress;

    /**
     * Loading image over the stream; while it is visible the start and trial clicks refuse to
     * start.
     */
    private ImageView loadingvideo;
    /**
     * Also bounds the loop in setTabStyle.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Bounds in pixels for the icons placed around each danmaku.
     */
    private int BITMAP_WIDTH = 63;
    private int BITMAP_HEIGHT = 63;
    /**
     * Rebuilt on every playMusic call from the stored "musiclist" value.
     */
    private List<String> musicList = new ArrayList<>();

    /**
     * Background music player. onPause releases it, and onResume recreates it for classify 0, 1, 2
     * and 111.
     */
    public MediaPlayer mediaPlayer;
    private int videoH;
    private int viedoW;
    private ImageView signalIV;

    private List<DanMaKuListBean> danMaKuListBeans = new ArrayList<>();
    /**
     * Only used to post mProgressRunnable on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };
    /**
     * Only the first history list event is added; later ones are ignored.
     */
    private int isFlag = 0;
    private int y_row_bytes_ = 0;
    private int u_row_bytes_ = 0;
    private int v_row_bytes_ = 0;
    private ByteBuffer y_buffer_ = null;
    private ByteBuffer u_buffer_ = null;
    private ByteBuffer v_buffer_ = null;
    /**
     * Progress accumulator for the strength ring; every release resets it to 0.
     */
    int intProgress = 1;
    //弹珠点击力道
    int marblesStrength = 0;
    // 蓄力进度条，每 10 毫秒增加一次，最大 255
    Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("wcm", "力度真实数据:" + marblesStrength + "----------------------mProgressRunnable");
            // Each run adds 5 and reposts itself after 10 ms until the ring reaches 255, so a full
            // charge from 0 takes 51 runs, about half a second. marblesStrength copies the ring
            // value and is capped at 255.
            if (donut_progress.getProgress() < 255) {
                donut_progress.setProgress(intProgress += 5);
                if (marblesStrength < 255) {
                    marblesStrength = donut_progress.getProgress();
                    Log.e("wcm", "力度真实数据:" + marblesStrength + "----------------------");
                } else {
                    marblesStrength = 255;
                }
                mHandler.postDelayed(mProgressRunnable, 10);
                Log.e("wcm", "力度真实数据:" + donut_progress.getProgress() + "**************************");
            }
        }
    };
    /**
     * Path of the current recording, set in onActivityResult and uploaded when recording stops.
     */
    private String videoPath = "";
    private String imagePath = "";
    String videoName = "";
    private List<String> videoPathList = new ArrayList<>();
    // 截图集合
    private List<String> imagePathList = new ArrayList<>();
    /**
     * Main-thread handler. TimerTask bodies run on the timer's own thread, so they send codes here
     * and the view changes happen on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each code is tested on its own; a message can match only one of them because the
            // values differ.
            if (msg.what == HangupAndHiddenMicphone_Flag) {
                isMePlaying = false;
            }
            Log.e("colin", "进度：" + String.valueOf(progress));
            int what = msg.what;
            // The two room-state codes below both restore the idle layout and enable the start
            // area.
            if (msg.what == game_start_RL_setEnabled_true) {
                game_start_RL.setEnabled(true);
            }
            if (msg.what == Room_state_0_meplay_Flag) {
                showInitViewStatus();
                game_start_RL.setEnabled(true);
            }
            if (msg.what == Room_state_0_otherplay_Flag) {
                showInitViewStatus();
                game_start_RL.setEnabled(true);
            }
            int what1 = msg.what;
            int flag = HangupAndHiddenMicphone_Flag;
        }
    };
    /**
     * Last touch position, written by onTouchEvent.
     */
    int x = 0;
    int y = 0;
    Handler cutImgHanlder = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 777) {
                Log.e("FFMPEG player~~", "cutImgHanlder 获取到截图了");
            }
            return false;
        }
    });
    Handler mIsbuyBallButtonHandler = new Handler();
    /**
     * Re-enables the buy-ball control when it runs. How long it stays disabled depends on the
     * delay it is posted with.
     * Re-enables the buy-ball button. The click handler disables it and posts this runnable 50 ms
     * later, so repeated taps inside that window cannot send several type-15 commands.
     */
    Runnable mIsbuyBallRunnable = new Runnable() {
        @Override
        public void run() {
            tv_buyboll.setEnabled(true);
        }
    };
    Handler mIsChangeVideoHandler = new Handler();
    /**
     * Re-enables both video switch controls together, so neither can be used while the other is
     * still locked.
     * Re-enables both video-switch controls 5000 ms after a switch, so the stream cannot be
     * switched again while the previous change is still starting.
     */
    Runnable mIsChangeVideoRunnable = new Runnable() {
        @Override
        public void run() {
            findViewById(R.id.changeviedo).setEnabled(true);
            findViewById(R.id.small_video_RL).setEnabled(true);
        }
    };
    // 结算弹框仍在显示时，关闭它并弹出退出房间的对话框
    Runnable mSettleMedntDialogRunnable = new Runnable() {
        @Override
        public void run() {
            // Acts only if the settlement dialog is still showing. The exit dialog it opens is
            // created new each time, and any exception is logged.
            try {
                if (settlementDialog != null && settlementDialog.isShowing()) {
                    settlementDialog.dismiss();
                    finshActivityDialog = new FinshActivityDialog(WawaGameActivity.this, R.style.dialog, WawaGameActivity.this);
                    finshActivityDialog.setCanceledOnTouchOutside(false);
                    finshActivityDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Advanced by playMusic and wrapped at the list size; the track itself is chosen by a random
     * index.
     */
    int musicPosition = 0;

    static {
        // Loads the native library when the class is first initialized; if it cannot be loaded,
        // class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }


    /**
     * Maps a UI move code to a machine command and sends it. Codes 0–3 (up, down, left, right)
     * send commands 2, 1, 3 and 4 with side "1" while the second camera shows and "0" otherwise.
     * Code 4 sends 10 and code 5 grabs. Codes 10–13 are the stop codes for releasing up, down,
     * left and right, and their commands swap with the camera: up stops with 12 or 13, down with
     * 11 or 14, left with 13 or 11, right with 14 or 12. Any other code sends nothing.
     */
    private void gameMode(int mode) {
        switch (mode) {
            case 0:
                // The side string tells the machine which camera view the direction refers to.
                if (changeVideo) {
                    playGame(2, "1");
                } else {
                    playGame(2, "0");
                }
                break;
            case 1:

                if (changeVideo) {
                    playGame(1, "1");

                } else {
                    playGame(1, "0");
                }
                break;
            case 2:
                if (changeVideo) {
                    playGame(3, "1");
                } else {
                    playGame(3, "0");
                }
                break;
            case 3:
                if (changeVideo) {
                    playGame(4, "1");
                } else {
                    playGame(4, "0");
                }
                break;
            case 4:
                playGame(10, "");
                break;
            // Marble classes send the current marblesStrength as text, so the machine gets the
            // value held at the moment of sending; other classes send their classify.
            case 5:
                if (classify == 10 || classify == 13) {
                    marblesPlayGame(5, marblesStrength + "", classify);
                } else {
                    marblesPlayGame(5, classify + "", classify);
                }
                break;
            case 10:
                if (changeVideo) {
                    playGame(13, "");
                } else {
                    playGame(12, "");
                }
                break;
            case 11:
                if (changeVideo) {
                    playGame(14, "");

                } else {
                    playGame(11, "");
                }
                break;
            case 12:

                if (changeVideo) {
                    playGame(11, "");

                } else {
                    playGame(13, "");
                }
                break;
            case 13:
                if (changeVideo) {
                    playGame(12, "");

                } else {
                    playGame(14, "");
                }
                break;
        }
    }


    /**
     * Runs on an EventBus background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onNetworkChange(NetworkChangeBean networkChangeBean) {
        // On reconnect, the stream for the current camera restarts only if it is not already
        // running.
        if (networkChangeBean.isConnected()) {
            if (!isShowBigVideo) {
                if (!big_FFVideoView.isRunning()) {
                    initPlayer(rdurl2);
                }
            } else {
                if (!big_FFVideoView.isRunning()) {
                    initPlayer(rdurl);
                }
            }

        } else {
            // When connectivity is lost, decoding stops until the next connected event.
            if (big_FFVideoView != null) {
                big_FFVideoView.stopVideoHanlder();
            }
        }
    }



    /**
     * Sets up the room in a fixed order. Intent data comes first because initView and the dialogs
     * read classify, mac_add and the URLs; EventBus comes next, then the views, then the network
     * receiver, the projection manager and the dialogs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate.
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the room is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_wawa_game);
        initGetIntentData(savedInstanceState);//获取传递过来的数据
        // Registered before initView sends enter_room, so a quick enter_room_result is not lost.
        EventBus.getDefault().register(this);

        initView();//初始化界面

        // Listens for connectivity broadcasts; the receiver is released in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, filter);

        // Left null below API 21; the code that uses it checks the SDK level first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mMediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);

        }

        // Lose dialog built up front with game_finish_delay.
        loseDialog = new LoseDialog(this, R.style.dialog, mac_add, classify,game_finish_delay);
        loseDialog.setCancelable(false);
        loseDialog.confirmDOSomething = new LoseDialog.ConfirmDOSomething() {
            @Override
            public void doSomething() {
            }

            @Override
            public void cancelDo() {
                // For claw classes the cancel path marks the user as not playing, cancels any
                // pending idle restore and shows the idle layout with the start area enabled.
                if (classify == 0 || classify == 1 || classify == 111) {
                    isMePlaying = false;
                    if (mePlayingTimer != null) {
                        mePlayingTimer.cancel();
                        mePlayingTimer = null;
                    }
                    showInitViewStatus();
                    game_start_RL.setEnabled(true);

                }
            }
        };
        // Dialogs for a claw win and an activity win, built with the room name and with the gold
        // amount and image from the intent.
        winnerDialog = new WinnerDialog(this, R.style.dialog, name);
        activityWinnerDialog = new ActivityWinnerDialog(this, R.style.dialog, goldnum, img);
        // Asks for storage write permission when it is not yet granted; recordings are written to
        // external storage.
        request();
    }



    /**
     * Starts the stream at videoUrl; only event codes 0 and -1 to -4 are handled.
     */
    private void initPlayer(String videoUrl) {
        big_FFVideoView.playVideo(videoUrl, new FFVideoView.FFVideoViewEvent() {

            @Override
            public void eventHandler(int event) {
                // Event 0 means playback started: the loading image and the intro dialog go away,
                // and the camera-switch controls come back 500 ms later.
                switch (event) {
                    case 0:
                        EventBus.getDefault().post(new LoadView(View.GONE));

                        if (excessiveDialog != null) {
                            excessiveDialog.dismiss();
                        }
                        // re-enable the video switch controls shortly after playback starts
                        mIsChangeVideoHandler.postDelayed(mIsChangeVideoRunnable, 500);

                        break;
                    // Failure codes are only logged; the loading image stays as it was.
                    case -1:
                    case -2:
                    case -3:
                    case -4:
                        Log.e("wcm", "big_FFVideoView play failed");
                        break;

                }
            }

            // Stores each captured frame path under ScreenCapturePath, which the winner share flow
            // reads.
            @Override
            public void returnimg(String path) {
                Log.e("FFMPEG\u00a0player~~", "获取到截图了 path:" + path);
                UserSaveDate.getSaveDate().setDate(MyConstants.ScreenCapturePath, path);
            }
        });
    }



    /**
     * Writes the room fields under the same keys the intent uses.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MyConstants.demoStatus, demoState);
        outState.putInt(MyConstants.turntable, turntable);
        outState.putString("mac_rule_pic", mac_rule_pic);
        outState.putString("mac_add", mac_add);
        outState.putInt("mac_id", mac_id);
        outState.putString("mac_no", mac_no);
        outState.putString("good_id", good_id);
        outState.putString("name", name);
        outState.putString("rdurl", rdurl);
        outState.putString("rdurl2", rdurl2);
        outState.putString("user_id", user_id);
        outState.putString("img", img);
        outState.putString("price", price);
        outState.putInt("priceValue", priceValue);
        outState.putString("boll",boll);
        outState.putInt("classify",classify);
        outState.putInt("state",state);
    }


    /**
     * Reads the room from the launching intent; missing int extras fall back to priceValue 1,
     * classify 0 and demoState 0.
     */
    private void initGetIntentData(Bundle savedInstanceState) {
        intent = getIntent();
        demoState = intent.getIntExtra(MyConstants.demoStatus, 0);
        turntable = intent.getIntExtra(MyConstants.turntable, 0);
        mac_rule_pic = intent.getStringExtra("mac_rule_pic");
        mac_add = intent.getStringExtra("mac_add");
        mac_id = intent.getIntExtra("mac_id", 0);
        mac_no = intent.getStringExtra("mac_no");
        good_id = intent.getStringExtra("good_id");
        name = intent.getStringExtra("name");
        // Streams come from the extras url1 and url2.
        rdurl = intent.getStringExtra("url1");
        rdurl2 = intent.getStringExtra("url2");
        user_id = intent.getStringExtra("userId");
        img = intent.getStringExtra("img");
        // The price text is read from the extra "pirce".
        price=intent.getStringExtra("pirce");
        priceValue=intent.getIntExtra("priceValue",1);
        boll=intent.getStringExtra("boll");
        classify= intent.getIntExtra("classify",0);
        state=intent.getIntExtra("state",0);
        if (img != null) {
            Common.returnBitMap(img);
        }

    }



    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }



    /**
     * Mosby calls this to build the presenter that getPresenter() returns.
     */
    @Override
    public WawaGamePresenter createPresenter() {
        return new WawaGamePresenter();
    }


    /**
     * Builds a new rule dialog on each call, anchored to the bottom of the window.
     */
    private void showRuleDialogView() {
        View viewDialog2 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_bottom_to_center_rule_dialog, null);
        showRuleDialog = new AlertDialog.Builder(this, R.style.dialog_bottom_to_center)
                .setView(viewDialog2).create();
        ImageView myIV = viewDialog2.findViewById(R.id.my_IV);
        if (myIV != null) {
            // Claw classes get a different image, aligned to the end.
            if (classify == 0 || classify == 1 || classify == 111) {
                myIV.setImageDrawable(getApplicationContext().getDrawable(R.drawable.nwc_wawajixiaohongdian));
                myIV.setScaleType(ImageView.ScaleType.FIT_END);
            }

        }
        Window dialogWindow = showRuleDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        showRuleDialog.show();
        View big_container_CL = showRuleDialog.findViewById(R.id.big_container_CL);

        // Tapping anywhere on the container, or on the close button below, dismisses the dialog.
        big_container_CL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRuleDialog.dismiss();
            }
        });

        View close_IB = showRuleDialog.findViewById(R.id.close_IB);
        close_IB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRuleDialog.dismiss();

            }
        });
    }


    /**
     * Finds and wires every view; sets up the stream path, danmaku overlay, toolbar, tabs and
     * rocker; shows the idle layout; then sends the machine-info request and the enter-room
     * command (6). It runs after EventBus registration in onCreate, so the replies to these
     * requests can be received.
     */
    private void initView() {
        signalIV = (ImageView) findViewById(R.id.signalIV);
        xuanzhuan_IV = (ImageView) findViewById(R.id.xuanzhuan_IV);
        big_FFVideoView = findViewById(R.id.big_FFVideoView);
        big_FFVideoView.setActivity(this);
        videoMaskIV = (ImageView) findViewById(R.id.videoMaskIV);
        bottom_RL = findViewById(R.id.bottom_RL);
        shizhua_IV = findViewById(R.id.shizhua_IV);
        shizhua_IV.setOnClickListener(this);
        // In demo mode the trial button shows only until this machine's trial key holds "1";
        // getPlayerInfo writes that value when the trial game starts.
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
        // Resets the stored "isShowAppDialog" flag to "false" on every entry.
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

        tv_getScore.setSelected(true);
        faqiu_status1_btn.setOnClickListener(this);
        lianfa_IV.setOnClickListener(this);
        tv_buyboll.setOnClickListener(this);
        // Touch listeners rather than click listeners, so press and release can start and stop the
        // repeating move.
        moveF.setOnTouchListener(this);
        moveB.setOnTouchListener(this);
        moveR.setOnTouchListener(this);
        moveL.setOnTouchListener(this);
        startOrPutBall_btn.setOnTouchListener(this);
        findViewById(R.id.faqiu_status1_btn).setOnTouchListener(this);
        all_layout = (CoordinatorLayout) findViewById(R.id.all_layout);
        // Starts the pulsing animation on the status dot.
        anim(mIvStatusR);
        Glide.with(this).asGif().load(R.mipmap.baozha111).into(mIvBoom);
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
        // Classes above 2 show the coin balance and drop the countdown background.
        if (classify > 2) {
            time_layout.setBackground(null);
            true_coins_TV.setVisibility(View.VISIBLE);
        }


        game_start_RL = ((RelativeLayout) findViewById(R.id.game_start_RL));

        // Disabled until showInitViewStatus has set up the idle layout near the end of this
        // method.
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
            // Stream through the local WebView page; classes 2 and 9 also load the same URL into
            // the second WebView.
            initWebView(rdurl, webViewVideo1);
            webViewVideo2.setVisibility(View.GONE);
            if (2 == classify || 9 == classify) {
                webViewVideo2.setVisibility(View.VISIBLE);
                initWebView(rdurl, webViewVideo2);
            }
        } else {

            // Native playback path: both WebViews stay hidden, and big_FFVideoView plays the
            // stream from onResume.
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
        // Price label; for example, priceValue 15 gives "15Coins/Games".
        playPic.setText(priceValue + "Coins/Games");
        // At most 5 lines for type 1 (scrolling right to left), and overlap prevention for types 1
        // and 5.
        HashMap<Integer, Integer> maxNumMap = new HashMap<>();
        maxNumMap.put(1, 5);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        mContext = DanmakuContext.create();
        // setCacheStuffer is called twice. The later call, with SpannedCacheStuffer and
        // mCacheStufferAdapter, is the one in effect, and it renders the image spans built by
        // createSpannable.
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
            // With an empty parser, every item on the overlay comes from showBarrage at run time.
            mParser = new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    return new Danmakus();
                }
            };

            mDanmakuView.prepare(mParser, mContext);
            mDanmakuView.showFPS(false);
            mDanmakuView.enableDanmakuDrawingCache(false);
            // start is called only from prepared, once the overlay is ready.
            mDanmakuView.setCallback(new DrawHandler.Callback() {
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

            // The toolbar set-up lives inside the mDanmakuView check.
            baseBarLayoutUtil = new BaseBarLayoutUtil();
            baseBarLayoutUtil.initToolbar(WawaGameActivity.this, R.id.toolbar);
            baseBarLayoutUtil.toolbarSetNavigationIcon(getResources().getDrawable(R.drawable.icon_white_back_h));
            baseBarLayoutUtil.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same exit rule as onBackPressed but without the startup delay: when
                    // connected and mid-game it shows a hint, otherwise it finishes.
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
                    // Toggles the popup and switches the label between show and hide.
                    if (getmPopupWindow == null) {
                        return;
                    }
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
        lpSendDanmu = (RelativeLayout.LayoutParams) sendDanmu.getLayoutParams();

        //细分游戏界面
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
        // Pages in tab order: details, records, ranking. The ranking type is "game" for classes
        // above 2 and "wawa" otherwise.
        fragmentList.add(WawaGameContentFragment.newInstance(good_id, String.valueOf(boll), String.valueOf(priceValue)));
        fragmentList.add(FetchingRecordsFragment.newInstance(mac_add, String.valueOf(classify), "0"));
        fragmentList.add(RankingChildFragment.newInstance(mac_add, classify > 2 ? "game" : "wawa"));
        // A lucky extra of "1" adds a fourth records page and tells the adapter so.
        int isLucky = 0;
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
                // The label becomes send when there is text and cancel when the input is empty.
                if (s.toString().length() > 0) {
                    sd.setText(getResources().getString(R.string.send));
                } else {
                    sd.setText(getResources().getString(R.string.cancel));
                }
            }
        });

        appBarLayout = (AppBarLayout) findViewById(R.id.coordinator);
        // Shows the label and the popup only while the app bar is less than 80 px from fully
        // expanded.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (getmPopupWindow == null) {
                    return;
                }
                // When the bar comes back, the popup reopens only if the label still says hide,
                // meaning the popup was open before the bar collapsed.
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

        // Intro dialog for claw classes; initPlayer event 0 or a finished WebView page dismisses
        // it.
        if (classify==0||1==classify||classify==111) {
            excessiveDialog = new ExcessiveDialog(WawaGameActivity.this, R.style.excessivedialog, img, name);
            excessiveDialog.show();
        }

        // The rocker reports only on direction changes. onStart begins the 70 ms command loop, and
        // direction updates GameMoveType, which the loop reads.
        if (mRockerView != null) {
            mRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
            mRockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
                @Override
                public void onStart() {
                    //开始摇动
                    Log.e("colin", "摇动方向 : 开始动");
                    timeHandler.post(gameMoveRunnable);
                }

                @Override
                public void direction(RockerView.Direction direction) {
                    moveRocker(direction);
                }

                @Override
                public void onFinish() {
                    Log.e("colin", "摇动方向 : 结束动");
                    // On release, stop code 11 is sent and the loop ends.
                    gameMode(11);
                    timeHandler.removeCallbacks(gameMoveRunnable);
                }
            });
        }

        ll_buyball_price = (RelativeLayout) findViewById(R.id.ll_buyball_price);
        showInitViewStatus();
        game_start_RL.setEnabled(true);
        // An exception here is logged and the screen stays open.
        try {
            getPresenter().getmacBymacid(String.valueOf(mac_id));
            // Enter-room command carrying classify; EnterroomResult answers it and unlocks
            // starting.
            playGame(6, String.valueOf(classify));
            // Trophies are requested only when an image URL came with the intent.
            if (img!=null) {
                getPresenter().getTrophies(mac_add);
            }

        } catch (Exception e) {
            Log.i("", e.getMessage());
        }

        // Marble classes get a per-ball price and no trial button.
        if (classify == 10 || classify == 13) {
            if (tv_buyboll_price != null) {
                tv_buyboll_price.setText(priceValue + "币/球");
            }

            shizhua_IV.setVisibility(View.GONE);

        }
    }



    /**
     * 游戏开始前的视图处理
     */
    private void showInitViewStatus() {
        // Idle layout: hides the game panel and shows the start area.
        game_start_operator_RL.setVisibility(View.GONE);
        initLayout.setVisibility(View.VISIBLE);
        // Claw classes re-check the trial button, hide the details icon and the marble controls,
        // and size the bottom panel.
        if (classify == 0 || 1 == classify || classify == 111) {  //儿童抓娃娃机//试抓
            if (demoState == 1) {
                String s1 = MyConstants.getShiWanKey(mac_add);
                if (SaveDate.getSaveDate().getDate(s1) != null && SaveDate.getSaveDate().getDate(s1).equals("1")) {
                    //试抓过了
                    shizhua_IV.setVisibility(View.GONE);
                } else {
                    shizhua_IV.setVisibility(View.VISIBLE);
                }
            } else {
                shizhua_IV.setVisibility(View.GONE);
            }
            mIvDetails.setVisibility(View.GONE);
            hiddenDanzhujiViewStatus();
            // Screens taller than 2200 px get 170 dp and others 130 dp; at density 3, 170 dp is
            // 510 px.
            int dp;
            if (ScreenUtils.getScreenHeight() > 2200) dp = 170;
            else dp = 130;
            ConstraintLayout.LayoutParams relParams = (ConstraintLayout.LayoutParams) bottom_RL.getLayoutParams();
            relParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    dp, getResources().getDisplayMetrics());
            bottom_RL.setLayoutParams(relParams);
            bottom_RL.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10, getResources().getDisplayMetrics()));

        }
        // Marble classes hide the claw controls and show the launcher, price and coin views.
        if (10 == classify || 13 == classify) {
            hiddeZhuawawaViewStatus();
            ll_buyball_price.setVisibility(View.VISIBLE);
            true_coins_TV.setVisibility(View.VISIBLE);
            faqiu_status1_btn.setVisibility(View.VISIBLE);
            lianfa_IV.setVisibility(View.VISIBLE);
            donut_progress.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Hides the marble launcher controls.
     */
    private void hiddenDanzhujiViewStatus() {
        // The first two use INVISIBLE, so their space stays reserved; the rest use GONE.
        tv_buyboll.setVisibility(View.INVISIBLE);  //选择几发球按钮
        mTvPutCoins.setVisibility(View.INVISIBLE);  //选择引导放置按钮
        ll_buyball_price.setVisibility(View.GONE);//单价布局
        lianfa_IV.setVisibility(View.GONE);//连发几颗球
        true_coins_TV.setVisibility(View.GONE);//金币显示
        donut_progress.setVisibility(View.GONE);//倒计时
        faqiu_status1_btn.setVisibility(View.GONE);//发球
    }



    /**
     * 弹珠机游戏开始后
     */
    private void showDanzhujiViewStatus() {
        // Marble in-game panel: hides the idle layout and shows the launcher, strength ring,
        // coins, repeat toggle, price, and the buy and start buttons with their initial images.
        faqiu_status1_btn.setVisibility(View.VISIBLE);
        initLayout.setVisibility(View.GONE); //游戏前界面
        game_start_operator_RL.setVisibility(View.VISIBLE); //底部控制
        donut_progress.setVisibility(View.VISIBLE);//游戏倒计时
        true_coins_TV.setVisibility(View.VISIBLE);//金币显示
        lianfa_IV.setVisibility(View.VISIBLE);//连发显示
        ll_buyball_price.setVisibility(View.VISIBLE);//单价布局
        tv_buyboll.setVisibility(View.VISIBLE);
        mTvPutCoins.setVisibility(View.VISIBLE);
        tv_buyboll.setBackgroundResource(R.drawable.select_yf);//选择引导放置按钮
        startOrPutBall_btn.setVisibility(View.VISIBLE);
        startOrPutBall_btn.setBackgroundResource(R.drawable.button_kaishi);//开始放置
    }


    /**
     * 隐藏抓娃娃和弹珠机所有布局
     */
    private void hiddeZhuawawaViewStatus() {

        // Resetting is_rotating means the next turntable tap sends 21 (start) again.
        is_rotating = false;
        xuanzhuan_IV.clearAnimation();
        xuanzhuan_IV.setVisibility(View.GONE);
        mRockerView.setVisibility(View.GONE);

        moveF.setVisibility(View.GONE);
        moveB.setVisibility(View.GONE);
        moveL.setVisibility(View.GONE);
        moveR.setVisibility(View.GONE);
        startOrPutBall_btn.setVisibility(View.INVISIBLE);

    }


    /**
     * 抓娃娃开始后
     */
    private void showZhuaWawaViewStatus() {
        // Claw in-game panel. The turntable shows only when its extra is 1; the direction buttons
        // show, the rocker stays hidden, and the bottom panel is sized as in showInitViewStatus.
        if (turntable == 1) {
            xuanzhuan_IV.setVisibility(View.VISIBLE);
        } else {
            xuanzhuan_IV.setVisibility(View.GONE);
        }
        initLayout.setVisibility(View.GONE);
        game_start_operator_RL.setVisibility(View.VISIBLE);
        tv_buyboll_price.setVisibility(View.INVISIBLE);
        true_coins_TV.setVisibility(View.INVISIBLE);

        // The rocker is hidden here as well, so the four buttons are the only direction input.
        mRockerView.setVisibility(View.GONE);
        int dp;
        if (ScreenUtils.getScreenHeight() > 2200) {//根据手机屏幕尺寸更改高度
            dp = 170;
        } else {
            dp = 130;
        }

        moveF.setVisibility(View.VISIBLE);
        moveB.setVisibility(View.VISIBLE);
        moveL.setVisibility(View.VISIBLE);
        moveR.setVisibility(View.VISIBLE);
        startOrPutBall_btn.setVisibility(View.VISIBLE);
        if (mTvPutCoins != null) {
            mTvPutCoins.setVisibility(View.INVISIBLE);
        }
        ConstraintLayout.LayoutParams relParams = (ConstraintLayout.LayoutParams) bottom_RL.getLayoutParams();
        relParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
        bottom_RL.setLayoutParams(relParams);
        bottom_RL.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, getResources().getDisplayMetrics()));
    }


    /**
     * Restyles each tab with a custom view. The first three get titles, and the tab at
     * currentIndex gets the selected icon.
     */
    private void setTabStyle(int currentIndex) {
        Log.e("wcm", "setTabStyle currentIndex:" + currentIndex);
        for (int i = 0; i < fragmentList.size(); i++) {//遍历tab数量
            TabLayout.Tab tab = mTabLayout.getTabAt(i);//拿到当前tab
            if (tab == null) continue;
            View customView = tab.getCustomView();
            // Inflates a custom view for a tab that has none yet; later calls reuse it.
            if (customView == null) {
                customView = LayoutInflater.from(this).inflate(R.layout.customtablayout, null);
            }
            TextView customTextView = customView.findViewById(R.id.customTV);
            ImageView customIV = customView.findViewById(R.id.customIV);
            Date date = new Date();
            switch (i) {
                case 0:
                    customTextView.setText("宝贝详情");
                    break;
                case 1:
                    customTextView.setText("抓取记录");
                    break;
                case 2:
                    customTextView.setText("排行榜");
                    break;
            }

            // Exactly one tab, the one at currentIndex, gets the selected icon.
            if (currentIndex == i) {
                customIV.setImageResource(R.drawable.button_fangjian_xuanzhong);
            } else {
                customIV.setImageResource(R.drawable.buttonfangjianweixuanzhong);
            }

            tab.setCustomView(customView);
        }
    }



    /**
     * Called when the swipe-back gesture completes.
     */
    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.swipeBackward();
    }



    /**
     * 设置虚拟摇杆移动的方向
     *
     * @param direction
     */
    private void moveRocker(RockerView.Direction direction) {
        // Switches on the enum constant's name. The center leaves GameMoveType unchanged, so the
        // previous direction stays in effect.
        switch (direction.toString()) {
            case "DIRECTION_CENTER":
                // 点击中心
                break;
            case "DIRECTION_UP":
                // 向上摇动
                Log.e("colin", "摇动方向 : 上");
                GameMoveType = 0; //u
                break;
            case "DIRECTION_UP_RIGHT":
                // 向右上摇动
                GameMoveType = 103;
                break;
            case "DIRECTION_RIGHT":
                // 向右摇动
                Log.e("colin", "摇动方向 : 右");
                GameMoveType = 3;  //r
                break;
            case "DIRECTION_DOWN_RIGHT":
                // 向右下摇动
                GameMoveType = 104;
                break;
            case "DIRECTION_DOWN":
                // 向下摇动
                Log.e("colin", "摇动方向 : 下");
                GameMoveType = 1; //d
                break;
            case "DIRECTION_DOWN_LEFT":
                GameMoveType = 102;
                break;
            case "DIRECTION_LEFT":
                // 向左摇动
                Log.e("colin", "摇动方向 : 左");
                GameMoveType = 2; //L
                break;
            case "DIRECTION_UP_LEFT":
                // 向左上摇动
                GameMoveType = 101;
                break;
        }
    }


    /**
     * Resets the behavior's offset to 0 and installs the callback; passing null restores default
     * dragging. It expects appBarLayout's behavior to be an AppBarLayout.Behavior.
     */
    private void setAppBarDragCallback(AppBarLayout.Behavior.DragCallback dragCallback) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        // An offset of 0 puts the app bar back in its fully expanded position.
        behavior.setTopAndBottomOffset(0);
        behavior.setDragCallback(dragCallback);
    }


    /**
     * Exit confirmation dialog; the positive button only closes it.
     */
    private void showlogOut() {
        final AlertDialog dialogs = new AlertDialog.Builder(this, R.style.dialog)
                .setView(R.layout.dialog_logout).create();
        dialogs.show();
        dialogs.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
        dialogs.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button sends command 5 with "0" for claw classes and shows a hint
                // for marble classes.
                if (classify == 0 || classify == 1 || classify == 111) {
                    playGame(5, "0");
                }
                if (classify == 10 || classify == 13) {
                    Toast.makeText(getApplicationContext(), "请先把球发出去", Toast.LENGTH_SHORT).show();
                }
                dialogs.dismiss();
            }
        });
    }


    /*
     * 弹幕
     * */
    private void setDanMakuAdapter() {
        // Fixed quick-reply phrases shown in the horizontal list.
        List<String> myList = new ArrayList<>();
        myList.add("เยี่ยมจริง");
        myList.add("สวยพี่ ขาดีมาก");
        myList.add("เหลี่ยมสวย");
        myList.add("อีกนิดก็ลงแล้ว");
        myList.add("เข้ !! เซียนมาเอง");
        final DanMakuAdapter makuAdapter = new DanMakuAdapter(myList);
        mdanMakuRecyclerview.setAdapter(makuAdapter);
        // Tapping a phrase posts it as a SendBarrage for this machine, then reopens the history
        // popup, closes the keyboard and hides the input row.
        mdanMakuRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //发送弹幕信息
                EventBus.getDefault().post(new SendBarrage(0, mac_add,
                        makuAdapter.getItem(position).equals("邀请码") ?
                                "输入邀请码" + UserSaveDate.getSaveDate().getDate("userid") + "，得60娃娃币" : makuAdapter.getItem(position)));
                istextView.setText(getString(R.string.hide_hint));
                getmPopupWindow.showAsDropDown(isTextView1);
                keyBoardUtils.closeKeybord(barrage_et, WawaGameActivity.this);
                sendDanmu.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 切换播放地址
     */
    private void setPlayChangeUrl() {
        // Stops the current stream before the source changes.
        big_FFVideoView.stopVideoHanlder();
        try {
            // changeVideo flips for every class, so move commands switch side even where the
            // stream itself does not change.
            changeVideo = !changeVideo;
            Log.e("wcm", "changeVideo rdurl:" + rdurl + " rdurl2:" + rdurl2);
            // Only claw classes flip isShowBigVideo and restart playback.
            if (classify == 0 || 1 == classify || 111 == classify) {
                isShowBigVideo = !isShowBigVideo;
                // Restarts the stream after 500 ms with the URL that isShowBigVideo now selects.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isShowBigVideo) {
                            initPlayer(rdurl2);
                        } else {
                            initPlayer(rdurl);
                        }
                    }
                }, 500);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // ClickListener
    @Override
    public void onClick(View view) {
        // One listener serves both the screen's views and the rows of the suggest and collect
        // dialogs, which register this activity.
        switch (view.getId()) {
            // Collect dialog button: requests the gift exchange for this account and machine.
            case R.id.dialog_bt_ok:
                getPresenter().getChangemacGift1(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(mac_id));
                mDialog.dismiss();
                break;
            // The 50 ms lock lets a burst of taps send only one type-15 command.
            case R.id.tv_buyboll:
                tv_buyboll.setEnabled(false);
                playGame(15, "");
                mIsbuyBallButtonHandler.postDelayed(mIsbuyBallRunnable,50);
                break;
            case R.id.chongzhi_TV:
                startActivity(new Intent(this, NewPayActivity.class));
                break;
            case R.id.xuanzhuan_IV:
                xuanzhuanClinckHandler();
                break;
                //点击开始游戏
            case R.id.game_start_RL:
                // Start checks run in order: network, stream loaded, room entered, balance known,
                // balance enough. Each failed check shows a message and returns without sending
                // anything.
                Log.e("wcm", "游戏开始");
                // Without a network the command could not reach the machine.
                if (!NetworkUtils.isConnected()){
                    Toast.makeText(getApplicationContext(), "请检查网络是否连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (loadingvideo.getVisibility()==View.VISIBLE){
                    Toast.makeText(getApplicationContext(), "视频加载中，请稍等", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isEnterRoomed){
                    ToastUtils.showLong("The machine is getting ready");
                    return;
                }
                // With no stored true_coins yet, it asks the presenter for user info and tells the
                // user to retry.
                String trueCoins = UserSaveDate.getSaveDate().getDate(com.welbedor.xbwawa.util.MyConstants.true_coins);
                if (trueCoins == null || trueCoins.trim().length() == 0) {
                    presenter.getUserinfo();
                    ToastUtils.showLong("稍后再试");
                    return;
                }
                // The non-true part of the balance is coins minus true_coins. With coins 30,
                // true_coins 10 and price 15, the true part 10 is below 15 but the rest, 20, is
                // not, so the game starts. With coins 20 both parts are 10, and the recharge
                // dialog opens.
                Double leftTrue_coins =Double.valueOf(trueCoins);
                Double leftWawaCoin =Double.valueOf( UserSaveDate.getSaveDate().getDate(com.welbedor.xbwawa.util.MyConstants.coins)) - leftTrue_coins;
                // classify 1 skips the balance check.
                if (classify!=1) {
                    Log.e("wcm", "onClick game_start_RL leftTrue_coins:" + leftTrue_coins + " leftWawaCoin:"+leftWawaCoin);
                    if (leftTrue_coins.intValue() < priceValue && leftWawaCoin .intValue()< priceValue ) {
                        //余额不足
                       showOnePayDialog();
                        return;
                    }
                }
                // The idle layout is hidden before the start command is sent.
                initLayout.setVisibility(View.GONE);
                //发送开始游戏指令
                playGame(0, "");
                // 打开旋转和上下按钮
                if (classify==10||classify==13){
                    // On marble start, the button's first job is to insert a coin.
                    is_startNotPutBall =true;
                    startOrPutBall_btn.setBackgroundResource(R.drawable.button_kaishi);
                    hiddeZhuawawaViewStatus();
                    showDanzhujiViewStatus();
                }
                if (classify==0 || classify == 1 ||classify== 111){
                    hiddenDanzhujiViewStatus();
                    showZhuaWawaViewStatus();
                }
                // Marks this user as playing.
                isMePlaying = true;

                // Cancels any pending idle restore so it cannot bring back the idle layout over
                // the new game.
                if (mePlayingTimer != null) {
                    mePlayingTimer.cancel();
                    mePlayingTimer = null;
                }
                break;
                // 视频切换
            case R.id.changeviedo:
                // Disabled during the switch; mIsChangeVideoRunnable re-enables it after 5000 ms,
                // or 500 ms after the new stream starts.
                findViewById(R.id.changeviedo).setEnabled(false);
                setPlayChangeUrl();
                mIsChangeVideoHandler.postDelayed(mIsChangeVideoRunnable,5000);
                break;
                // 抓娃娃
            case R.id.shizhua_IV:
                // Trial start runs the same checks as a normal start but has no balance check.
                if (!NetworkUtils.isConnected()){
                    Toast.makeText(getApplicationContext(), "请检查网络是否连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (loadingvideo.getVisibility()==View.VISIBLE){
                    Toast.makeText(getApplicationContext(), "视频加载中，请稍等", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isEnterRoomed){
                    ToastUtils.showLong("The machine is getting ready");
                    return;
                }
                Log.i("sss", "" + isFinshVideo);

                //发送开始游戏指令
                initLayout.setVisibility(View.GONE);
                // The free flag from demoState rides on this command through setFree_flag.
                playGame(0, "");

                // 打开旋转和上下按钮
                if (classify==0 || classify == 1 || classify == 111){
                    hiddenDanzhujiViewStatus();
                    showZhuaWawaViewStatus();
                }
                isMePlaying = true;

                if (mePlayingTimer != null) {
                    mePlayingTimer.cancel();
                    mePlayingTimer = null;

                }
                break;
            case R.id.lianfa_IV:
                Log.e("ceshia按钮",repeatingpatternsBean.getMode()+"----------"+repeatingpatternsBean.getNeng());
                // Sends "1" to turn repeat on, unless the last state reports mode 1, in which case
                // "0" turns it off.
                playGame(17, 1 != repeatingpatternsBean.getMode()  ? "1" : "0");
                break;
            case R.id.iv_mask_bg:
                // Command 18 for the mask image tap.
                playGame(18, "");
                break;
            case R.id.iv_tickling:
                showSuggestDialog();
                break;
            case R.id.iv_jiqiao:
                showRuleDialogView();
                break;
            case R.id.iv_voice:
                //改变声音模式状态
                isCloseVoice = !UserSaveDate.getSaveDate().getDate(MyConstants.isCloseVoice).equals("1");
                //保存声音模式状态
                UserSaveDate.getSaveDate().setDate(MyConstants.isCloseVoice, isCloseVoice ? "1" : "0");

                // The VoiceEventMsg is also received by eventVoiceHandler in this class, which
                // stops or starts the music.
                if (!isCloseVoice) {
                    //打开声音
                    iv_voice.setImageDrawable(getApplicationContext().getDrawable(R.drawable.button_shengyin_kai));
                    EventBus.getDefault().post(new VoiceEventMsg(false, false));
                } else {
                    //关闭声音
                    EventBus.getDefault().post(new VoiceEventMsg(true, false));
                    iv_voice.setImageDrawable(getApplicationContext().getDrawable(R.drawable.button_shengyin_guan));
                }

                break;
            case R.id.details:
                Intent intent = new Intent(this, BabyDetailsActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("goodid", good_id);
                intent.putExtra("price", String.valueOf(priceValue));
                intent.putExtra("ball",String.valueOf(boll));
                intent.putExtra("name",getResources().getString(R.string.gameShows));
                intent.putExtra("isSwiperBack","gamewawa");
                startActivity(intent);
                break;


            // With screevide 0 it asks for screen-capture permission, and onActivityResult starts
            // the recorder. With screevide 1 it stops the recorder and uploads the file.
            case R.id.iv_screevideo:
                if (screevide == 0) {
                    //不录制视频
                    mIvScreeVideo.setImageResource(R.mipmap.ge_video_stop);
                    // Below API 21 there is no capture, yet screevide still becomes 1, so the next
                    // tap takes the stop branch.
                    if (Build.VERSION.SDK_INT >= 21) {
                        startActivityForResult(
                                mMediaProjectionManager.createScreenCaptureIntent(),
                                1);
                    } else {
                        ToastUtil.show(this, "该手机暂不支持此功能");
                    }
                    screevide = 1;
                } else {
                    //录制视频
                    screevide = 0;
                    // Stopping is safe to repeat: without a recorder only the icon changes.
                    mIvScreeVideo.setImageResource(R.mipmap.ge_video_start);
                    if (mRecorder != null) {
                        mRecorder.quit();
                        mRecorder = null;
                        Log.e("colin: ", "游戏开始，视屏录制结束");
                        Common.updateVideo(videoPath);
                    }
                }
                break;


            case R.id.tv_one:
                // Each fixed report sends its text with the machine number and the app version,
                // then closes the dialog.
                getPresenter().Suggest("画面黑屏或定格",mac_no,MyStatusUtil.getVersion(this));
                mDialog.dismiss();
                break;
            case R.id.tv_two:
                getPresenter().Suggest("操作按钮失灵",mac_no,MyStatusUtil.getVersion(this));
                mDialog.dismiss();
                break;
            case R.id.tv_three:
                getPresenter().Suggest("爪子卡住不动了",mac_no,MyStatusUtil.getVersion(this));
                mDialog.dismiss();
                break;
            case R.id.tv_suggest:
                Intent intent1 = new Intent(this, FeedbackActivity.class);
                intent1.putExtra("mac_no",mac_no);
                startActivity(intent1);
                mDialog.dismiss();
                break;
            case R.id.tv_close:
                mDialog.dismiss();
                break;
            // Toggles between the input row with the keyboard and the history popup.
            case R.id.send:
                if (sendDanmu.getVisibility() == View.VISIBLE) {
                    sendDanmu.setVisibility(View.GONE);
                    keyBoardUtils.closeKeybord(barrage_et, this);
                    istextView.setText(getString(R.string.hide_hint));
                    getmPopupWindow.showAsDropDown(isTextView1);
                }else {
                    sendDanmu.setVisibility(View.VISIBLE);
                    keyBoardUtils.openKeybord(barrage_et, this);
                    istextView.setText(getString(R.string.show_hint));
                    getmPopupWindow.dismiss();
                }
                break;
            case R.id.s_d:
                // Empty input acts as cancel, and nothing is sent.
                if (TextUtils.isEmpty(barrage_et.getText())) {
                    keyBoardUtils.closeKeybord(barrage_et, this);
                    sendDanmu.setVisibility(View.GONE);
                    istextView.setText(getString(R.string.hide_hint));
                    getmPopupWindow.showAsDropDown(isTextView1);
                }else {
                    EventBus.getDefault().post(new SendBarrage(0,mac_add,barrage_et.getText().toString()));
                    barrage_et.setText("");
                    keyBoardUtils.closeKeybord(barrage_et, this);
                    sendDanmu.setVisibility(View.GONE);
                    istextView.setText(getString(R.string.hide_hint));
                    getmPopupWindow.showAsDropDown(isTextView1);
                }
                break;

            default:
        }
    }

    /**
     * Alternates the turntable. 21 starts it with a looping rotation on the icon, and 22 stops it
     * and clears the animation; is_rotating flips after each tap, so the first tap sends 21.
     */
    private void xuanzhuanClinckHandler() {
        // 旋转动画
        if (is_rotating) {
            playGame(22, "");
            if (xuanzhuan_IV != null) xuanzhuan_IV.clearAnimation();
        } else {
            playGame(21, "");
            if (xuanzhuan_IV != null) {
                Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                xuanzhuan_IV.startAnimation(operatingAnim);
            }
        }
        is_rotating = !is_rotating;

    }

    /**
     * Builds a new feedback dialog at the bottom on each call. Its rows route back to onClick,
     * which dismisses it through mDialog.
     */
    private void showSuggestDialog() {
        mDialog = new AlertDialog.Builder(this,R.style.dialog_bottom_to_center)
                .setView(R.layout.dialog_suggest)
                .create();
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.show();
        mDialog.findViewById(R.id.tv_one).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_two).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_three).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_suggest).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_close).setOnClickListener(this);
    }



    /**
     * Built once and then reused; confirm opens the payment screen and cancel only closes it.
     */
    private void showOnePayDialog() {
        if (rechargeDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WawaGameActivity.this);
            builder.setTitle(R.string.hint);
            builder.setMessage(R.string.yuebuzu);
            builder.setPositiveButton(R.string.confirm_hint, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(WawaGameActivity.this, NewPayActivity.class));
                    dialog.dismiss();
                }
            });
            builder.setNeutralButton( R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            rechargeDialog = builder.create();
        }
        // Shown only when it is not already showing, so repeated low-balance events do not stack
        // dialogs.
        if (!rechargeDialog.isShowing()) {
            rechargeDialog.show();
        }
    }

    /**
     * Each command gets its own PlayGameSubscribe: the socket service reads it on another thread,
     * so a command sent right after (a grab and its release) must not overwrite it.
     */
    public void playGame(int type, String side) {
        playGameSubscribe = new PlayGameSubscribe(mac_add, type, side);
        Log.e("wcm", "playGame: type:"+type+" side:"+side+" mac_add:"+mac_add);
        // Commands carry demoState as the free flag; getPlayerInfo sets demoState to 0 once the
        // trial game starts.
        playGameSubscribe.setFree_flag(demoState);
        EventBus.getDefault().post(playGameSubscribe);
    }


    /**
     * Like playGame; the marbles count is sent as the music type.
     */
    public void marblesPlayGame(int type, String side, int marblesNum) {
        // Same as playGame, with the extra count field added.
        playGameSubscribe = new PlayGameSubscribe(mac_add, type, side, marblesNum);
        playGameSubscribe.setFree_flag(demoState);
        EventBus.getDefault().post(playGameSubscribe);
    }

    /**
     * Null-checked stop of the native stream, used by onPause.
     */
    private void stopVideos(){
        if (big_FFVideoView != null)
            big_FFVideoView.stopVideoHanlder();
    }

    /**
     * Stops the stream, cancels the ping timer, pauses the overlay, posts a MusicType event, stops
     * the top prize effect, releases the music player, and drops a showing lose dialog so
     * gameResult rebuilds it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopVideos();
        // pingtimer is the one created in onResume; a new timer is made on every resume.
        pingtimer.cancel();
        pingtimer.purge();
        if ((mDanmakuView != null && mDanmakuView.isPrepared())) {
            mDanmakuView.pause();
        }
        // MusicType 1 with classify, the same event onResume and onDestroy post.
        EventBus.getDefault().post(new MusicType(1,classify));
        if (topPrizeDialog!=null&&topPrizeDialog.isShowing()){
            topPrizeDialog.Stop();
        }
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Setting it to null makes gameResult create a new lose dialog the next time one is
        // needed.
        if (loseDialog!=null&&loseDialog.isShowing()){
            loseDialog.dismiss();
            loseDialog = null;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.e("colin17 ","onStart");
    }


    /**
     * Raises the voice-call stream to its maximum, then either saves and mutes the music volume or
     * restores the saved one.
     */
    private void voiceHandler(boolean is_closeVoice) {

        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // The voice-call stream is set to its maximum in both branches.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), AudioManager.FLAG_PLAY_SOUND);
        if (is_closeVoice){
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            UserSaveDate.getSaveDate().setDate(MyConstants.CurrentVolume,""+currentVolume);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
        }else {
            String date = UserSaveDate.getSaveDate().getDate(MyConstants.CurrentVolume);
            if (date!=null&&date.trim().length()>0){
                Double currentVolume = Double.valueOf(date);
                // A saved 0 becomes 7, so unmuting is audible; for example, a saved "0" restores
                // volume 7.
                if (currentVolume==0){
                    currentVolume=7.0;
                }
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume.intValue(), AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }


    /**
     * Shows the win result. The share dialog and the winner dialog are built once.
     */
    private void showWinnerDialogHanlder(String content, int getMoneyNumber, int countDownNumber,
                                         String game_type, String game_class, String game_time) {

        // Created only on the first win.
        if (openShareDialog == null) {
            openShareDialog = new OpenShareDialog(this, R.style.dialog_bottom_to_center, "http://www.clawgame.example");
        }
        if (winnerDialog == null) {
            winnerDialog = new WinnerDialog(this, R.style.dialog, content);
        }

        // The share callback snapshots the window with the winner card and passes the image and a
        // timestamp to the share dialog.
        winnerDialog.setOpenShareDialogIF(new WinnerDialog.OpenShareDialogIF() {
            @Override
            public void openShareDialog() {
                // The mask is filled with the last captured frame while the window is snapshotted,
                // and hidden again once the share dialog is up.
                videoMaskIV.setVisibility(View.VISIBLE);
                videoMaskIV.setImageURI(Uri.parse(UserSaveDate.getSaveDate().getDate(MyConstants.ScreenCapturePath)));
                winBitmap = ImageUtils.view2Bitmap(winnerDialog.findViewById(R.id.win_dialog_contain_RL));
                screenBitmap = getScreenBitmap(ImageUtils.view2Bitmap(getWindow().getDecorView()), winBitmap);
                openShareDialog.show();
                videoMaskIV.setVisibility(View.GONE);
                openShareDialog.setScreenBitmap(null);
                openShareDialog.setScreenBitmap(screenBitmap);
                openShareDialog.setCurrent_time(System.currentTimeMillis() + "");
            }
        });

        winnerDialog.showText(content, getMoneyNumber, countDownNumber, game_type, game_class, game_time);

        // Leaves the mask visible behind the winner dialog.
        videoMaskIV.setVisibility(View.VISIBLE);
    }



    /**
     * Copies bitmap1, lays a new, all-black bitmap over it at alpha 90 of 255, and centers bitmap2
     * on top.
     */
    private Bitmap getScreenBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());
        Canvas canvas = new Canvas(resizeBmp);
        Matrix mm = new Matrix();
        canvas.drawBitmap(bitmap1, mm, null);
        // darken the screenshot with a translucent overlay, then center the winner view on it
        Bitmap b = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), Bitmap.Config.RGB_565);
        Paint paint = new Paint();
        paint.setAlpha(90);
        canvas.drawBitmap(b, 0, 0, paint);
        // Centering example: a 1080×2340 screen and an 800×1000 card put the card at x 140, y 670.
        int x = (int) (bitmap1.getWidth() * 0.5 - bitmap2.getWidth() * 0.5);
        int y = (int) (bitmap1.getHeight() * 0.5 - bitmap2.getHeight() * 0.5);
        canvas.drawBitmap(bitmap2, x, y, null);
        return resizeBmp;
    }


    /**
     * Arms the back-key delay, starts pings, restarts the stream and refreshes user info after 300
     * ms, resumes the overlay, restarts music for classify 0, 1, 2 and 111, and syncs the sound
     * icon.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Back is ignored until this countdown finishes.
        after2SecondCountDown();
        // A new timer on each resume pairs with the cancel in onPause.
        pingtimer = new Timer();
        pingtimerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                pinghandler.sendMessage(msg);
            }
        };
        // First ping after 1000 ms, then every 3000 ms.
        pingtimer.schedule(pingtimerTask, 1000, 3000);

        // After 300 ms it refreshes the balance and restarts the stream that isShowBigVideo
        // selects.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().getUserinfo();
                if (isShowBigVideo) {
                    initPlayer(rdurl);
                } else {
                    initPlayer(rdurl2);
                }
            }
        }, 300);

        // Resumes the overlay only if onPause paused it.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
        EventBus.getDefault().post(new MusicType(1, classify));

        if (topPrizeDialog != null && topPrizeDialog.isShowing()) {
            topPrizeDialog.Start(classify);
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Any old player is released first, then a new one is built and a random track starts.
        if (2 >= classify || 111 == classify) {
            initMediaPlayer();
            playMusic();
        }

        // A stored value other than "1" counts as sound on.
        isCloseVoice = UserSaveDate.getSaveDate().getDate(MyConstants.isCloseVoice).equals("1")?true:false;
        if (isCloseVoice){
            iv_voice.setImageDrawable(getApplicationContext().getDrawable(R.drawable.button_shengyin_guan));
        }else {
            iv_voice.setImageDrawable(getApplicationContext().getDrawable(R.drawable.button_shengyin_kai));
        }

    }


    /**
     * Sets isAfter2Second after one countdown of 1000 ms; onBackPressed and onKeyDown ignore back
     * until then.
     */
    private void after2SecondCountDown(){
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
               isAfter2Second = true;
            }
        }.start();
    }


    @Override
    public void onBackPressed() {
        // Before the countdown ends the back press does nothing. With the network up, the activity
        // finishes only when isFinshOrlogOut is true; with no network it always finishes.
        if (isAfter2Second){
            if (NetworkUtils.isConnected()){
                if (isFinshOrlogOut) finish();
                else
                    Toast.makeText(getApplicationContext(), getString(R.string.make_sure_game_done_then_exit_hint),Toast.LENGTH_LONG).show();
            }else {
                finish();
            }
        }
    }


    /**
     * Unregisters the receiver, stops the move and countdown loops, releases the overlay, posts
     * leave command 7 before unregistering from EventBus, and destroys the WebViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
        Log.e("gamedev17 ", "onDestory");
        // Stops the repeating move command so nothing more is sent after the screen closes.
        timeHandler.removeCallbacks(gameMoveRunnable);
        EventBus.getDefault().post(new MusicType(1, classify));
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
        // Leave command 7 for this machine.
        EventBus.getDefault().post(new PlayGameSubscribe(mac_add, 7, ""));
        EventBus.getDefault().unregister(this);

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (getmPopupWindow != null && getmPopupWindow.isShowing()) {
            getmPopupWindow.dismiss();
        }
        // Stops the countdown loop.
        timeHandler.removeCallbacks(timeRunable);
        // Each WebView has its child views removed and is then destroyed.
        if (webViewVideo1 != null) {
            webViewVideo1.removeAllViews();
            webViewVideo1.destroy();
        }
        if (webViewVideo2 != null) {
            webViewVideo2.removeAllViews();
            webViewVideo2.destroy();
        }
    }



    /**
     * Room update: the user count, a new avatar adapter, and the guarantee counter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRoo(UpdateRoomInfo updateRoomInfo) {
        Log.e("wcm", "playGame updateRoo " + updateRoomInfo.toString());
        try {
            // The count and the label are joined with a line break between them.
            String roomPlayer = updateRoomInfo.getUsersCount() + getString(R.string.ren) + "\n" + getString(R.string.in_room);
            pum_tv.setText(roomPlayer);
            pum_tv.setTextColor(getResources().getColor(android.R.color.white));
            Log.i("ypz", "headIms" + updateRoomInfo.getHeadImgs());
            IconAdapter iconAdapter = new IconAdapter(updateRoomInfo.getHeadImgs(), this);
            iconRecyclerView.setAdapter(iconAdapter);
            // A zero total leaves the counter as it was.
            if ((updateRoomInfo.getAllBaojiaNum() != 0)) {
                // Shown as "have/total" with the total in white; 3 of 10 reads "3/10".
                String scoreHtml = updateRoomInfo.getBaojiaNum() + "<font color=\"#FFFFFF\">/" + updateRoomInfo.getAllBaojiaNum() + "</font>";
                ll_baojia.setVisibility(View.VISIBLE);
                tv_BaojiaValue.setVisibility(View.VISIBLE);
                tv_BaojiaValue.setText(Html.fromHtml(scoreHtml));
                tv_BaojiaMsg.setText(updateRoomInfo.getBaojiaMsg());
                tv_BaojiaMsg.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Current player info. An empty user id means the room is free; this user's id switches to the
     * in-game panel; any other id shows that player and disables the start area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPlayerInfo(GetPlayerInfo getPlayerInfo) {
        Log.e("wcm", "getPlayerInfo" + UserSaveDate.getSaveDate().getDate("userid"));
        getPresenter().getTrophies(mac_add);
        // Any user other than this one marks the status as gaming before the checks below.
        if (!UserSaveDate.getSaveDate().getDate("userid").equals(getPlayerInfo.getuser_id())) {
            tv_score.setText(getResources().getString(R.string.gaming));
        }

        try {
            // A room with no player returns to the idle layout for every class.
            if (getPlayerInfo.getuser_id() == null || getPlayerInfo.getuser_id().trim().length() == 0) {
                tv_score.setText(getResources().getString(R.string.freing));
                Log.i("wcm", "uid is null");
                if (classify == 0 || classify == 1 || classify == 111) {
                    hiddenDanzhujiViewStatus();
                    hiddeZhuawawaViewStatus();
                    showInitViewStatus();
                } else {
                    hiddenDanzhujiViewStatus();
                    hiddeZhuawawaViewStatus();
                    showInitViewStatus();
                    game_start_RL.setEnabled(true);
                }
                return;
            }
            Log.i("ypzGame", getPlayerInfo.getname());

            // This user is the player, for example after rejoining a running game.
            if (getPlayerInfo.getuser_id().equals(UserSaveDate.getSaveDate().getDate("userid"))) {

                // A trial game has started. The trial key is stored as "1" and demoState drops to
                // 0, so later commands are no longer flagged free.
                if (demoState == 1) {
                    String key = MyConstants.getShiWanKey(mac_add);
                    SaveDate.getSaveDate().setDate(key, "1");
                    shizhua_IV.setVisibility(View.GONE);
                    demoState = 0;
                }

                Log.i("ypzGame", "nextNet");
                // Only while the idle layout is still showing, the countdown restarts from the
                // event's time.
                if (initLayout.getVisibility() == View.VISIBLE) {
                    game_start_operator_RL.setVisibility(View.VISIBLE);
                    time_layout.setVisibility(View.VISIBLE);
                    initLayout.setVisibility(View.GONE);
                    time = getPlayerInfo.getTime();
                    timeHandler.post(timeRunable);
                    isLostNet = true;
                    // Classes 3, 4, 7, 8, 9 and 11 lock exit and show the other navigation icon.
                    if (3 == classify || 4 == classify || 7 == classify || 8 == classify || 9 == classify || 11 == classify) {
                        isFinshOrlogOut = false;
                    } else {
                        isFinshOrlogOut = true;
                    }//是否结束游戏或者注销
                    baseBarLayoutUtil.toolbarSetNavigationIcon(getResources().getDrawable(3 == classify || 4 == classify || 7 == classify || 8 == classify || 9 == classify || 11 == classify ? R.mipmap.off_plane_g : R.drawable.icon_white_back_h));
                }
                // Stops the app bar from being dragged during the game.
                setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return false;
                    }
                });
                Log.e("ceshicoins", getPlayerInfo.getCoins() + "---------------------");
                true_coins_TV.setText(getResources().getString(R.string.yue) + getPlayerInfo.getTrue_coins() + getResources().getString(R.string.bi));
                player_layput.setVisibility(View.VISIBLE);
                mIvBoom.setVisibility(View.VISIBLE);
                playerName.setText(getPlayerInfo.getname());
                player_icon.setImageURI(Uri.parse(getPlayerInfo.getheadimg()));
                initLayout.setVisibility(View.GONE);
                // Non-claw classes get the marble panel; claw classes get the claw panel.
                if (classify != 0 && classify != 1 && classify != 111) {
                    hiddeZhuawawaViewStatus();
                    showDanzhujiViewStatus();
                } else {
                    hiddenDanzhujiViewStatus();
                    showZhuaWawaViewStatus();
                }
            } else {
                Log.i("ypz", "run");
                if (mePlayingTimer != null) {
                    mePlayingTimer.cancel();
                    mePlayingTimer = null;
                }
                // Another player holds the machine.
                canStartFlag = false;
                game_start_operator_RL.setVisibility(View.GONE);
                initLayout.setVisibility(View.VISIBLE);
                player_layput.setVisibility(View.VISIBLE);
                mIvBoom.setVisibility(View.VISIBLE);
                playerName.setText(getPlayerInfo.getname());
                player_icon.setImageURI(Uri.parse(getPlayerInfo.getheadimg()));
                hiddenDanzhujiViewStatus();
                hiddeZhuawawaViewStatus();
                showInitViewStatus();
                // Disabled until a free-room state or a player-less info event enables it again.
                game_start_RL.setEnabled(false);
            }
        } catch (Exception e) {
            Log.i("ypz", e.getMessage());
        }

    }


    /**
     * Score update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonsterHunterScore(MonsterHunterBean monsterHunterBean) {
        Log.e("wcm", "playGame getMonsterHunterScore" + monsterHunterBean.getScore() + "-----------");
        // Class 13 with animate 1 plays a coin rain.
        if (13 == classify && 1 == monsterHunterBean.getAnimate()) {
            aa();
        }
        tv_score.setText(String.valueOf(monsterHunterBean.getScore()));
        // Classes 13 and 16 show a coin icon; others show a score icon.
        Drawable drawable = (13 == classify || 16 == classify) ? getResources().getDrawable(R.mipmap.lotty_min_jinbi) : getResources().getDrawable(R.mipmap.score);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_score.setCompoundDrawables(drawable, null, null, null);
        tv_score.setCompoundDrawablePadding(5);
        Log.e("积分放大", monsterHunterBean.getNumberSize() + "---");
        // numberSize 1 enlarges the text by 10%; any other value resets it.
        if (monsterHunterBean.getNumberSize() == 1) {
            tv_score.setScaleX(1.1f);
            tv_score.setScaleY(1.1f);
        } else {
            tv_score.setScaleX(1.0f);
            tv_score.setScaleY(1.0f);
        }
    }


    /**
     * Coin insertion reply. For marble classes, three fixed message texts drive the start button.
     * The first sets the button by where the insertion came from, the second resets the whole
     * round, and the third asks for a coin again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBuyBallResult(BuyBallBean buyBallBean) {
        Log.e("wcm", "playGame getUserinfoNet getBuyBallResult:::: msg:" + buyBallBean.getMsg() + " true_coins:" + buyBallBean.getTrue_coins() + " userCoins:" + buyBallBean.getUserCoins() + " putcoins:" + buyBallBean.getPutCoins());
        try {
            // Code 0 shows the message, and -1 opens the recharge dialog.
            if (buyBallBean.getCode() == 0) {
                ToastUtil.showToastnoBg(this, buyBallBean.getMsg() + ".");
            } else if (-1 == buyBallBean.getCode()) {
                showOnePayDialog();
            }
            mTvPutCoins.setText(buyBallBean.getPutCoins());

            // Only marble classes track the start button state.
            if (classify == 10 || classify == 13) {
                Log.e("wcm", "playGame getBuyBallResult:" + buyBallBean.toString());
                // First fixed message.
                if (buyBallBean.getMsg().equals("投币成功")) {//投币成功才能设置包子
                    // An insertion from the start button leaves it ready to launch; otherwise it
                    // stays on start and waits for another press.
                    if (isPutCoinsFormStartBtn) {//开始按钮点击投币,那就是点击投币
                        startOrPutBall_btn.setBackgroundResource(R.drawable.select_putboll);
                        is_startNotPutBall = false;
                        isPutCoinsed = true;
                    } else {
                        startOrPutBall_btn.setBackgroundResource(R.drawable.button_kaishi);
                        is_startNotPutBall = true;
                        isPutCoinsed = true;
                    }
                    isPutCoinsFormStartBtn = false;
                }

                // Second fixed message: the round is over and every flag is reset.
                if (buyBallBean.getMsg().equals("游戏结束")) {
                    startOrPutBall_btn.setBackgroundResource(R.drawable.button_kaishi);
                    is_startNotPutBall = true;
                    isPutCoinsed = false;
                    tv_buyboll.setEnabled(true);
                    tv_buyboll.setBackgroundResource(R.drawable.select_buyboll);
                    isPutCoinsFormStartBtn = false;
                    player_layput.setVisibility(View.GONE);
                    mTvPutCoins.setText("");
                }

                // Third fixed message: no coin is in, so the next start press inserts one.
                if (buyBallBean.getMsg().equals("请投币")) {
                    startOrPutBall_btn.setBackgroundResource(R.drawable.button_kaishi);
                    is_startNotPutBall = true;
                    isPutCoinsed = false;
                    tv_buyboll.setEnabled(true);
                    tv_buyboll.setBackgroundResource(R.drawable.select_buyboll);
                }
            }

            true_coins_TV.setText(getResources().getString(R.string.yue) + buyBallBean.getTrue_coins() + getResources().getString(R.string.bi));
            Log.e("ceshia", buyBallBean.getVoice() + "/////////////////////");
            // voice 1 plays the coin sound.
            if (1 == buyBallBean.getVoice()){
                Common.playMusic(R.raw.toubi,0,3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Restarts the countdown from the event's time. Removing the runnable first keeps a single
     * loop; two loops would count down twice per second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMoveDown(final MoveDownBean bean) {
        Log.e("wcm", "playGame getMoveDown " + bean.toString());
        timeHandler.removeCallbacks(timeRunable);
        time = bean.getTime();
        timeHandler.post(timeRunable);
        // Closes the settlement dialog if it is still showing.
        if (settlementDialog != null && settlementDialog.isShowing()) {
            settlementDialog.dismiss();
        }
    }


    /**
     * Top prize score.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topPrize(TopPrize prize) {//增加分数
        Log.e("topPrize:--", topPrizeFlag + "---------" + prize.getEnd());
        // With the flag set and end 0, the dialog is created, reopened or given more score.
        if (topPrizeFlag && prize.getEnd() == 0) {
            if (topPrizeDialog != null) {
                //显示弹框
                if (topPrizeDialog.isShowing()) {//已经显示
                    topPrizeDialog.addScore(prize.getScore());
                    Log.e("topPrize: ", "\u5df2\u7ecf\u663e\u793a\u76f4\u63a5\u52a0\u5206");
                } else {//重新显示
                    Log.e("topPrize: ", "\u4e0d\u663e\u793a\uff0c\u91cd\u65b0\u663e\u793a");
                    topPrizeDialog.Start(classify);
                    topPrizeDialog.show();
                    topPrizeDialog.addScore(prize.getScore());
                }
            } else {//没有弹框，新建，
                Log.e("topPrize: ", "\u6ca1\u6709\u5f39\u6846\uff0cnew\u4e00\u4e2a");
                topPrizeDialog = new TopPrizeDialog(WawaGameActivity.this, R.style.dialog2, prize.getScore(), classify);
                topPrizeDialog.show();
            }
        } else if (1 == prize.getEnd()) {
            Log.e("topPrize: ", "\u5173\u95ed\u5f39\u6846");
            if (topPrizeDialog != null && topPrizeDialog.isShowing()) {
                topPrizeDialog.cleanParticleSystem();
                topPrizeDialog.Stop();
                topPrizeDialog.dismiss();
            }
        }

        Log.e("\u5927\u5956\u6548\u679c", prize.getScore() + "-------");
        // The back listener is reattached on every event, so a newly created dialog gets it too.
        if (topPrizeDialog != null) {
            topPrizeDialog.setOnKeyListener(keylistener);
        }
    }


    /**
     * 重复模式
     *
     * @param repeatingpatternsBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRepeatepatterns(RepeatingpatternsBean repeatingpatternsBean) {
        // Stores the latest state for lianfa, dispatchTouchEvent and onStop.
        Log.e("ceshia2 ", "" + repeatingpatternsBean.getMode());
        this.repeatingpatternsBean = repeatingpatternsBean;

        // Mode 0 shows one icon and any other mode the other.
        if (repeatingpatternsBean.getMode() == 0) {
            lianfa_IV.setImageResource(R.mipmap.repeating);
        } else {
            lianfa_IV.setImageResource(R.mipmap.repeating_n);
        }
    }


    /**
     * 用户进入房间
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EnterRoom(EnterRoombean msg) {
        // Sends the enter-room command again with classify.
        Log.e("ceshiaenterroom", "--------------2");
        playGame(6,String.valueOf(classify));
    }


    /**
     * 游戏房间提示
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GameRoom(GameRoomBean bean) {
        // Resets to the idle layout, then shows a dialog carrying the tip message.
        Log.e("wcm", "\u5904\u7406GameRoom msg:" + bean.getTips_msg());
        hiddeZhuawawaViewStatus();
        hiddenDanzhujiViewStatus();
        showInitViewStatus();
        // The event itself is handed to the dialog along with the labels.
        DefaultDialog defaultDialog = new DefaultDialog(WawaGameActivity.this, R.style.dialog, "1", bean.getTips_msg(), getResources().getString(R.string.cancel), getResources().getString(R.string.gothishome), bean);
        defaultDialog.show();
    }


    /**
     * A new dialog for each event, with its title, message and image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gainWawa(GainWawaBean bean) {
        gainWawaDialog = new GainWawaDialog(WawaGameActivity.this, R.style.dialog, bean.getTitle(), bean.getMsg(), bean.getImg());
        gainWawaDialog.show();
    }


    /**
     * 游戏弹框控制
     *
     * @param resultCallBackExtraBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reSultCallbackExtra(ResultCallBackExtraBean resultCallBackExtraBean) {
        // Events for other machines are ignored.
        Log.e("wcm", "playGame reSultCallbackExtra: " + resultCallBackExtraBean.getPrize());

        // Any event for this machine sets maskTrue, so gameResult skips the plain winner dialog.
        if (!mac_add.equals(resultCallBackExtraBean.getMac_addr())) {
            return;
        }else {
            maskTrue = 1;
        }

        switch (resultCallBackExtraBean.getMode()) {
            // Mask pieces.
            case 104://面具
                // A total of 0 is ignored.
                if (resultCallBackExtraBean.getPt_num_total()==0){
                    return;
                }
                maskTrue = 1;
                mIvMask.setVisibility(View.VISIBLE);
                // The owned count 0–9 selects the GIF, with 4-piece variants for counts 0–4 when
                // the total is 4. Other counts keep the current image.
                switch (resultCallBackExtraBean.getPt_num_own()) {
                    case 0:
                        Glide.with(this).asGif().load(4==resultCallBackExtraBean.getPt_num_total()?R.mipmap.mask_4_zero_bg:R.mipmap.mask_zero_bg).into(mIvMask);
                        break;
                    case 1:
                        Glide.with(this).asGif().load(4==resultCallBackExtraBean.getPt_num_total()?R.mipmap.mask_4_one_bg:R.mipmap.mask_one_bg).into(mIvMask);
                        break;
                    case 2:
                        Glide.with(this).asGif().load(4==resultCallBackExtraBean.getPt_num_total()?R.mipmap.mask_4_two_bg:R.mipmap.mask_two_bg).into(mIvMask);
                        break;
                    case 3:
                        Glide.with(this).asGif().load(4==resultCallBackExtraBean.getPt_num_total()?R.mipmap.mask_4_three_bg:R.mipmap.mask_three_bg).into(mIvMask);
                        break;
                    case 4:
                        Glide.with(this).asGif().load(4==resultCallBackExtraBean.getPt_num_total()?R.mipmap.mask_4_four_bg:R.mipmap.mask_four_bg).into(mIvMask);
                        break;
                    case 5:
                        Glide.with(this).asGif().load(R.mipmap.mask_five_bg).into(mIvMask);
                        break;
                    case 6:
                        Glide.with(this).asGif().load(R.mipmap.mask_six_bg).into(mIvMask);
                        break;
                    case 7:
                        Glide.with(this).asGif().load(R.mipmap.mask_seven_bg).into(mIvMask);
                        break;
                    case 8:
                        Glide.with(this).asGif().load(R.mipmap.mask_eight_bg).into(mIvMask);
                        break;
                    case 9:
                        Glide.with(this).asGif().load(R.mipmap.mask_nine_bg).into(mIvMask);
                        break;
                }

                // Created on first use; after that only the owned count is updated.
                if (maskJigSawDialog == null) {
                    maskJigSawDialog = new MaskJigSawDialog(this, R.style.dialog, img,resultCallBackExtraBean.getPt_num_total(), resultCallBackExtraBean.getPt_num_own());
                } else {
                    maskJigSawDialog.setMask(resultCallBackExtraBean.getPt_num_own());
                }
                maskJigSawDialog.show();
                break;
            // Physical prize; the first dialog needs the prize list from getWinPrizenImageList.
            case 105://实物
                if (prizeDialog == null) {
                    prizeDialog = new WinPrize(this, R.style.dialog, resultCallBackExtraBean.getPrize(), mWinPrizeBeans.getData());
                } else {
                    prizeDialog.showPrize(resultCallBackExtraBean.getPrize());
                }
                prizeDialog.show();
                break;
            // Virtual prize, built with the prize list, the lucky prize, the machine and the share
            // link.
            case 106://虚拟产品
                if (winProductDialog == null) {
                    winProductDialog = new WinProductDialog(this, R.style.dialog, mWinPrizeBeans.getData(),
                            resultCallBackExtraBean.getLuckyPrize(), mac_add, resultCallBackExtraBean.getShare_url());
                } else {
                    winProductDialog.showPrize(resultCallBackExtraBean.getLuckyPrize(), resultCallBackExtraBean.getShare_url());
                }
                winProductDialog.show();
                break;
        }
    }


    /**
     * Prize list for the prize dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWinPrizenImageList(WinPrizeBean winPrizeBeans) {
        // At least 2 entries are needed; shorter lists are ignored.
        if (winPrizeBeans != null && 2 <= winPrizeBeans.getData().size()) {
            maskTrue = 1;
            mWinPrizeBeans = winPrizeBeans;
            // The first qualifying list shows a display dialog for mode 105 or 106, once per
            // screen.
            if (showone == 0) {
                switch (winPrizeBeans.getMode()) {
                    case 105://实物
                        PrizeDisplayDialog prizeDisplayDialog = new PrizeDisplayDialog(this, R.style.dialog3, winPrizeBeans.getData());
                        prizeDisplayDialog.show();
                        break;
                    case 106://虚拟产品
                        ProductDisplayDialog productDisplayDialog = new ProductDisplayDialog(this, R.style.dialog, winPrizeBeans.getData(), winPrizeBeans.getPlayExplain());
                        productDisplayDialog.show();
                        break;
                }
                showone = 1;
            }
        }
    }


    /**
     * 游戏失败_得币
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAppDialog(MyAppBean ads) {
        // Stores ad_times as "adtime".
        Log.e("\u5f97\u5e01\u5f39\u6846game", ads.getMsg());
        //参数 弹框内容,取消，完成

        UserSaveDate.getSaveDate().setDate("adtime", ads.getAd_times() + "");

        // Created once with the first event's message; later events show that same instance.
        if(myappDialog == null)
            myappDialog = new MyappDialog(this, R.style.dialog, ads.getMsg(), this.getResources().getString(R.string.cancel), this.getResources().getString(R.string.complete));
        myappDialog.show();
    }


    /**
     * One burst of 50 coin particles from the score text, falling straight down with fade-out.
     */
    private void aa() {//金币下落动画
        // Up to 1000 particles, each living 3000 ms.
        particleSystem = new ParticleSystem(this, 1000, R.mipmap.top_prize_jinbi, 3000);
        particleSystem.setSpeedModuleAndAngleRange(0.1f, 0.2f, 90, 90)
                .setRotationSpeed(30)
                .setAcceleration(0.0002f, 90)
                .setFadeOut(3000)
                .oneShot(findViewById(R.id.tv_status), 50);
    }


    /**
     * 玩家结束游戏、系统结束游戏、超时结束游戏对应异常状况下，总控制游戏状态恢复原始状态
     *
     * @param reSetGameStatemessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReSetGameState(final ResetGameStateBean reSetGameStatemessage) {
        // Room state after any game end. State 0 (free) restores the idle layout through
        // mePlayingTimer and handler; states 2 (waiting) and 1 (gaming) only update labels and
        // flags.
        Log.e("wcm", "playGame getReSetGameState "+reSetGameStatemessage.getPut_coins_btn()+"---------- Room_state()"+reSetGameStatemessage.getRoom_state());
        // Free restores are immediate for this player and for a lone viewer, and otherwise come
        // after game_finish_delay.
        switch (reSetGameStatemessage.getRoom_state()) {
            case 0://此状态表示房间空闲可以游戏：自己结束游戏，其他人结束游戏，系统超时，系统结束游戏
                // This user's game ended.
                if (isMePlaying) {// 自己游戏结束后立刻恢复到空闲状态
                    if (mePlayingTimer != null) {
                        mePlayingTimer.cancel();
                        mePlayingTimer = null;
                    }
                    // Delay 0, but the timer thread sends a message so the layout change runs on
                    // the main thread.
                    mePlayingTimer = new Timer();
                    mePlayingTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(Room_state_0_meplay_Flag);
                        }
                    }
                            , 0);
                } else {//其他人结束游戏后显示空闲中
                    // Any earlier pending restore is cancelled before a new one is scheduled.
                    if (mePlayingTimer != null) {
                        mePlayingTimer.cancel();
                        mePlayingTimer = null;
                    }
                    if (mePlayingTimer != null) {
                        mePlayingTimer.cancel();
                        mePlayingTimer = null;
                    }
                    // With only one user in the room, the start area comes back at once.
                    if (reSetGameStatemessage.getInRoomCounts() == 1) {//是1 点击立刻启动，不是1等10秒
                        mePlayingTimer = new Timer();
                        mePlayingTimer.schedule(new TimerTask() {//立刻恢复到空闲状态
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(Room_state_0_otherplay_Flag);
                            }
                        }
                                , 0);
                    } else {
                        // Otherwise the start area comes back after game_finish_delay (10000 ms).
                        mePlayingTimer = new Timer();
                        mePlayingTimer.schedule(new TimerTask() {//其他人游戏结束后10秒恢复到空闲状态
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(Room_state_0_otherplay_Flag);
                            }
                        }
                                , game_finish_delay);
                    }
                }

                // Common reset for the free state: not playing, top prize allowed again, green
                // status, no player, no coins inserted.
                isMePlaying = false;
                topPrizeFlag = true;
                mIvStatusR.setImageResource(R.drawable.shape_status_greenround);
                tv_score.setText(getResources().getString(R.string.freing));
                mTvStatusR.setText(getResources().getString(R.string.freing));
                player_layput.setVisibility(View.GONE);
                Log.e("wcm", "playGame getReSetGameState \u7a7a\u95f2\u4e2d");
                mTvPutCoins.setText("");
                isPutCoinsed = false;
                is_startNotPutBall = true;
                // Refreshes the balance 30 ms later.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                getPresenter().getUserinfo();
                            }
                        }, 30);
                break;
            // Waiting state: yellow status, top prize allowed again, no coins inserted.
            case 2://此状态表示房间等待可以游戏：自己中途退出,此状态只有用户体验，对于游戏逻辑来说暂时不重要
                player_layput.setVisibility(View.GONE);

                Log.e("wcm", "playGame getReSetGameState \u7b49\u5f85\u4e2d");
                topPrizeFlag = true;
                mIvStatusR.setImageResource(R.drawable.shape_status_yellowround);
                mTvStatusR.setText(getResources().getString(R.string.waiting));
                tv_score.setText(getResources().getString(R.string.waiting));
                isPutCoinsed = false;
                is_startNotPutBall = true;
                break;
            // Someone is playing, so any pending idle restore is cancelled.
            case 1://此状态表示房间不可游戏,对应 的是游戏中
                if (mePlayingTimer != null) {
                    mePlayingTimer.cancel();
                    mePlayingTimer = null;
                }
                // The start area is disabled unless this user is the player.
                if(!isMePlaying) {
                    game_start_RL.setEnabled(false);
                }
                mIvStatusR.setImageResource(R.drawable.shape_status_redround);//修改状态
                mTvStatusR.setText(getResources().getString(R.string.gaming));
                tv_score.setText(getResources().getString(R.string.gaming));

                // Shows the price with the coin unit when nothing is shown yet.
                if (mTvPutCoins.getText() == null || mTvPutCoins.getText().toString().isEmpty()) {
                    mTvPutCoins.setText(priceValue+"\u5e01");
                }

                Log.e("wcm", "playGame getReSetGameState \u6e38\u620f\u4e2d");
                // If the coin came from the start button, the button switches to launch and the
                // buy button is locked.
                if (isPutCoinsFormStartBtn) {
                    startOrPutBall_btn.setBackgroundResource(R.drawable.select_putboll);
                    is_startNotPutBall = false;
                    tv_buyboll.setEnabled(false);
                }
                isPutCoinsed = true;
                break;
        }
    }


    // 忙碌状态的渐变动画
    private void anim(View view) {
        // Loads the pulsing animation used for the status dot.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_game_status);
        // Repeat count -1 is INFINITE; the end listener also restarts it.
        animation.setRepeatCount(-1);
        view.startAnimation(animation);

        final View finalView = view;
        // Restarts the animation on the same view whenever it ends.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                finalView.startAnimation(animation);
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Adds a chat line to the history list, except join and leave texts, and a scrolling item to
     * the overlay.
     */
    public void showBarrage(final String name, String content, String text, String userId, String type, String headimg) {

        // 进出房间的消息不加入弹幕列表
        if (content.contains("进来了") || content.contains("离开了房间")) {

        } else {
            DanMaKuListBean danMaKuListBean = new DanMaKuListBean();
            danMaKuListBean.setName(name);
            danMaKuListBean.setUserId(userId);
            danMaKuListBean.setUserImg(headimg);
            danMaKuListBean.setContent(content);
            // Appends the entry and scrolls to the newest one.
            makuListAdapter.addData(danMaKuListBean);
            mDanmakuRecycler.scrollToPosition(makuListAdapter.getItemCount() - 1);
            // type "1" also shows the line in the ticker for 10000 ms.
            if ("1".equals(type)) {
                Log.e("barsdd", content + "------------");
                tv_getScore.setText(name + content);
                tv_getScore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_getScore.setText("");
                    }
                }, 10000);
            }
        }


        //弹幕初始化
        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // Nothing is drawn when the factory returns null or the overlay is gone.
        if (danmaku != null && mDanmakuView != null) {
            //随机生成弹幕
            Random random = new Random();


            // A null text gets a fixed fallback.
            text = text == null
                    ? "疯狂吧杀了个程序员祭天了"
                    : text;


            danmaku.padding = 10;
            danmaku.priority = 0;
            danmaku.isLive = false;
            // Text size follows density: at density 3 it is 25 × 2.4 = 60 px.
            danmaku.textSize = 25 * (mParser.getDisplayer().getDensity() - 0.6f);
            // Scheduled 100 ms after the overlay's current time, so it appears right away.
            danmaku.setTime(mDanmakuView.getCurrentTime() + 100);

            // Picks one of seven icon styles at random; cases 2 and 5 use the same icon.
            int nextInt = random.nextInt(7);
            Log.i("ypz index", "index" + nextInt);
            if (userId.equals(UserSaveDate.getSaveDate().getDate("userid"))) {
                danmaku.borderColor = 0;
            } else {
                danmaku.borderColor = 0;
            }

            switch (nextInt) {
                case 0: {
                    Drawable drawable = getResources().getDrawable(R.mipmap.frog);
                    drawable.setBounds(0, 0, BITMAP_WIDTH, BITMAP_HEIGHT);
                    danmaku.text = createSpannable(drawable, drawable, text);
                    Log.i("ypz", "0");
                    danmaku.textColor = Color.argb(208, 77, 255, Color.BLUE);
                    break;
                }
                case 1: {
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.fro1);
                    drawable1.setBounds(0, 0, BITMAP_WIDTH, BITMAP_HEIGHT);
                    danmaku.text = createSpannable(drawable1, drawable1, text);
                    Log.i("ypz", "1");
                    danmaku.textColor = Color.argb(239, 135, 108, Color.DKGRAY);
                    break;
                }
                case 2: {
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.frog2);
                    drawable2.setBounds(0, 0, BITMAP_WIDTH, BITMAP_HEIGHT);
                    danmaku.text = createSpannable(drawable2, drawable2, text);
                    Log.i("ypz", "2");
                    danmaku.textColor = Color.argb(91, 249, 226, Color.GREEN);
                    break;
                }
                case 3: {
                    Drawable drawable3 = getResources().getDrawable(R.mipmap.pumpkin1);
                    drawable3.setBounds(0, 0, BITMAP_WIDTH, BITMAP_HEIGHT);
                    Drawable drawable4 = getResources().getDrawable(R.mipmap.pumpkin);
                    drawable4.setBounds(0, 0, BITMAP_WIDTH, BITMAP_HEIGHT);
                    drawable3.setBounds(0, 0, BITMAP_WIDTH, BITMAP_HEIGHT);
                    danmaku.text = createSpannable(drawable3, drawable4, text);
                    Log.i("ypz", "3");
                    danmaku.textColor = Color.argb(255, 234, 184, Color.YELLOW);
                    break;
                }
                case 4: {
                    Drawable drawable5 = getResources().getDrawable(R.mipmap.wing1);
                    Drawable drawable6 = getResources().getDrawable(R.mipmap.wing);
                    drawable5.setBounds(0, 0, BITMAP_WIDTH, BITMAP_HEIGHT);
                    drawable6.setBounds(0, 0, BITMAP_WIDTH, BITMAP_HEIGHT);
                    danmaku.text = createSpannable(drawable5, drawable6, text);
                    Log.i("ypz", "4");
                    danmaku.textColor = Color.GREEN;
                    break;
                }
                case 5: {
                    Drawable drawable7 = getResources().getDrawable(R.mipmap.frog2);
                    drawable7.setBounds(0, 0, BITMAP_WIDTH, BITMAP_HEIGHT);
                    danmaku.text = createSpannable(drawable7, drawable7, text);
                    Log.i("ypz", "2");
                    danmaku.textColor = Color.argb(91, 249, 226, Color.GREEN);
                    break;
                }
                case 6: {
                    Drawable drawable8 = getResources().getDrawable(R.mipmap.fro1);
                    drawable8.setBounds(0, 0, BITMAP_WIDTH, BITMAP_HEIGHT);
                    danmaku.text = createSpannable(drawable8, drawable8, text);
                    Log.i("ypz", "6");
                    danmaku.textColor = Color.WHITE;
                    break;

                }

            }
            // These two assignments replace the per-case color, so every item ends up white with a
            // green shadow.
            danmaku.textShadowColor = Color.GREEN;
            danmaku.textColor = Color.WHITE;
            mDanmakuView.addDanmaku(danmaku);
        }
    }


    /**
     * Scales a drawable to w×h through a bitmap; it needs positive intrinsic sizes.
     */
    private Drawable zoomDrawable(Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable); // drawable 转换成 bitmap
        Matrix matrix = new Matrix();   // 创建操作图片用的 Matrix 对象
        // Each factor is target size over intrinsic size: 126×126 to 63×63 gives 0.5 on both axes.
        float scaleWidth = ((float) w / width);   // 计算缩放比例
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);    // 设置缩放比例
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);   // 建立新的 bitmap ，其内容是对原 bitmap 的缩放后的图
        return new BitmapDrawable(null, newbmp);
    }


    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // ARGB_8888 unless the drawable is opaque, so transparency survives; opaque drawables use
        // the smaller RGB_565.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }


	/**
	 * Video proof reply. It saves a thumbnail for the recording, records its path, and hands the
	 * returned auth fields to uploadVideo.
	 */
	@Override
    public void onGetVideoproofSuccess(GetVideoProofBean getVideoProofBean) {
        Log.e("colin", getVideoProofBean.getData().getUploadAddress() + "成功");
        Log.e("colin", getVideoProofBean.getData().getAuth().getAccessKeyId() + "-------" +
                getVideoProofBean.getData().getAuth().getExpiration());
        try {
            // A failure while saving the thumbnail is logged, and the upload call still runs.
            imagePath = Common.saveBitmap2file(videoPath, videoName);
            imagePathList.add(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        uploadVideo("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET",
                getVideoProofBean.getData().getAuth().getSecurityToken(),
                getVideoProofBean.getData().getAuth().getExpiration(),
                getVideoProofBean.getData().getRequestId());
    }


    /**
     * Opens the pay URL with ACTION_VIEW in whatever app handles it.
     */
    @Override
    public void onGetPayUrl(OnePayBean onePayBean) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(onePayBean.getUrl());
        intent.setData(content_url);
        startActivity(intent);
    }


    /**
     * Shows the two balances from the arguments.
     */
    @Override
    public void onGetTrueAndWawaConis(String true_coinss, String coinss) {
        String true_coins = UserSaveDate.getSaveDate().getDate(MyConstants.true_coins);
        String coins = UserSaveDate.getSaveDate().getDate(MyConstants.coins);
        mytrue_coins_TV_initstatus.setText("  " + true_coinss + getResources().getString(R.string.bi));
        // The second balance is coins minus true coins: 50 and 20 give 30. Non-numeric strings
        // make Long.valueOf throw.
        long cha = Long.valueOf(coinss) - Long.valueOf(true_coinss);

        my_wawabi_TV.setText("  " + cha + "币");

    }


    @Override
    public void getaliPaydata(String data) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

            }
        };

        Thread authThread = new Thread(runnable);
        authThread.start();
    }


    /**
     * Updates the gift progress with the exchange result.
     */
    @Override
    public void getChangemacGiftSuccess(ChangeMacGiftBean changeMacGiftBean) {
        showCollectProgress(changeMacGiftBean.getSuccess(), changeMacGiftBean.getGiftNum());
    }


    // 退出游戏界面：当前在前台时关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appExitGameUi(AppExitGameUi appExitGameUi) {
        // Closes only when this screen is on top.
        if (ActivityUtils.getTopActivity() instanceof WawaGameActivity) {
            finish();
        }
    }


    // 开始游戏，切换到游戏操作界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startGame(StartGame startGame) {
        // Game started for this user: lock navigation, hide the idle layout, start the countdown,
        // maybe start recording, then show the class's panel.
        Log.e("wcm", "*****playGame startGame:" + startGame.toString());
        baseBarLayoutUtil.toolbarSetNavigationIcon(getResources().getDrawable(((3 == classify) || (4 == classify) || (7 == classify) || (8 == classify) || (9 == classify) || (11 == classify)) ? R.mipmap.off_plane_g : R.drawable.icon_white_back_h));
        // Claw classes 0, 1 and 111 and marble classes 10 and 13 get false, which locks exit;
        // every other class keeps exit open.
        isFinshOrlogOut = (0 != classify) && (1 != classify) && (111 != classify) && (10 != classify) && (13 != classify);
        setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        });
        initLayout.setVisibility(View.GONE);
        game_start_operator_RL.setVisibility(View.VISIBLE);
        time_layout.setVisibility(View.VISIBLE);
        // Drops the lose dialog only when this screen is on top; gameResult rebuilds it.
        if (ActivityUtils.getTopActivity() instanceof WawaGameActivity && loseDialog != null) {
            loseDialog.dismiss();
            loseDialog = null;
        }
        // Removing before posting keeps a single countdown loop.
        timeHandler.removeCallbacks(timeRunable);
        time = startGame.getTime();
        timeHandler.post(timeRunable);
        // Recording starts automatically when the "screenshot" preference is "true" on API 21 and
        // above.
        if ("true".equals(SPUtils.get("screenshot", "")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 需要定制化权限的，申请权限开始录制。
            startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), 1);

        }
        if (settlementDialog != null && settlementDialog.isShowing()) {
            settlementDialog.dismiss();
        }
        // Claw classes hide the coin balance and show the direction buttons.
        if (0 == classify || 1 == classify || 111 == classify) {
            true_coins_TV.setVisibility(View.INVISIBLE);
            hiddenDanzhujiViewStatus();
            showZhuaWawaViewStatus();
        }
        if (10 == classify || 13 == classify) {
            hiddeZhuawawaViewStatus();
            showDanzhujiViewStatus();
        }

    }


    /**
     * Recomputes both balances from storage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserDate(UpdateSucessful updateSucessful) {
        Log.e("wcm", "playGame getReSetGameState " + updateSucessful.toString());

        if (null == mytrue_coins_TV_initstatus) {
            mytrue_coins_TV_initstatus = (TextView) findViewById(R.id.mytrue_coins_TV_initstatus);
        }
        mytrue_coins_TV_initstatus.setText("  " + UserSaveDate.getSaveDate().getDate("true_coins") + getResources().getString(R.string.bi));
        // coins minus true_coins, the same split used by the start check.
        long cha = Long.valueOf(UserSaveDate.getSaveDate().getDate("coins")) - Long.valueOf(UserSaveDate.getSaveDate().getDate("true_coins"));
        if (null != my_wawabi_TV)
            my_wawabi_TV.setText("  " + cha + "币");
    }


    /**
     * Chat message: the overlay text is "name:message", while the history list gets the name and
     * the message separately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBarrage(RoomBarrage barrage) {
        Log.e("colin弹幕", barrage.getUserInfo().getName() + "-------------" +
                barrage.getBarrage() + "----------------" + barrage.getUserInfo().getUserid() + barrage.getPosition());
        try {
            // Missing user info throws here, and the exception is caught and logged.
            showBarrage(barrage.getUserInfo().getName(), barrage.getBarrage(), barrage.getUserInfo().getName() + ":" + barrage.getBarrage(), barrage.getUserInfo().getUserid(), barrage.getPosition(), barrage.getUserInfo().getHeadimg());
        } catch (Exception e) {
            Log.i("ypz", e.getMessage());
        }
    }


    /**
     * Initial history list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDanmakuList(List<DanMaKuListBean> danMaKuListBeanList) {
        // Only the first list is added, so a repeated list cannot duplicate the history.
        if (isFlag == 0) {
            makuListAdapter.addData(danMaKuListBeanList);
            mDanmakuRecycler.scrollToPosition(makuListAdapter.getItemCount() - 1);
        }
        isFlag = 1;
    }


    /**
     * Refund or error: back to the idle layout and a dialog with the error message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReturnConis(ReturnConis conis) {
        Log.d("wcm", conis.getErrmsg() + "------------");
        hiddeZhuawawaViewStatus();
        hiddenDanzhujiViewStatus();
        showInitViewStatus();
        DefaultDialog defaultDialog = new DefaultDialog(this, R.style.dialog, "0",
                conis.getErrmsg(), getResources().getString(R.string.cancel), getResources().getString(R.string.level));
        defaultDialog.show();
    }


    /**
     * Another player's win, shown briefly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherSuccess(OtherSuccess otherSuccess) {
        // Events for other machines are ignored.
        if (mac_add.equals(otherSuccess.getMac_addr())) {
            mTvOther_getDoll.setText(otherSuccess.getUserInfo().getName());
            mTvOther_getDoll.setVisibility(View.VISIBLE);
            mTvOther_getDoll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvOther_getDoll.setText("");
                    mTvOther_getDoll.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EnterroomResult(EnterroomResult enterroomResult) {
        // Unlocks the start and trial clicks.
        isEnterRoomed = true;
        showCollectProgress(enterroomResult.getSuccess(), enterroomResult.getGiftNum());
        Log.e("wcm", " EnterroomResult rdurl:" + enterroomResult.getRd_url1() + " old rdurl:" + rdurl + " rdurl2:" + enterroomResult.getRd_url2() + " old rdurl2:" + rdurl2);
        // New stream URLs are taken only when the flag is set, and are used at the next initPlayer
        // call.
        if (enterroomResult.isUpdateVideoFlag()) {
            rdurl = enterroomResult.getRd_url1();
            rdurl2 = enterroomResult.getRd_url2();
            Log.e("wcm", " current rdurl:" + rdurl + " current rdurl2:" + rdurl2);
        }
    }


    /**
     * Shows gift progress, animated linearly over 1000 ms.
     */
    private void showCollectProgress(int curCoin, int targetCoin) {
        // Complete only when both values are non-zero and current reaches target: 5 of 5 shows the
        // complete text and opens the collect dialog.
        if (curCoin != 0 && targetCoin != 0 && curCoin >= targetCoin) {
            tv_seekbar.setText(getResources().getString(R.string.complete));
            showCollect(getResources().getString(R.string.gongxitishi1) + curCoin + getResources().getString(R.string.gongxitishi2));
        } else {
            tv_seekbar.setText(curCoin + "/" + targetCoin);
        }
        // Both values are scaled by 1000: 3 of 5 sets max 5000, animates 0 to 3000 and shows
        // "3/5". A target of 0 gives a max of 0.
        sb_seekbar.setMax(targetCoin *1000);
        ValueAnimator mAnimator = ValueAnimator.ofInt(0, curCoin * 1000);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new LinearInterpolator());//匀速
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sb_seekbar.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }


    /**
     * Replaces mDialog with the collect dialog, whose ring image spins.
     */
    private void showCollect(String result) {
        mDialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_collect)
                .create();
        mDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.show();
        TextView tv = mDialog.findViewById(R.id.dialog_tv_content);
        tv.setText(result);
        // The OK button goes through onClick to the gift exchange request.
        mDialog.findViewById(R.id.dialog_bt_ok).setOnClickListener(this);
        ImageView iv_guangquan = mDialog.findViewById(R.id.dialog_iv_guangquan);
        Animation animation_rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation_rotate.setInterpolator(lin);
        iv_guangquan.startAnimation(animation_rotate);
    }


    /**
     * Game ended for this user: unlock exit and app bar drag, return to the idle layout, stop the
     * countdown, close the settlement and exit dialogs, then show the result, update gifts and
     * stop recording.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameResult(GamesResult gameResult) {

        // Restores the normal back icon.
        baseBarLayoutUtil.toolbarSetNavigationIcon(getResources().getDrawable(R.drawable.icon_white_back_h));
        isFinshOrlogOut = true;
        // null restores the default app bar dragging.
        setAppBarDragCallback(null);
        Log.e("tom", "playGame getUserinfoNet gameResult...... coins:" + gameResult.getCoins());
        initLayout.setVisibility(View.VISIBLE);
        game_start_operator_RL.setVisibility(View.GONE);
        time_layout.setVisibility(View.GONE);
        timeHandler.removeCallbacks(timeRunable);

        // Both dialogs are closed if they are still showing.
        if (settlementDialog != null && settlementDialog.isShowing()) {
            settlementDialog.dismiss();
        }

        if (finshActivityDialog != null && finshActivityDialog.isShowing()) {
            finshActivityDialog.dismiss();
        }

        String name = this.name;
        //游戏结束
        if (gameResult.getResult() == 0) { //玩家输
            // Lose result; it plays the lose music.
            Log.i("naocan", name + "-------" + gameResult.getAllBaojiaNum() + "-------" + gameResult.getBaojiaNum() + "-------" + gameResult.getBaojiaMsg());
            EventBus.getDefault().post(new MusicType(3, classify));
            // The dialog is shown only when this screen is on top.
            if (ActivityUtils.getTopActivity() instanceof WawaGameActivity) {
                if (loseDialog == null) {
                    loseDialog = new LoseDialog(this, R.style.dialog, mac_add, classify, game_finish_delay);
                    loseDialog.setCancelable(false);
                    loseDialog.confirmDOSomething = new LoseDialog.ConfirmDOSomething() {
                        @Override
                        public void doSomething() {
                        }

                        @Override
                        public void cancelDo() {
                            if (classify == 0 || classify == 1 || classify == 111) {
                                isMePlaying = false;
                                if (mePlayingTimer != null) {
                                    mePlayingTimer.cancel();
                                    mePlayingTimer = null;
                                }

                                showInitViewStatus();
                                game_start_RL.setEnabled(true);
                            }
                        }
                    };
                }
                // A dialog that is already showing is left as it is.
                if (loseDialog != null) {
                    if (loseDialog.isShowing()) {
                        return;
                    }
                    loseDialog.showText(name, gameResult.getAllBaojiaNum(), gameResult.getBaojiaNum(), gameResult.getBaojiaMsg());
                    loseDialog.show();
                }
            }
        } else if (gameResult.getResult() == 1) { //玩家赢
            // A win on claw classes shows the winner dialog, unless a prize-mode event has already
            // arrived in this screen.
            if (classify == 0 || 1 == classify || classify == 111) {
                EventBus.getDefault().post(new MusicType(2, classify));

                // maskTrue is set by the prize-mode events.
                if (maskTrue == 0) {
                    showWinnerDialogHanlder(name, gameResult.getAllBaojiaNum(), gameResult.getBaojiaNum(), gameResult.getBaojiaMsg(), img, "http://www.prizegame.example");
                }
            } else {
                // Other classes close the top prize dialog.
                if (topPrizeDialog != null && topPrizeDialog.isShowing()) {
                    topPrizeDialog.cleanParticleSystem();
                    topPrizeDialog.dismiss();
                }
                // Win music plays only for a non-zero score.
                if (!"0".equals(String.valueOf(gameResult.getScore()))) {
                    EventBus.getDefault().post(new MusicType(2, classify));
                }
            }
        }
        // A gift count of 0 leaves the progress as it was.
        if (gameResult.getGiftNum() != 0) {
            //重新设置进度
            showCollectProgress(gameResult.getSuccess(), gameResult.getGiftNum());
        }

        // A running recording is stopped and uploaded, followed by a video proof request for this
        // game's time.
        if (mRecorder != null) {
            mRecorder.quit();
            mRecorder = null;
            Log.e("ray: ", "游戏开始，视屏录制结束");
            Common.updateVideo(videoPath);
            getPresenter().getVideoProof(String.valueOf(mac_id), gameResult.getTime());
        }
    }


    /**
     * Shows or hides the loading image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLoadingView(LoadView loadView) {
        if (loadView.getVisble() == 0) {
            loadingvideo.setVisibility(View.VISIBLE);
            // A value of 0 shows it, and also enables the start area when canStartFlag is set.
            if (canStartFlag) {
                game_start_RL.setEnabled(true);
            }
        } else {
            loadingvideo.setVisibility(View.GONE);
        }
    }


    /**
     * Touch handling for the launcher, start and direction buttons. It always returns true, which
     * consumes the events, so no click callback runs for these views.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            // Launcher: a press starts the charge.
            case R.id.faqiu_status1_btn:
                Log.e("tom", "**********************isFinshOrlogOut isFinshOrlogOut onTouch:");
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mHandler.postDelayed(mProgressRunnable, 0);
                }
                // Every event, including moves, locks exit; for marble classes it also plays the
                // charge sound and runs the marble flow.
                isFinshOrlogOut = false;
                if (10 == classify || 13 == classify) {
                    Common.playMusic(R.raw.jiasu, 0, 1);
                }
                if (classify == 10 || classify == 13) {
                    danzhujiOnTouchHandler(motionEvent);
                }
                break;
            // The charge starts only while exit is unlocked, and starting it locks exit; the
            // release paths in the handlers unlock it again.
            case R.id.startOrPutBall_btn:
                if (isFinshOrlogOut) {
                    mHandler.postDelayed(mProgressRunnable, 0);
                    isFinshOrlogOut = false;
                    if (10 == classify || 13 == classify) {
                        Common.playMusic(R.raw.jiasu, 0, 1);
                    }
                }
                if (classify == 10 || classify == 13) {
                    danzhujiOnTouchHandler(motionEvent);
                }

                if (classify == 0 || classify == 1 || classify == 111) {
                    wawajiOnTouchHandler(motionEvent);
                }
                break;
            // A press sends the move at once and starts the 70 ms loop, whose first run sends it
            // again.
            case R.id.f:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    moveF.setBackgroundResource(R.drawable.zaza_button_up_xuanzhong);
                    GameMoveType = 0;
                    gameMode(GameMoveType);
                    timeHandler.post(gameMoveRunnable);
                }
                // Release or cancel restores the icon, stops the loop and sends the stop code.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    moveF.setBackgroundResource(R.drawable.zaza_button_up);
                    isGameRunnable = false;
                    timeHandler.removeCallbacks(gameMoveRunnable);
                    gameMode(10);
                }
                break;
            case R.id.b:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    moveB.setBackgroundResource(R.drawable.zaza_button_down_xuanzhong);
                    GameMoveType = 1;
                    gameMode(GameMoveType);
                    timeHandler.post(gameMoveRunnable);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    moveB.setBackgroundResource(R.drawable.zaza_button_down);
                    timeHandler.removeCallbacks(gameMoveRunnable);
                    isGameRunnable = false;
                    gameMode(11);
                }
                break;
            case R.id.l:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    moveL.setBackgroundResource(R.drawable.zaza_button_left_xuanzhong);
                    GameMoveType = 2;
                    gameMode(GameMoveType);
                    timeHandler.post(gameMoveRunnable);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    moveL.setBackgroundResource(R.drawable.zaza_button_left);
                    timeHandler.removeCallbacks(gameMoveRunnable);
                    isGameRunnable = false;
                    gameMode(12);
                }
                break;
            case R.id.r:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    moveR.setBackgroundResource(R.drawable.zaza_button_right_xuanzhong);
                    GameMoveType = 3;
                    gameMode(GameMoveType);
                    timeHandler.post(gameMoveRunnable);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    moveR.setBackgroundResource(R.drawable.zaza_button_right);
                    isGameRunnable = false;
                    timeHandler.removeCallbacks(gameMoveRunnable);
                    gameMode(13);
                }
                break;
        }
        // true consumes every event for these views.
        return true;
    }


    /**
     * Claw grab. A press enlarges the button and sends grab code 5 once; a release restores sizes,
     * resets the charge, unlocks exit and sends stop code 11.
     */
    private void wawajiOnTouchHandler(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            startOrPutBall_btn.setScaleX(1.2F);
            startOrPutBall_btn.setScaleY(1.2F);
            if (2 == classify || 10 == classify || 13 == classify) {
                donut_progress.setVisibility(View.VISIBLE);
                donut_progress.setScaleX(1.2F);
                donut_progress.setScaleY(1.2F);
            }
            // Sent once, with no repeat loop.
            GameMoveType = 5;
            gameMode(GameMoveType);
        }
        // Cancel is handled like release, so a touch that slides away still stops the claw.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            startOrPutBall_btn.setScaleX(1.0F);
            startOrPutBall_btn.setScaleY(1.0F);
            if (2 == classify || 10 == classify || 13 == classify) {
                donut_progress.setScaleX(1.0F);
                donut_progress.setScaleY(1.0F);
                if (10 == classify || 13 == classify) {
                    Common.playMusic(R.raw.jiasu, 1, 1);
                    if (marblesStrength > 80) {
                        Common.playMusic(R.raw.xiuxiu, 0, 2);
                    }
                }
            }
            // Removing the progress runnable stops the charge.
            mHandler.removeCallbacks(mProgressRunnable);
            isFinshOrlogOut = true;
            intProgress = 0;
            marblesStrength = 0;
            donut_progress.setProgress(intProgress);

            isGameRunnable = false;
            timeHandler.removeCallbacks(gameMoveRunnable);
            gameMode(11);
        }
    }


    /**
     * Marble flow in two phases, chosen by is_startNotPutBall.
     */
    private void danzhujiOnTouchHandler(MotionEvent motionEvent) {
        // Insert phase: every event resets the charge.
        if (is_startNotPutBall) {
            if (2 == classify || 10 == classify || 13 == classify) {
                donut_progress.setScaleX(1.0F);
                donut_progress.setScaleY(1.0F);
                if (10 == classify || 13 == classify) {
                    Common.playMusic(R.raw.jiasu, 1, 1);
                    if (marblesStrength > 80) {
                        Common.playMusic(R.raw.xiuxiu, 0, 2);
                    }
                }
            }
            mHandler.removeCallbacks(mProgressRunnable);
            isFinshOrlogOut = true;
            intProgress = 0;
            marblesStrength = 0;
            donut_progress.setProgress(intProgress);

            isGameRunnable = false;
            timeHandler.removeCallbacks(gameMoveRunnable);
            // Insert phase with a network: the coin check below runs, and grab code 5 follows 200
            // ms later. Without a network only a toast appears.
            if (NetworkUtils.isConnected()) {
                Log.e("tom", "playGame onTouch isPutCoinsed:" + isPutCoinsed);
                // A press without a coin sends command 15; with a coin already in, the button only
                // switches to launch.
                if (!isPutCoinsed) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        isPutCoinsFormStartBtn = true;
                        playGame(15, "");
                    }
                } else {
                    tv_buyboll.setEnabled(false);
                    startOrPutBall_btn.setBackgroundResource(R.drawable.select_putboll);
                    is_startNotPutBall = false;
                }

                // Sent 200 ms later, after the charge has been reset to 0.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("tom", "停止远程灯");
                        gameMode(5);
                    }
                }, 200);
            } else {
                Toast.makeText(getApplicationContext(), "请检查网络是否可用", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Launch phase: a press repeats grab code 5 every 70 ms, and a release sends stop code
            // 11.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                startOrPutBall_btn.setScaleX(1.2F);
                startOrPutBall_btn.setScaleY(1.2F);
                if (2 == classify || 10 == classify || 13 == classify) {
                    donut_progress.setVisibility(View.VISIBLE);
                    donut_progress.setScaleX(1.2F);
                    donut_progress.setScaleY(1.2F);
                }
                GameMoveType = 5;
                gameMode(GameMoveType);
                // Starts the 70 ms repeat of the grab code.
                timeHandler.post(gameMoveRunnable);
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                startOrPutBall_btn.setScaleX(1.0F);
                startOrPutBall_btn.setScaleY(1.0F);
                if (2 == classify || 10 == classify || 13 == classify) {
                    donut_progress.setScaleX(1.0F);
                    donut_progress.setScaleY(1.0F);
                    if (10 == classify || 13 == classify) {
                        Common.playMusic(R.raw.jiasu, 1, 1);
                        if (marblesStrength > 80) {
                            Common.playMusic(R.raw.xiuxiu, 0, 2);
                        }
                    }
                }
                mHandler.removeCallbacks(mProgressRunnable);
                isFinshOrlogOut = true;
                intProgress = 0;
                marblesStrength = 0;
                donut_progress.setProgress(intProgress);

                isGameRunnable = false;
                timeHandler.removeCallbacks(gameMoveRunnable);
                gameMode(11);
            }
        }
    }


    /**
     * Builds "[image1] text[image2]", where each image covers a literal "bitmap" placeholder.
     * Empty text gives the two images only.
     */
    private SpannableStringBuilder createSpannable(Drawable drawable1, Drawable drawable2, String text) {
        String textString = "bitmap";
        SpannableStringBuilder builder = new SpannableStringBuilder(textString);
        CenteredImageSpan imageSpan1 = new CenteredImageSpan(drawable1);
        CenteredImageSpan imageSpan2 = new CenteredImageSpan(drawable2);
        // For text "Ann:hi" the string is "bitmap Ann:hibitmap", with spans on the first and the
        // last six characters.
        builder.setSpan(imageSpan1, 0, "bitmap".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(text)) {
            builder.append(" ");
            builder.append(text.trim());
        }
        // the second image covers the placeholder appended below
        int image2Start = builder.length();
        // The second placeholder is appended after the text, and its span covers exactly those six
        // characters.
        builder.append(textString);
        builder.setSpan(imageSpan2, image2Start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }


    /**
     * Treats every result as a capture grant.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A declined request gives a null projection, and nothing is recorded.
            MediaProjection mediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
            if (mediaProjection == null) {
                Log.e("@@", "media projection is null");
                return;
            }
            // video size
            final int width = Common.getScreenWidth(this);
            final int height = Common.getScreenHeight(this);
            videoName = Common.currentTimeMillis();
            // Records the screen at full size into an mp4 on external storage, named with
            // Common.currentTimeMillis().
            File file = new File(Environment.getExternalStorageDirectory(), videoName + ".mp4");
            mRecorder = new ScreenRecorder(width, height, 6000000, 1, mediaProjection,
                    file.getAbsolutePath());
            videoPath = file.getAbsolutePath();
            // Keeps the path so a stop can upload this file.
            videoPathList.add(videoPath);
            mRecorder.start();
            Log.e("ray: ", "视屏正在录制路径" + videoPath);
        }
    }


    //申请存储权限
    private void request() {
        // Asks only when the permission is missing, with REQUEST_CODE.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 申请WRITE_EXTERNAL_STORAGE权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE);
        }
    }


    /**
     * Turns repeat off when it is on, and stops an active recording and uploads it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.e("robin17 ", "onStop");
        // Sends "0" only while repeat reports mode 1.
        if (1 == repeatingpatternsBean.getMode()) {
            playGame(17, "0");
        }
        // Stops only a recording that was started from the toggle.
        if (1 == this.screevide) {

            this.screevide = 0;
            mIvScreeVideo.setImageResource(R.mipmap.ge_video_start);
            if (this.mRecorder != null) {
                this.mRecorder.quit();
                this.mRecorder = null;
                Log.e("robin: ", "游戏开始，视屏录制结束");
                Common.updateVideo(videoPath);
            }

        }
    }

    /**
     * Handles each touch before the views do.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        boolean ret = false;

        if (action == MotionEvent.ACTION_DOWN) {

            Log.e("ceshia屏幕",repeatingpatternsBean.getMode()+"----------"+repeatingpatternsBean.getNeng());
            // On each ACTION_DOWN, repeat mode 1 is paused with command 17 "0".
            if (1 == repeatingpatternsBean.getMode()) {
                //夹爪暂停
                playGame(17, "0");

                // The repeat button is disabled for 1000 ms before the touch reaches the views, so
                // a tap on that button is ignored in the meantime.
                lianfa_IV.setEnabled(false);
                lianfa_IV.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lianfa_IV.setEnabled(true);
                    }
                },1000);

            }


            View v = getCurrentFocus();
            if (isShouldHideInput(v, motionEvent)) {
                //隐藏键盘的操作
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
            //必不可少，否则所有的组件都不会有TouchEvent了
            return super.dispatchTouchEvent(motionEvent);
        }
        // Other actions go to the window first and then to onTouchEvent, as the base
        // implementation does.
        if (getWindow().superDispatchTouchEvent(motionEvent)) {
            ret = true;
        } else {
            ret = onTouchEvent(motionEvent);
        }
        return ret;
    }


    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {

            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域
                Log.e("robin", "---输入框和jianpan点击事件----");
            }
        }
        return false;
    }



    /**
     * Records the touch position and consumes the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        x = (int) motionEvent.getX();
        y = (int) motionEvent.getY();
        Log.e("草拟吗", "-----------垃圾需求");
        return true;
    }



    /**
     * Step one of the guide, placed at the top with an offset of y − 180 px.
     */
    private void showGuideDialog(int y) {
         AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_guide_two)
                .create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog spans the full display width.
        lp.width = display.getWidth(); //设置宽度
        lp.y = y - 180;
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setAttributes(lp);

        // Skip stores "guide1" and closes.
        dialog.findViewById(R.id.dialog_bt_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SPUtils.put("guide1", "true1");
            }
        });

        // Next opens step two at the video-switch area's window position.
        dialog.findViewById(R.id.dialog_bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelativeLayout shipingqiehuan_RL = findViewById(R.id.shipingqiehuan_RL);
                int[] locationImage = new int[2];
                shipingqiehuan_RL.getLocationInWindow(locationImage);
                int[] location1 = new int[2];
                initLayout.getLocationOnScreen(location1);

                showGuideDialog2(locationImage[1]);
                dialog.dismiss();
                SPUtils.put("guide1", "true1");
            }
        });
    }



    /**
     * Step two of the guide, placed the same way as step one.
     */
    private void showGuideDialog2(int y) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_guide_three)
                .create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        lp.y = y - 180;
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setAttributes(lp);

        dialog.findViewById(R.id.dialog_bt_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Next opens step three at the idle layout's window position.
        dialog.findViewById(R.id.dialog_bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                initLayout.getLocationInWindow(location);
                int[] location1 = new int[2];
                initLayout.getLocationOnScreen(location1);

                showGuideDialog3(location[1]);
                dialog.dismiss();
            }
        });
    }



    /**
     * Last step of the guide; both buttons close it.
     */
    private void showGuideDialog3(int y) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_guide_four)
                .create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        lp.y = y - 180;
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setAttributes(lp);

        dialog.findViewById(R.id.dialog_bt_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.dialog_bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }



    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }



    /**
     * When focus returns, reads the idle layout's position and logs it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            int[] location = new int[2];
            initLayout.getLocationInWindow(location);
            int[] location1 = new int[2];
            initLayout.getLocationOnScreen(location1);

            SPUtils.get("guide1", "").equals("");
            Log.e("距离", location[0] + "*----------" + location[1]);

        }
    }


    /**
     * Builds the history popup and its list.
     */
    private void initMdanmakuRecycler() {

        View view = getLayoutInflater().inflate(R.layout.dialog_danmu, null);
        getmPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getmPopupWindow.setContentView(view);

        // A fully transparent background.
        getmPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        getmPopupWindow.setOutsideTouchable(false);
        getmPopupWindow.update();
        // The first show is posted to the decor view, so it runs after onCreate and the anchor is
        // attached to a window.
        getWindow().getDecorView().post(new Runnable() {
            public void run() {
                getmPopupWindow.showAsDropDown(isTextView1);
            }
        });

        // The list lives inside the popup; tapping an entry opens that user's profile.
        mDanmakuRecycler = view.findViewById(R.id.mdanmaku_recycler);
        mDanmakuRecycler.setLayoutManager(new LinearLayoutManager(this));
        makuListAdapter = new DanMakuListAdapter(null);
        mDanmakuRecycler.setAdapter(makuListAdapter);
        mDanmakuRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(WawaGameActivity.this, GamePeopleInfoActivity.class);
                intent.putExtra("userid", "" + makuListAdapter.getItem(position).getUserId());
                intent.putExtra("name", "" + makuListAdapter.getItem(position).getName());
                intent.putExtra("image", "" + makuListAdapter.getItem(position).getUserImg());
                intent.putExtra("isSwiperBack", "gamewawa");
                startActivity(intent);
            }
        });


        // 500 ms later the popup is dismissed and the label says show.
        istextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                istextView.setText(getString(R.string.show_hint));
                getmPopupWindow.dismiss();
            }
        }, 500);
    }



    /**
     * 按键点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule as onBackPressed, but without the network check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isAfter2Second) {
                if (isFinshOrlogOut) {
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.make_sure_game_done_then_exit_hint), Toast.LENGTH_LONG).show();
                }
            }

            // Returns false for back without calling the superclass.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Loads the local player page with the stream URL as a query parameter.
     */
    public void initWebView(String url, WebView webView) {
        // The URL is appended as it is, without encoding.
        String myUrl="file:///android_asset/www/index.html?videourl=" + url;

        // 获取web view设置
        final WebSettings settings = webView.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        // 设置允许访问文件数据
        settings.setAllowFileAccess(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows mixed content on API 21 and above.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 加载本地html文件
        webView.loadUrl(myUrl);

        // 覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为
        webView.setWebViewClient(new WebViewClient() {
            // Below API 26 the URL is loaded explicitly. From API 26 on, returning false lets the
            // WebView load it, so either way it stays in the WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使用WebView加载显示url
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                }

                return false;
            }


            // When the page has loaded, the loading image and the intro dialog are hidden.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                loadingvideo.setVisibility(View.GONE);
                if (excessiveDialog!=null){
                    excessiveDialog.dismiss();
                }
            }

            // Clears history on each navigation, so there is no back stack.
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // 清除所有的浏览记录
                view.clearHistory();
            }
        });
    }

    /**
     * Creates the music player once.
     */
    private void initMediaPlayer(){
        if (mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.reset();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playMusic();
                }
            });

            // prepareAsync returns at once, and onPrepared starts playback; completion then picks
            // another track, so music plays continuously.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
        }

    }

    /**
     * Plays a random track unless sound is muted.
     */
    private void playMusic(){

        // A stored "1" means muted, and nothing is played.
        if (UserSaveDate.getSaveDate().getDate(MyConstants.isCloseVoice).equals("1")){
            return;
        }
        // The track list is the stored JSON array "musiclist".
        String musicStr = UserSaveDate.getSaveDate().getDate("musiclist");
        Log.e("robinmusic",musicStr);
        musicList.clear();
        // An empty stored value gives three built-in tracks. An empty array leaves musicList
        // empty, so get fails, the catch logs it, and nothing plays.
        if (!"".equals(musicStr)){
            try {
                JSONArray jsonArray = new JSONArray(musicStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    musicList.add(jsonArray.getString(i));
                    Log.e("robinmusic",jsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            musicList.add("http://gddx.sc.chinaz.com/Files/DownLoad/sound1/201808/10530.wav");
            musicList.add("http://gddx.sc.chinaz.com/Files/DownLoad/sound1/201808/10527.wav");
            musicList.add("http://gddx.sc.chinaz.com/Files/DownLoad/sound1/201808/10503.wav");
        }

        try {
            mediaPlayer.reset();
            // An index from 0 to size−1, for example 0 to 2 for three tracks.
            int index = (int) (Math.random() * musicList.size());
            mediaPlayer.setDataSource(this, Uri.parse(musicList.get(index)));
            mediaPlayer.prepareAsync();
            // Cycles from 0 to size−1 and back to 0.
            ++musicPosition;
            if (musicPosition == musicList.size()){
                musicPosition = 0;
            }
        } catch (Exception e){
            LogTool.ex(e);
        }
    }


    private void stopMusic(){
        if (mediaPlayer != null){
            mediaPlayer.pause();
        }
    }


    /**
     * Runs on an EventBus background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventVoiceHandler(VoiceEventMsg event){
        Log.e("kql", "eventVoiceHandler...");
        if (event != null ){
            // Events not caused by going to the background persist the setting.
            if (!event.isFromEnterBackgroud()){
                UserSaveDate.getSaveDate().setDate(MyConstants.isCloseVoice, event.isCloseVoiceStatus() ? "1" : "0");
            }

            // Mute stops the player; unmute restarts the music, creating the player first for claw
            // classes.
            if (event.isCloseVoiceStatus()){
                if (mediaPlayer != null){
                    mediaPlayer.stop();
                }
            } else {
                if (mediaPlayer != null){
                    playMusic();
                } else {
                    if (classify==0||classify==1||classify==111){
                        initMediaPlayer();
                        playMusic();
                    }
                }
            }
        }
    }


    /**
     * Danmaku stuffer with no stroke.
     */
    private class BackgroundCacheStuffer extends SpannedCacheStuffer {
        // 通过扩展SimpleTextCacheStuffer或SpannedCacheStuffer个性化你的弹幕样式
        final Paint paint = new Paint();

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            super.measure(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {

        }

        /**
         * The background pass only turns on antialiasing on its own paint and draws nothing.
         */
        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            paint.setAntiAlias(true);
        }


    }



    @Override
    public void onGetVideoProfError() {

    }


    private void initPlayer1(String url) {

    }


    private void login() {

    }


    private void uploadVideo(String token, String url, String path, String img, String videoProf) {

    }


    @Override
    public void showTrophies(GetRoomTrophies getRoomTrophies) {

    }


    @Override
    public void showMacBymacid(GetmacBymacid getRoomTrophies) {

    }


    @Override
    public void getwchatPaydata(WxPayDataBean bean, int type) {

    }


    @Override
    public void onPayType(int type) {

    }


    @Override
    public void onSwipeBackLayoutCancel() {

    }


    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }



    private void sendMsg(String content) {

    }

}

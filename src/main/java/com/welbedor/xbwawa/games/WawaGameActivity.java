package com.welbedor.xbwawa.games;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import appUtil.BaseBarLayoutUtil;
import appUtil.KeyBoardUtils;
import appUtil.PlayGameSubscribe;
import appView.KeyboardLayout;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.kongqw.rockerlibrary.view.RockerView;
import com.plattysoft.leonids.ParticleSystem;
import com.welbedor.xbwawa.NetworkChangeReceiver;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ffmpegplayer.FFVideoView;
import com.welbedor.xbwawa.games.adapter.WawaAdapter;
import com.welbedor.xbwawa.games.view.ActivityWinnerDialog;
import com.welbedor.xbwawa.games.view.FinshActivityDialog;
import com.welbedor.xbwawa.games.view.LoadView;
import com.welbedor.xbwawa.games.view.LoseDialog;
import com.welbedor.xbwawa.games.view.SettlementDialog;
import com.welbedor.xbwawa.games.view.TopPrizeDialog;
import com.welbedor.xbwawa.games.view.WinnerDialog;
import com.welbedor.xbwawa.network.AssistUtils;
import com.welbedor.xbwawa.screenrecorder.ScreenRecorder;
import com.welbedor.xbwawa.ui.main.adapter.DanMakuListAdapter;
import com.welbedor.xbwawa.ui.main.bean.DanMaKuListBean;
import com.welbedor.xbwawa.ui.main.bean.RepeatingpatternsBean;
import com.welbedor.xbwawa.ui.main.bean.WinPrizeBean;
import com.welbedor.xbwawa.ui.main.dialog.MaskJigSawDialog;
import com.welbedor.xbwawa.ui.main.dialog.MyappDialog;
import com.welbedor.xbwawa.ui.main.dialog.OnePayDialog;
import com.welbedor.xbwawa.ui.main.dialog.OpenShareDialog;
import com.welbedor.xbwawa.ui.main.dialog.RechargeDialog;
import com.welbedor.xbwawa.ui.main.dialog.WinPrize;
import com.welbedor.xbwawa.ui.main.dialog.WinProductDialog;
import com.welbedor.xbwawa.util.MediaPlayerProxy;
import com.welbedor.xbwawa.util.MySeekBar;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Game room screen. It holds the live video views, the move controls, the danmaku overlay, the
 * countdown and the many result and payment dialogs, and routes clicks, touches, swipe-back and
 * pay callbacks through this one class.
 */
public class WawaGameActivity extends MvpActivity<WawaGameView, WawaGamePresenter> implements View.OnClickListener, WawaGameView, View.OnTouchListener, BGASwipeBackHelper.Delegate, OnePayDialog.payClickLiserner, RechargeDialog.payClickLiserner {

    private int demoState = 0;
    private int turntable = 0;
    private int GameMoveType;
    /**
     * Message codes for the handler below. The values must stay distinct from each other and from
     * HangupAndHiddenMicphone_Flag, because the handler tells messages apart only by what.
     */
    private int Room_state_0_otherplay_Flag = 542;
    private int Room_state_0_meplay_Flag = 517;
    private int game_start_RL_setEnabled_true = 231;

    private static final String TAG = "colin";
    private static final int REQUEST_CODE = 1;
    private static final int SDK_PAY_FLAG = 1;

    private SurfaceView surfaceView;
    private Button moveB, moveF, moveL, moveR;
    //虚拟摇杆
    private RockerView mRockerView;
    private RelativeLayout player_layput;
    private SimpleDraweeView player_icon;
    private TextView playerName, playPic, named_tv;
    private ImageView iv_voice;
    private ImageView mIvBoom;
    private CoordinatorLayout all_layout;
    private ImageView mIvDetails;
    private TextView mTvStatusR;
    private ImageView mIvStatusR;

    private ParticleSystem particleSystem;
    private EditText barrage_et;
    private LinearLayout sendDanmu;
    private KeyboardLayout keyboardLayout;
    private ImageView mIvScreeVideo;
    private TextView mTvPutCoins;
    private View bottom_RL;
    private RelativeLayout game_start_operator_RL;
    private RelativeLayout game_start_RL;
    private ImageView lianfa_IV;
    private View shizhua_IV;
    private ImageView xuanzhuan_IV;
    private Button startOrPutBall_btn, faqiu_status1_btn;
    private Button sd;

    private PlayGameSubscribe playGameSubscribe;
    private TextView tv_buyboll;

    private ImageView videoMaskIV;

    private String mac_no;
    private String mac_add;
    private String good_id;
    private int mac_id;
    private String mac_rule_pic;
    private boolean isLostNet;
    private boolean isPutCoinsFormStartBtn;
    private boolean changeVideo;
    private boolean istextScale;
    private ScreenRecorder mRecorder;
    private MediaProjectionManager mMediaProjectionManager;
    private Bitmap screenBitmap;
    private String name;
    private String price;
    private String goldnum;
    private String img;
    private String user_id;
    private String rdurl;
    private String rdurl2;
    private Intent intent;
    private ImageView send;
    LinearLayout ll_seekbar;
    TextView tv_seekbar;
    private int classify;
    private String boll;
    private TextView tv_buyboll_price;
    private View mac_rule_View;
    private Bitmap winBitmap;
    private float timeSX;
    private float timeSY;
    private ArcProgress donut_progress;
    private TextView pum_tv;
    private TextView tv_BaojiaValue, tv_BaojiaMsg, tv_getScore;
    private LinearLayout ll_baojia;
    private LinearLayout wawabiyue_LL;
    private TextView my_wawabi_TV;
    private WawaAdapter wawaAdapter;

    TextView istextView, isTextView1;
    private TextView tv_room;

    MySeekBar sb_seekbar;

    BaseBarLayoutUtil baseBarLayoutUtil;
    private RecyclerView iconRecyclerView;
    RecyclerView mDanmakuRecycler;
    private RelativeLayout.LayoutParams lpSendDanmu;

    private RelativeLayout initLayout;
    private AlertDialog mDialog;

    private TextView mTvOther_getDoll;
    private ImageView mIvMask;
    private WinPrizeBean mWinPrizeBeans;

    private LinearLayout time_layout;
    private TextView time_view;

    private boolean is_startNotPutBall = false;
    private int state;
    private boolean isPutCoinsed = true;
    private boolean isCloseVoice = false;

    private boolean isGameRunnable;
    private boolean isFinshVideo;
    private NetworkChangeReceiver networkChangeReceiver;

    private boolean isCanStartFlag;
    private int priceValue;
    private boolean isFirstEnter = true;
    private boolean isFirstGameInThisRoom = true;
    private boolean isFinshOrlogOut = true;

    private boolean isShowBigVideo = true;
    private boolean is_rotating = false;
    private boolean isAfter2Second = false;
    // 每 70 毫秒重复发送一次当前的移动指令
    private Runnable gameMoveRunnable = new Runnable() {
        @Override
        public void run() {
            isGameRunnable = true;
            gameMode(GameMoveType);
            timeHandler.removeCallbacks(this);
            timeHandler.postDelayed(this, 70);
        }
    };
    private int loseViedoTime;
    // 视频加载失败计数，达到 3 次时发出 LoadView 事件
    private Runnable loseVideoRunnable = new Runnable() {
        @Override
        public void run() {
            loseViedoTime += 1;
            if (loseViedoTime >= 3) {
                EventBus.getDefault().post(new LoadView(0));
            }
        }
    };

    private BGASwipeBackHelper mSwipeBackHelper; // 实现侧滑返回布局
    AppBarLayout appBarLayout;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private WebView webViewVideo1;
    private WebView webViewVideo2;
    private RecyclerView mdanMakuRecyclerview;
    private boolean isEnterRoomed = false;
    private FFVideoView big_FFVideoView;

    //请求访问本地存储权限的requestCode
    private static final int REQUEST_SDCARD = 1;
    private boolean isHttpVideoUrl = false;
    public MediaPlayerProxy mediaPlayerHttpProxy;
    private BaseDanmakuParser mParser;
    private IDanmakuView mDanmakuView;
    private DanmakuContext mContext;
    /**
     * Danmaku cache hooks. Nothing is prepared before drawing.
     */
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // When the library releases a danmaku, Spanned text is replaced with an empty string
            // so the item no longer keeps its spans alive. Plain string text is left as it is.
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }
    };

    private SettlementDialog settlementDialog;
    int screevide = 0;
    KeyBoardUtils keyBoardUtils = new KeyBoardUtils();
    private RelativeLayout ll_buyball_price;
    TextView tv_score;
    private TextView mytrue_coins_TV_initstatus, true_coins_TV;
    private boolean topPrizeFlag = true;

    WinPrize prizeDialog;
    MaskJigSawDialog maskJigSawDialog;
    private WinnerDialog winnerDialog;
    private LoseDialog loseDialog;
    private AlertDialog showRuleDialog;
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

    PopupWindow getmPopupWindow;
    PopupWindow mPopupWindow;

    // 返回键关闭大奖弹框时清理粒子特效
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the first press of back is handled. It clears the particles, sets topPrizeFlag
            // to false and returns false, so the dialog's normal back handling (dismissal) still
            // runs.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (topPrizeDialog != null && topPrizeDialog.isShowing()) {
                    topPrizeDialog.cleanParticleSystem();
                }
                topPrizeFlag = false;
                Log.e("测试flag", "" + topPrizeFlag);
                return false;
            }
            // Every other key, and held-down back repeats, is consumed here and never reaches the
            // dialog.
            return true;
        }
    };

    private RepeatingpatternsBean repeatingpatternsBean = new RepeatingpatternsBean();
    private int maskTrue = 0;
    private int showone = 0;

    private boolean canStartFlag = false;

    Timer pingtimer;
    TimerTask pingtimerTask;
    private Timer mePlayingTimer;

    // 根据 ping 的往返耗时显示信号强度
    final Handler pinghandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                // Start time for the round trip. It is taken when the message is handled, so queue
                // delay before this point is not counted.
                final long type = new Date().getTime();
                AssistUtils.getInstance().ping("ping").setHttpListener(new AssistUtils.HttpListener() {

                    @Override
                    public void onSuccess(ResponseBody body) {
                        long types = new Date().getTime();
                        long time = types - type;
                        // Round-trip thresholds in ms: under 200 shows 4 bars, under 300 shows 3,
                        // under 800 shows 2, and under 3000 shows 1. Anything slower, or an error,
                        // shows 0 bars.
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
                        signalIV.setImageResource(R.drawable.zaza_xinghao_0);

                    }

                });
            }
            super.handleMessage(msg);
        }
    };

    private int time = 0;
    private Handler timeHandler = new Handler();
    // 倒计时，每秒刷新一次剩余时间
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // At 0 the runnable hides the layout and stops reposting. Starting it again needs a
            // new post with time set above 0.
            if (time == 0) {
                time_layout.setVisibility(View.GONE);
            } else {
                // The text turns red at exactly 10. There is no branch below 10, so it stays red
                // to the end. Above 10 it uses colorMuint.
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

    private int HangupAndHiddenMicphone_Flag = 357;
    //判断是否在游戏中
    private boolean isMePlaying = false;

    /**
     * 10000 ms, which is ten seconds.
     */
    private long game_finish_delay = 10000;

    private long playHandle;
    private long playHandle1;
    private long progress;

    private ImageView loadingvideo;
    private List<Fragment> fragmentList = new ArrayList<>();
    private int BITMAP_WIDTH = 63;
    private int BITMAP_HEIGHT = 63;
    private List<String> musicList = new ArrayList<>();

    public MediaPlayer mediaPlayer;
    private int videoH;
    private int viedoW;
    private ImageView signalIV;

    private List<DanMaKuListBean> danMaKuListBeans = new ArrayList<>();
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };
    private int isFlag = 0;
    private int y_row_bytes_ = 0;
    private int u_row_bytes_ = 0;
    private int v_row_bytes_ = 0;
    private ByteBuffer y_buffer_ = null;
    private ByteBuffer u_buffer_ = null;
    private ByteBuffer v_buffer_ = null;
    int intProgress = 1;
    int marblesStrength = 0;
    // 蓄力进度条，每 10 毫秒增加一次，最大 255
    Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("wcm", "力度真实数据:" + marblesStrength + "----------------------mProgressRunnable");
            // Reposting happens only inside this check, so the loop stops by itself once the arc
            // reports 255 or more.
            if (donut_progress.getProgress() < 255) {
                donut_progress.setProgress(intProgress += 5);
                // marblesStrength follows the arc until it reaches 255, then it is held at 255.
                // The value sent is therefore never above 255.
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
    private String videoPath = "";
    private String imagePath = "";
    String videoName = "";
    private List<String> videoPathList = new ArrayList<>();
    private List<String> imagePathList = new ArrayList<>();
    /**
     * Main UI message dispatcher. Each branch matches one flag constant.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // HangupAndHiddenMicphone_Flag marks the local player as no longer playing.
            if (msg.what == HangupAndHiddenMicphone_Flag) {
                isMePlaying = false;
            }
            Log.e("colin", "进度：" + String.valueOf(progress));
            int what = msg.what;
            if (msg.what == game_start_RL_setEnabled_true) {
                game_start_RL.setEnabled(true);
            }
            // Both room-state-0 cases, whether this user or another player was playing, reset the
            // view to its initial state and re-enable the start control.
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
    int x = 0;
    int y = 0;
    /**
     * Handles message 777 only by logging it. Returning false lets the message fall through to the
     * Handler's own handleMessage.
     */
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
            // Any exception while dismissing or showing a dialog is printed and swallowed, so this
            // delayed task cannot crash the screen.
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
    int musicPosition = 0;

    static {
        // Loads the native library once, when the class is first loaded and before any instance
        // exists. If the library is missing, an UnsatisfiedLinkError is thrown at that point.
        System.loadLibrary("native-lib");
    }

}

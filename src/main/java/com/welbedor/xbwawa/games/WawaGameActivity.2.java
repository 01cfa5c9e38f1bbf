package com.welbedor.xbwawa.games;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.NetworkChangeReceiver;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ffmpegplayer.FFVideoView;
import com.welbedor.xbwawa.games.view.ActivityWinnerDialog;
import com.welbedor.xbwawa.games.view.LoadView;
import com.welbedor.xbwawa.games.view.LoseDialog;
import com.welbedor.xbwawa.games.view.WinnerDialog;
import com.welbedor.xbwawa.ui.main.dialog.OnePayDialog;
import com.welbedor.xbwawa.ui.main.dialog.RechargeDialog;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.NetworkChangeBean;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏对战 界面
 */
public class WawaGameActivity extends MvpActivity<WawaGameView, WawaGamePresenter> implements View.OnClickListener, WawaGameView, View.OnTouchListener, BGASwipeBackHelper.Delegate, OnePayDialog.payClickLiserner, RechargeDialog.payClickLiserner {
    private RelativeLayout game_start_RL;
    private MediaProjectionManager mMediaProjectionManager;

    private Intent intent;
    private int demoState = 0, turntable = 0;
    private String mac_rule_pic, mac_add;
    private int mac_id;
    private String mac_no;
    private String good_id;
    private String name;
    private String rdurl;
    private String rdurl2;
    private String user_id,price;
    private int classify;
    private int state;


    private Timer mePlayingTimer;

    private boolean isMePlaying = false;
    private long game_finish_delay = 10000;

    private boolean changeVideo;
    private FFVideoView big_FFVideoView;
    private boolean isShowBigVideo = true;
    private boolean isHttpVideoUrl = false;

    int marblesStrength = 0;
    private int priceValue;

    private WinnerDialog winnerDialog;
    private BGASwipeBackHelper mSwipeBackHelper;
    private AlertDialog showRuleDialog;
    private String img;
    private ActivityWinnerDialog activityWinnerDialog;
    private String goldnum;
    private LoseDialog loseDialog;
    ExcessiveDialog excessiveDialog;

    private NetworkChangeReceiver networkChangeReceiver;
    private String boll;

    /**
     * Maps the UI mode to the value passed to playGame, with "1" or "0" telling which camera view
     * is active. For example, mode 0 with changeVideo set calls playGame(2, "1"). Modes 10 to 13
     * send no view flag; instead the value itself swaps with changeVideo, so mode 12 sends 11 or
     * 13. Unknown modes do nothing.
     */
    private void gameMode(int mode) {
        switch (mode) {
            case 0:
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
            // Marble mode sends the current strength for classify 10 and 13, and the classify
            // value itself for every other classify.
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
     * Runs off the main thread. On reconnect it restarts only a stream that is not already
     * running: rdurl when the big view is shown, rdurl2 otherwise. On disconnect it stops the
     * player if there is one.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onNetworkChange(NetworkChangeBean networkChangeBean) {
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
            if (big_FFVideoView != null) {
                big_FFVideoView.stopVideoHanlder();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The swipe-back helper is built before super.onCreate, so it already exists while the
        // base activity sets itself up.
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_wawa_game);
        // Must run before the dialogs below are built, because they take mac_add, classify, name,
        // goldnum and img as they are at construction time.
        initGetIntentData(savedInstanceState);//获取传递过来的数据

        initView();//初始化界面

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, filter);

        // MediaProjectionManager exists only from API 21, so on older devices it stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mMediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);

        }
        EventBus.getDefault().register(this);

        // game_finish_delay, 10000 ms or 10 seconds, is given to the lose dialog. The dialog
        // cannot be cancelled, so it can only close through its own callbacks.
        loseDialog = new LoseDialog(this, R.style.dialog, mac_add, classify,game_finish_delay);
        loseDialog.setCancelable(false);
        loseDialog.confirmDOSomething = new LoseDialog.ConfirmDOSomething() {
            @Override
            public void doSomething() {
            }

            @Override
            public void cancelDo() {
                // Only classify 0, 1 and 111 reset the play state here. The timer is cancelled and
                // set to null so a later round can create a new one.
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
        winnerDialog = new WinnerDialog(this, R.style.dialog, name);
        activityWinnerDialog = new ActivityWinnerDialog(this, R.style.dialog, goldnum, img);
        request();
    }



    /**
     * Posted with a 500 ms delay after playback starts, so the switch controls are enabled again
     * only once the stream is showing.
     */
    Handler mIsChangeVideoHandler = new Handler();
    Runnable mIsChangeVideoRunnable = new Runnable() {
        @Override
        public void run() {
            findViewById(R.id.changeviedo).setEnabled(true);
            findViewById(R.id.small_video_RL).setEnabled(true);
        }

    };


    private void initPlayer(String videoUrl) {
        big_FFVideoView.playVideo(videoUrl, new FFVideoView.FFVideoViewEvent() {

            @Override
            public void eventHandler(int event) {
                switch (event) {
                    // Event 0 means playback has started. It hides the loading view and closes the
                    // excessive dialog if one was created. Negative events are only logged and
                    // leave the controls as they are.
                    case 0:
                        EventBus.getDefault().post(new LoadView(View.GONE));

                        if (excessiveDialog != null) {
                            excessiveDialog.dismiss();
                        }
                        // re-enable the video switch controls shortly after playback starts
                        mIsChangeVideoHandler.postDelayed(mIsChangeVideoRunnable, 500);

                        break;
                    case -1:
                    case -2:
                    case -3:
                    case -4:
                        Log.e("wcm", "big_FFVideoView play failed");
                        break;

                }
            }

            @Override
            public void returnimg(String path) {
                Log.e("FFMPEG\u00a0player~~", "获取到截图了 path:" + path);
                // Keeps the newest screenshot path in saved user data, so other screens can read
                // the capture later.
                UserSaveDate.getSaveDate().setDate(MyConstants.ScreenCapturePath, path);
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys mirror the extras read at startup, except that price is read from the intent
        // under "pirce" and the streams under "url1" and "url2".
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

    private void initGetIntentData(Bundle savedInstanceState) {
        intent = getIntent();
        // Missing extras fall back to 0 or null. The one exception is priceValue, which falls back
        // to 1.
        demoState = intent.getIntExtra(MyConstants.demoStatus, 0);
        turntable = intent.getIntExtra(MyConstants.turntable, 0);
        mac_rule_pic = intent.getStringExtra("mac_rule_pic");
        mac_add = intent.getStringExtra("mac_add");
        mac_id = intent.getIntExtra("mac_id", 0);
        mac_no = intent.getStringExtra("mac_no");
        good_id = intent.getStringExtra("good_id");
        name = intent.getStringExtra("name");
        rdurl = intent.getStringExtra("url1");
        rdurl2 = intent.getStringExtra("url2");
        user_id = intent.getStringExtra("userId");
        img = intent.getStringExtra("img");
        price=intent.getStringExtra("pirce");
        priceValue=intent.getIntExtra("priceValue",1);
        boll=intent.getStringExtra("boll");
        classify= intent.getIntExtra("classify",0);
        state=intent.getIntExtra("state",0);
        // The image is only fetched when an image extra was given.
        if (img != null) {
            Common.returnBitMap(img);
        }

    }


    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }


    @Override
    public WawaGamePresenter createPresenter() {
        return new WawaGamePresenter();
    }

    private void showRuleDialogView() {
        View viewDialog2 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_bottom_to_center_rule_dialog, null);
        showRuleDialog = new AlertDialog.Builder(this, R.style.dialog_bottom_to_center)
                .setView(viewDialog2).create();
        ImageView myIV = viewDialog2.findViewById(R.id.my_IV);
        if (myIV != null) {
            // Only classify 0, 1 and 111 replace the rule image and pin it to the end of its view.
            if (classify == 0 || classify == 1 || classify == 111) {
                myIV.setImageDrawable(getApplicationContext().getDrawable(R.drawable.nwc_wawajixiaohongdian));
                myIV.setScaleType(ImageView.ScaleType.FIT_END);
            }

        }
        Window dialogWindow = showRuleDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The dialog is shown before its child views are looked up, so its content is attached
        // when findViewById runs.
        showRuleDialog.show();
        View big_container_CL = showRuleDialog.findViewById(R.id.big_container_CL);

        // A tap anywhere on the container closes the dialog, just as the close button does.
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

}

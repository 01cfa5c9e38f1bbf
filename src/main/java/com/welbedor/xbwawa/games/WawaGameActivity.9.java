package com.welbedor.xbwawa.games;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import appUtil.BaseBarLayoutUtil;
import appUtil.GamesResult;

import appView.CenteredImageSpan;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.games.view.FinshActivityDialog;
import com.welbedor.xbwawa.games.view.LoadView;
import com.welbedor.xbwawa.games.view.LoseDialog;
import com.welbedor.xbwawa.games.view.SettlementDialog;
import com.welbedor.xbwawa.games.view.TopPrizeDialog;
import com.welbedor.xbwawa.screenrecorder.ScreenRecorder;
import com.welbedor.xbwawa.ui.main.dialog.OnePayDialog;
import com.welbedor.xbwawa.ui.main.dialog.RechargeDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WawaGameActivity extends MvpActivity<WawaGameView, WawaGamePresenter> implements View.OnClickListener, WawaGameView, View.OnTouchListener,
        BGASwipeBackHelper.Delegate, OnePayDialog.payClickLiserner, RechargeDialog.payClickLiserner {

    private static final int REQUEST_CODE = 1;
    private ImageView loadingvideo;
    private RelativeLayout game_start_RL;
    private ArcProgress donut_progress;

    private AlertDialog mDialog;

    private boolean canStartFlag = false;
    private boolean isFinshOrlogOut = true;
    private Handler timeHandler = new Handler();

    BaseBarLayoutUtil baseBarLayoutUtil;
    TopPrizeDialog topPrizeDialog;
    private FinshActivityDialog finshActivityDialog;
    private SettlementDialog settlementDialog;
    private LoseDialog loseDialog;
    private boolean is_startNotPutBall = false;
    private boolean isPutCoinsed = true;
    private boolean isPutCoinsFormStartBtn;
    private boolean isMePlaying = false;
    private boolean isGameRunnable;
    private int GameMoveType;

    private int classify;
    private String name;
    private String img;
    private String mac_add;
    private int mac_id;
    private LinearLayout time_layout;
    private Timer mePlayingTimer;
    /**
     * 10 * 1000 ms, that is 10 seconds, passed to the lose dialog.
     */
    private long game_finish_delay = 10 * 1000;
    private int maskTrue = 0;

    /**
     * handleMessage does nothing. This handler is only used to post and remove mProgressRunnable.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private void showCollect(String result) {
        mDialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_collect)
                .create();
        mDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.show();
        TextView tv = mDialog.findViewById(R.id.dialog_tv_content);
        tv.setText(result);
        mDialog.findViewById(R.id.dialog_bt_ok).setOnClickListener(this);
        ImageView iv_guangquan = mDialog.findViewById(R.id.dialog_iv_guangquan);
        Animation animation_rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation_rotate.setInterpolator(lin);
        iv_guangquan.startAnimation(animation_rotate);
    }

    private ScreenRecorder mRecorder;
    private MediaProjectionManager mMediaProjectionManager;
    private String videoPath = "";
    String videoName = "";
    private List<String> videoPathList = new ArrayList<String>();

    /**
     * Delivered on the main thread, so it can touch views directly. The UI is reset and any open
     * settlement or finish dialog is closed first. The result dialog shown below is then the only
     * one on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameResult(GamesResult gameResult) {

        baseBarLayoutUtil.toolbarSetNavigationIcon(getResources().getDrawable(R.drawable.icon_white_back_h));
        isFinshOrlogOut = true;
        setAppBarDragCallback(null);
        Log.e("tom", "playGame getUserinfoNet gameResult...... coins:" + gameResult.getCoins());
        initLayout.setVisibility(View.VISIBLE);
        game_start_operator_RL.setVisibility(View.GONE);
        time_layout.setVisibility(View.GONE);
        timeHandler.removeCallbacks(timeRunable);

        if (settlementDialog != null && settlementDialog.isShowing()) {
            settlementDialog.dismiss();
        }

        if (finshActivityDialog != null && finshActivityDialog.isShowing()) {
            finshActivityDialog.dismiss();
        }

        // The field is copied into a local here, and that local is what the dialogs below receive.
        String name = this.name;
        //游戏结束
        if (gameResult.getResult() == 0) { //玩家输
            Log.i("naocan", name + "-------" + gameResult.getAllBaojiaNum() + "-------" + gameResult.getBaojiaNum() + "-------" + gameResult.getBaojiaMsg());
            EventBus.getDefault().post(new MusicType(3, classify));
            // The lose dialog is only shown while this activity is in front. The dialog is built
            // once and reused for later rounds.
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
                            // Only these classify values reset the "playing" state and re-enable
                            // the start button when the dialog is cancelled.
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
                // If the dialog is already open, the method returns early. This also skips the
                // gift progress update and the recorder shutdown further down.
                if (loseDialog != null) {
                    if (loseDialog.isShowing()) {
                        return;
                    }
                    loseDialog.showText(name, gameResult.getAllBaojiaNum(), gameResult.getBaojiaNum(), gameResult.getBaojiaMsg());
                    loseDialog.show();
                }
            }
        } else if (gameResult.getResult() == 1) { //玩家赢
            if (classify == 0 || 1 == classify || classify == 111) {
                EventBus.getDefault().post(new MusicType(2, classify));

                // The winner dialog appears only while maskTrue is 0.
                if (maskTrue == 0) {
                    showWinnerDialogHanlder(name, gameResult.getAllBaojiaNum(), gameResult.getBaojiaNum(), gameResult.getBaojiaMsg(), img, "http://www.prizegame.example");
                }
            } else {
                if (topPrizeDialog != null && topPrizeDialog.isShowing()) {
                    topPrizeDialog.cleanParticleSystem();
                    topPrizeDialog.dismiss();
                }
                // Compares the score as text, so a score of 0 plays no sound. Any other value,
                // including negatives, plays the win sound.
                if (!"0".equals(String.valueOf(gameResult.getScore()))) {
                    EventBus.getDefault().post(new MusicType(2, classify));
                }
            }
        }
        if (gameResult.getGiftNum() != 0) {
            //重新设置进度
            showCollectProgress(gameResult.getSuccess(), gameResult.getGiftNum());
        }

        // The recorder is nulled after quitting, so a second result event neither quits it again
        // nor asks for the proof video twice.
        if (mRecorder != null) {
            mRecorder.quit();
            mRecorder = null;
            Log.e("ray: ", "游戏开始，视屏录制结束");
            Common.updateVideo(videoPath);
            getPresenter().getVideoProof(String.valueOf(mac_id), gameResult.getTime());
        }
    }

    /**
     * A visible value of 0 shows the loading image. The start area is re-enabled only once
     * canStartFlag allows it. Any other value hides the image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLoadingView(LoadView loadView) {
        if (loadView.getVisble() == 0) {
            loadingvideo.setVisibility(View.VISIBLE);
            if (canStartFlag) {
                game_start_RL.setEnabled(true);
            }
        } else {
            loadingvideo.setVisibility(View.GONE);
        }
    }

    private TextView tv_buyboll;
    private RelativeLayout game_start_operator_RL;
    private Button startOrPutBall_btn, moveF, moveB, moveL, moveR;
    private RelativeLayout initLayout;
    int intProgress = 1;
    int marblesStrength = 0; //弹珠点击力道

    /**
     * Always returns true so this view keeps receiving the event stream. Without that, the
     * matching ACTION_UP or ACTION_CANCEL would never arrive, and the repeating move runnable
     * would never be removed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.faqiu_status1_btn:
                Log.e("tom", "**********************isFinshOrlogOut isFinshOrlogOut onTouch:");
                mHandler.postDelayed(mProgressRunnable, 0);
                isFinshOrlogOut = false;
                if (10 == classify || 13 == classify) {
                    Common.playMusic(R.raw.jiasu, 0, 1);
                }
                if (classify == 10 || classify == 13) {
                    danzhujiOnTouchHandler(motionEvent);
                }
                break;
            case R.id.startOrPutBall_btn:
                // isFinshOrlogOut guards against starting the progress runnable twice during one
                // press. It is set back to true on release.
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
            // Each direction button works the same way. ACTION_DOWN sends its code (0 to 3) and
            // starts the repeating move runnable. ACTION_UP or ACTION_CANCEL stops it and sends
            // the matching stop code, which is the move code plus 10 (10 to 13).
            case R.id.f:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    moveF.setBackgroundResource(R.drawable.zaza_button_up_xuanzhong);
                    GameMoveType = 0;
                    gameMode(GameMoveType);
                    timeHandler.post(gameMoveRunnable);
                }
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
        return true;
    }

    /**
     * On press, the button and progress ring grow to 1.2x and move code 5 is sent. On release,
     * everything returns to 1.0x, the strength and progress go back to 0, and stop code 11 is
     * sent.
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
            GameMoveType = 5;
            gameMode(GameMoveType);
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
                    // The extra sound plays only when the strength built up during the press is
                    // above 80. The strength is read before it is cleared below.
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

    /**
     * Has two modes. While is_startNotPutBall is set, any touch action first clears the charge
     * state. After that, a coin is put in or a ball is launched. Otherwise the button behaves like
     * a normal press-and-release control.
     */
    private void danzhujiOnTouchHandler(MotionEvent motionEvent) {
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
            if (NetworkUtils.isConnected()) {
                Log.e("tom", "playGame onTouch isPutCoinsed:" + isPutCoinsed);
                // playGame(15, "") is sent only on ACTION_DOWN. This keeps the move and up events
                // of the same gesture from putting in coins again.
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

                // Code 5 is sent 200 ms later, after the coin or ball step above has been sent.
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
     * Builds a line of the form image1, then an optional space and trimmed text, then image2. Each
     * image is drawn over a copy of the placeholder word "bitmap", so the span must cover exactly
     * its six characters. For text " hi " the result is "bitmap hibitmap", 15 characters long. The
     * first span covers 0 to 6 and the second covers 9 to 15. When the text is null or empty, the
     * two placeholders sit side by side, giving spans 0 to 6 and 6 to 12.
     */
    private SpannableStringBuilder createSpannable(Drawable drawable1, Drawable drawable2, String text) {
        String textString = "bitmap";
        SpannableStringBuilder builder = new SpannableStringBuilder(textString);
        CenteredImageSpan imageSpan1 = new CenteredImageSpan(drawable1);
        CenteredImageSpan imageSpan2 = new CenteredImageSpan(drawable2);
        builder.setSpan(imageSpan1, 0, "bitmap".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(text)) {
            builder.append(" ");
            builder.append(text.trim());
        }
        // the second image covers the placeholder appended below
        int image2Start = builder.length();
        builder.append(textString);
        builder.setSpan(imageSpan2, image2Start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * requestCode and resultCode are not checked here. Any result that yields a projection starts
     * a recorder. A null projection leaves mRecorder unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaProjection mediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
            if (mediaProjection == null) {
                Log.e("@@", "media projection is null");
                return;
            }
            // video size
            final int width = Common.getScreenWidth(this);
            final int height = Common.getScreenHeight(this);
            // Each recording gets its own file named by the current time, in the root of external
            // storage. Every path is kept in videoPathList. videoPath holds only the latest path,
            // and that is the one uploaded when the game result arrives.
            videoName = Common.currentTimeMillis();
            File file = new File(Environment.getExternalStorageDirectory(), videoName + ".mp4");
            // Records at full screen size with a bit rate of 6000000 (6 Mbit/s).
            mRecorder = new ScreenRecorder(width, height, 6000000, 1, mediaProjection,
                    file.getAbsolutePath());
            videoPath = file.getAbsolutePath();
            videoPathList.add(videoPath);
            mRecorder.start();
            Log.e("ray: ", "视屏正在录制路径" + videoPath);
        }
    }

    //申请存储权限
    private void request() {
        // Asks for the permission only when it is not granted yet. The answer arrives through the
        // activity's permission callback, not through a return value here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 申请WRITE_EXTERNAL_STORAGE权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE);
        }
    }
}

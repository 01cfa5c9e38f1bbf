package com.welbedor.xbwawa.games;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import appUtil.KeyBoardUtils;
import appUtil.MyStatusUtil;
import appUtil.PlayGameSubscribe;
import appUtil.SendBarrage;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.eventmsg.VoiceEventMsg;
import com.welbedor.xbwawa.ffmpegplayer.FFVideoView;
import com.welbedor.xbwawa.games.view.LoseDialog;
import com.welbedor.xbwawa.games.view.TopPrizeDialog;
import com.welbedor.xbwawa.screenrecorder.ScreenRecorder;
import com.welbedor.xbwawa.ui.main.BabyDetailsActivity;
import com.welbedor.xbwawa.ui.main.bean.RepeatingpatternsBean;
import com.welbedor.xbwawa.ui.main.dialog.OnePayDialog;
import com.welbedor.xbwawa.ui.main.dialog.RechargeDialog;
import com.welbedor.xbwawa.ui.my.NewPayActivity;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.feedback.FeedbackActivity;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.ToastUtil;
import java.util.Timer;
import master.flame.danmaku.controller.IDanmakuView;

import org.greenrobot.eventbus.EventBus;

/**
 * Game room screen. It forwards machine commands as PlayGameSubscribe events on EventBus, shows
 * the live video, handles danmaku, screen recording and the feedback dialogs, and checks the coin
 * balance before a round starts.
 */
public class WawaGameActivity extends MvpActivity<WawaGameView, WawaGamePresenter> implements View.OnClickListener,WawaGameView, View.OnTouchListener, BGASwipeBackHelper.Delegate,
OnePayDialog.payClickLiserner,RechargeDialog.payClickLiserner {
    private EditText barrage_et;
    private FFVideoView big_FFVideoView;
    private String boll;
    private int classify;
    PopupWindow getmPopupWindow;
    private String good_id;
    private RelativeLayout initLayout;
    private Intent intent;
    private boolean isFinshVideo;
    private ImageView loadingvideo;
    private LoseDialog loseDialog;
    private IDanmakuView mDanmakuView;
    private ImageView mIvScreeVideo;
    private MediaProjectionManager mMediaProjectionManager;
    private ScreenRecorder mRecorder;
    private int mac_id;
    private String mac_no;
    private Timer mePlayingTimer;
    public MediaPlayer mediaPlayer;
    Timer pingtimer;
    private PlayGameSubscribe playGameSubscribe;
    private AlertDialog rechargeDialog;
    private Button startOrPutBall_btn;
    private ImageView xuanzhuan_IV;
    private boolean is_startNotPutBall = false;
    private boolean isCloseVoice = false;
    private boolean isMePlaying = false;
    private boolean is_rotating = false;
    private boolean isEnterRoomed = false;
    int screevide = 0;
    KeyBoardUtils keyBoardUtils = new KeyBoardUtils();
    private String videoPath = "";
    Handler mIsbuyBallButtonHandler = new Handler();
    /**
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

    private LinearLayout sendDanmu;

    private ImageView iv_voice;

    private int  demoState = 0;

    private RepeatingpatternsBean repeatingpatternsBean = new RepeatingpatternsBean();

    private TextView tv_buyboll;
    private String mac_add;
    private boolean isHttpVideoUrl = false;
    TopPrizeDialog topPrizeDialog;
    private int priceValue;
    TextView istextView,isTextView1;

    // ClickListener
    @Override
    public void onClick(View view) {
        // One listener serves the activity views, the suggest dialog buttons and the danmaku
        // controls. The dialog cases call mDialog.dismiss(), so they rely on showSuggestDialog
        // having created mDialog first.
        switch (view.getId()) {
            case R.id.dialog_bt_ok:
                // Reads mDialog, so it needs a dialog that has already been shown. Otherwise
                // mDialog is null and this throws.
                getPresenter().getChangemacGift1(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(mac_id));
                mDialog.dismiss();
                break;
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
                Log.e("wcm", "游戏开始");
                // The three guards run in this order: network, then video still loading, then room
                // entered. Each one returns before any command is sent, so a round never starts on
                // a dead stream or before the room is joined.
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
                // An empty cached balance means user info has not arrived yet. The refresh is
                // requested and the user is asked to retry, rather than parsing an empty string,
                // which would throw in Double.valueOf.
                String trueCoins = UserSaveDate.getSaveDate().getDate(com.welbedor.xbwawa.util.MyConstants.true_coins);
                if (trueCoins == null || trueCoins.trim().length() == 0) {
                    presenter.getUserinfo();
                    ToastUtils.showLong("稍后再试");
                    return;
                }
                // The stored coins value is the total, so the other balance is total minus true
                // coins. With coins "50" and true_coins "20", leftWawaCoin is 30. A non-numeric
                // stored value throws NumberFormatException.
                Double leftTrue_coins =Double.valueOf(trueCoins);
                Double leftWawaCoin =Double.valueOf( UserSaveDate.getSaveDate().getDate(com.welbedor.xbwawa.util.MyConstants.coins)) - leftTrue_coins;
                // Classify 1 skips the balance check. Otherwise the pay dialog is shown only when
                // both balances, truncated to int, are below the price. If either one alone covers
                // priceValue, play goes ahead.
                if (classify!=1) {
                    Log.e("wcm", "onClick game_start_RL leftTrue_coins:" + leftTrue_coins + " leftWawaCoin:"+leftWawaCoin);
                    if (leftTrue_coins.intValue() < priceValue && leftWawaCoin .intValue()< priceValue ) {
                        //余额不足
                       showOnePayDialog();
                        return;
                    }
                }
                initLayout.setVisibility(View.GONE);
                //发送开始游戏指令
                playGame(0, "");
                // 打开旋转和上下按钮
                if (classify==10||classify==13){
                    is_startNotPutBall =true;
                    startOrPutBall_btn.setBackgroundResource(R.drawable.button_kaishi);
                    hiddeZhuawawaViewStatus();
                    showDanzhujiViewStatus();
                }
                if (classify==0 || classify == 1 ||classify== 111){
                    hiddenDanzhujiViewStatus();
                    showZhuaWawaViewStatus();
                }
                isMePlaying = true;

                // Once this user is playing, the spectator timer is cancelled and cleared, so
                // cancel is never called twice on the same Timer.
                if (mePlayingTimer != null) {
                    mePlayingTimer.cancel();
                    mePlayingTimer = null;
                }
                break;
                // 视频切换
            case R.id.changeviedo:
                findViewById(R.id.changeviedo).setEnabled(false);
                setPlayChangeUrl();
                mIsChangeVideoHandler.postDelayed(mIsChangeVideoRunnable,5000);
                break;
                // 抓娃娃
            case R.id.shizhua_IV:
                // Same guards as game_start_RL, but with no balance check and no classify-10/13
                // branch.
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
                // Toggles repeat mode. It sends "0" when the current mode is 1, and "1" for any
                // other mode.
                playGame(17, 1 != repeatingpatternsBean.getMode()  ? "1" : "0");
                break;
            case R.id.iv_mask_bg:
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


            case R.id.iv_screevideo:
                // screevide acts as a toggle: 0 means idle, 1 means a capture was requested. It is
                // set to 1 even when the SDK is below 21 and no capture starts, so the next tap
                // only resets the icon.
                if (screevide == 0) {
                    //不录制视频
                    mIvScreeVideo.setImageResource(R.mipmap.ge_video_stop);
                    if (Build.VERSION.SDK_INT >= 21) {
                        // The result arrives through onActivityResult with request code 1.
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
                    mIvScreeVideo.setImageResource(R.mipmap.ge_video_start);
                    // quit is called before the upload, and mRecorder is cleared, so a second stop
                    // tap does not upload videoPath twice.
                    if (mRecorder != null) {
                        mRecorder.quit();
                        mRecorder = null;
                        Log.e("colin: ", "游戏开始，视屏录制结束");
                        Common.updateVideo(videoPath);
                    }
                }
                break;


            case R.id.tv_one:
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
            case R.id.send:
                // The input panel and the hint popup are mutually exclusive. Opening the input
                // dismisses the popup, and closing the input shows the popup again under
                // isTextView1.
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
                // Empty text just closes the input. Non-empty text is posted as a SendBarrage
                // event and then the field is cleared.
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
    private AlertDialog mDialog;
    private void showSuggestDialog() {
        // A new dialog is built on every call, and mDialog always points to the latest one, which
        // the click cases dismiss.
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


    private void showOnePayDialog() {
        // Built once and reused. The isShowing check prevents stacking the same dialog when start
        // is tapped repeatedly.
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
        if (!rechargeDialog.isShowing()) {
            rechargeDialog.show();
        }
    }
    /**
     * A single PlayGameSubscribe is reused for every command. mac_add is captured only on first
     * creation, so later changes to mac_add are not reflected. type, side and free flag are
     * overwritten on each call before posting.
     */
    public void playGame(int type, String side) {
        if (playGameSubscribe == null)
            playGameSubscribe = new PlayGameSubscribe(mac_add, type, side);
        else playGameSubscribe.setType(type);
        Log.e("wcm", "playGame: type:"+type+" side:"+side+" mac_add:"+mac_add);
        playGameSubscribe.setSide(side);
        playGameSubscribe.setFree_flag(demoState);
        EventBus.getDefault().post(playGameSubscribe);
    }

    /**
     * Shares the same event object as playGame. The marbles count is written through setMusicType,
     * and free_flag keeps whatever value playGame last set.
     */
    public void marblesPlayGame(int type, String side, int marblesNum) {
        if (playGameSubscribe == null)
            playGameSubscribe = new PlayGameSubscribe(mac_add, type, side, marblesNum);
        else playGameSubscribe.setType(type);

        playGameSubscribe.setSide(side);
        playGameSubscribe.setMusicType(marblesNum);
        EventBus.getDefault().post(playGameSubscribe);
    }
    private void stopVideos(){
        if (big_FFVideoView != null)
            big_FFVideoView.stopVideoHanlder();
    }
    @Override
    protected void onPause() {
        super.onPause();
        stopVideos();
        // pingtimer must already be set by this point. A cancelled Timer cannot be rescheduled, so
        // it has to be recreated before it is used again.
        pingtimer.cancel();
        pingtimer.purge();
        if ((mDanmakuView != null && mDanmakuView.isPrepared())) {
            mDanmakuView.pause();
        }
        EventBus.getDefault().post(new MusicType(1,classify));
        if (topPrizeDialog!=null&&topPrizeDialog.isShowing()){
            topPrizeDialog.Stop();
        }
        // The player is released and cleared so that no later call touches a released MediaPlayer.
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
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

    private void voiceHandler(boolean is_closeVoice) {

        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // The voice-call stream is forced to its maximum on every call, whichever branch runs.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), AudioManager.FLAG_PLAY_SOUND);
        if (is_closeVoice){
            // The current music volume is saved before muting, so unmuting can restore it later.
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            UserSaveDate.getSaveDate().setDate(MyConstants.CurrentVolume,""+currentVolume);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
        }else {
            String date = UserSaveDate.getSaveDate().getDate(MyConstants.CurrentVolume);
            if (date!=null&&date.trim().length()>0){
                Double currentVolume = Double.valueOf(date);
                // A saved volume of 0 would leave the sound silent after unmuting, so 7 is used
                // instead. If nothing has been saved, the volume is left unchanged.
                if (currentVolume==0){
                    currentVolume=7.0;
                }
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume.intValue(), AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }
}

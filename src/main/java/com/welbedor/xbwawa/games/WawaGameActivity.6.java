package com.welbedor.xbwawa.games;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import appUtil.BaseBarLayoutUtil;
import appUtil.PlayGameSubscribe;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.NetworkChangeReceiver;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.games.net_result.IconAdapter;
import com.welbedor.xbwawa.games.view.TopPrizeDialog;
import com.welbedor.xbwawa.games.view.WinnerDialog;
import com.welbedor.xbwawa.ui.main.bean.MonsterHunterBean;
import com.welbedor.xbwawa.ui.main.dialog.OnePayDialog;
import com.welbedor.xbwawa.ui.main.dialog.OpenShareDialog;
import com.welbedor.xbwawa.ui.main.dialog.RechargeDialog;
import com.welbedor.xbwawa.user.SaveDate;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.ToastUtil;
import java.util.Timer;
import java.util.TimerTask;
import master.flame.danmaku.controller.IDanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quasalio.BuyBallBean;
import quasalio.GetPlayerInfo;
import quasalio.UpdateRoomInfo;

public class WawaGameActivity extends MvpActivity<WawaGameView, WawaGamePresenter>
        implements View.OnClickListener, WawaGameView, View.OnTouchListener, BGASwipeBackHelper.Delegate, OnePayDialog.payClickLiserner, RechargeDialog.payClickLiserner {
    public MediaPlayer mediaPlayer;
    BaseBarLayoutUtil baseBarLayoutUtil;
    private TextView true_coins_TV;
    private NetworkChangeReceiver networkChangeReceiver;
    private boolean isLostNet;
    private int time = 0;
    private Handler timeHandler = new Handler();
    private RelativeLayout game_start_RL;

    private RelativeLayout initLayout;
    private LinearLayout ll_baojia;
    private TextView tv_BaojiaValue;
    private TextView tv_BaojiaMsg;
    private RecyclerView iconRecyclerView;
    private Bitmap winBitmap, screenBitmap;
    private TextView pum_tv;
    private Button startOrPutBall_btn;
    private Timer mePlayingTimer;

    private SimpleDraweeView player_icon;
    private TextView playerName;
    private RelativeLayout player_layput, game_start_operator_RL;

    private ImageView mIvBoom;
    private TextView mTvPutCoins;

    private boolean isFinshOrlogOut = true;
    private WinnerDialog winnerDialog;
    private TextView tv_buyboll;

    PopupWindow mPopupWindow, getmPopupWindow;
    OpenShareDialog openShareDialog;

    private ImageView videoMaskIV;

    private String mac_add;
    private int classify;
    private boolean canStartFlag = false;
    private boolean is_startNotPutBall = false;
    private boolean isPutCoinsed = true;//false 没投币 true 是投币了
    private boolean isPutCoinsFormStartBtn = false;//是否是从开始按钮投币的 不然就是取消投币 true 是开始按钮投币 false是取消投币
    TopPrizeDialog topPrizeDialog;
    private boolean isCloseVoice = false;
    private ImageView iv_voice;

    private IDanmakuView mDanmakuView;

    private View shizhua_IV;
    private int demoState = 0;

    private WebView webViewVideo1, webViewVideo2;
    private boolean isShowBigVideo = true;

    private String rdurl, rdurl2;

    Timer pingtimer;
    TimerTask pingtimerTask;
    private LinearLayout time_layout;
    TextView tv_score;

    private void showWinnerDialogHanlder(String content, int getMoneyNumber, int countDownNumber,
                                         String game_type, String game_class, String game_time) {

        // Both dialogs are created only once and reused. The first content string goes to the
        // constructor, and later content reaches the dialog only through showText.
        if (openShareDialog == null) {
            openShareDialog = new OpenShareDialog(this, R.style.dialog_bottom_to_center, "http://www.clawgame.example");
        }
        if (winnerDialog == null) {
            winnerDialog = new WinnerDialog(this, R.style.dialog, content);
        }

        winnerDialog.setOpenShareDialogIF(new WinnerDialog.OpenShareDialogIF() {
            @Override
            public void openShareDialog() {
                // The mask with the saved capture is shown only while the decor view is captured,
                // so the screenshot holds a still image where the video was. It is hidden again
                // right after the share dialog opens.
                videoMaskIV.setVisibility(View.VISIBLE);
                videoMaskIV.setImageURI(Uri.parse(UserSaveDate.getSaveDate().getDate(MyConstants.ScreenCapturePath)));
                winBitmap = ImageUtils.view2Bitmap(winnerDialog.findViewById(R.id.win_dialog_contain_RL));
                screenBitmap = getScreenBitmap(ImageUtils.view2Bitmap(getWindow().getDecorView()), winBitmap);
                openShareDialog.show();
                videoMaskIV.setVisibility(View.GONE);
                // Clearing the bitmap before setting it makes the share dialog drop any earlier
                // screenshot.
                openShareDialog.setScreenBitmap(null);
                openShareDialog.setScreenBitmap(screenBitmap);
                openShareDialog.setCurrent_time(System.currentTimeMillis() + "");
            }
        });

        winnerDialog.showText(content, getMoneyNumber, countDownNumber, game_type, game_class, game_time);

        // The mask stays visible while the winner dialog is up.
        videoMaskIV.setVisibility(View.VISIBLE);
    }


    private Bitmap getScreenBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        // The result matches the screenshot's size and config; the winner bitmap is drawn centered
        // on top of it.
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());
        Canvas canvas = new Canvas(resizeBmp);
        Matrix mm = new Matrix();
        canvas.drawBitmap(bitmap1, mm, null);
        // darken the screenshot with a translucent overlay, then center the winner view on it
        Bitmap b = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), Bitmap.Config.RGB_565);
        Paint paint = new Paint();
        // The overlay bitmap is new and never filled, so it is drawn at alpha 90 of 255 to darken
        // the screenshot below the dialog.
        paint.setAlpha(90);
        canvas.drawBitmap(b, 0, 0, paint);
        // The offsets centre the winner view, e.g. a 1080 wide screen and 600 wide view give x =
        // 540 - 300 = 240. A view larger than the screen gives a negative offset and is clipped.
        int x = (int) (bitmap1.getWidth() * 0.5 - bitmap2.getWidth() * 0.5);
        int y = (int) (bitmap1.getHeight() * 0.5 - bitmap2.getHeight() * 0.5);
        canvas.drawBitmap(bitmap2, x, y, null);
        return resizeBmp;
    }

    @Override
    protected void onResume() {
        super.onResume();
        after2SecondCountDown();
        pingtimer = new Timer();
        pingtimerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                pinghandler.sendMessage(msg);
            }
        };
        // Ping runs every 3000 ms after a 1000 ms delay; a new Timer is created on every resume,
        // so each resume starts another schedule.
        pingtimer.schedule(pingtimerTask, 1000, 3000);

        // Player info and the video stream load 300 ms after resume; the stream URL follows
        // isShowBigVideo, so a stale flag picks the other stream.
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
        // Media player is released first and recreated only for classify values up to 2 or exactly
        // 111, so other room types keep no player after resume.
        if (2 >= classify || 111 == classify) {
            initMediaPlayer();
            playMusic();
        }

        // A stored value of "1" means sound is off. Any other value, including an empty one, shows
        // the sound-on icon. The stored value must not be null, or equals throws.
        isCloseVoice = UserSaveDate.getSaveDate().getDate(MyConstants.isCloseVoice).equals("1")?true:false;
        if (isCloseVoice){
            iv_voice.setImageDrawable(getApplicationContext().getDrawable(R.drawable.button_shengyin_guan));
        }else {
            iv_voice.setImageDrawable(getApplicationContext().getDrawable(R.drawable.button_shengyin_kai));
        }

    }

    private boolean isAfter2Second = false;

    /**
     * Sets isAfter2Second once a single 1000 ms countdown finishes; despite the name the wait is
     * one second, and onBackPressed only finishes the activity after it.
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
        super.onBackPressed();
        // Before the countdown ends the back press only reaches the superclass handling. With the
        // network up, the activity finishes only when isFinshOrlogOut is true; with no network it
        // always finishes.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered with no check, so it must have been registered before this
        // runs.
        unregisterReceiver(networkChangeReceiver);
        Log.e("gamedev17 ", "onDestory");
        timeHandler.removeCallbacks(gameMoveRunnable);
        EventBus.getDefault().post(new MusicType(1, classify));
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
        // Code 7 is sent with this room's mac_add before the EventBus unregister; after the
        // unregister this activity gets no further events.
        EventBus.getDefault().post(new PlayGameSubscribe(mac_add, 7, ""));
        EventBus.getDefault().unregister(this);

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (getmPopupWindow != null && getmPopupWindow.isShowing()) {
            getmPopupWindow.dismiss();
        }
        timeHandler.removeCallbacks(timeRunable);
        if (webViewVideo1 != null) {
            webViewVideo1.removeAllViews();
            webViewVideo1.destroy();
        }
        if (webViewVideo2 != null) {
            webViewVideo2.removeAllViews();
            webViewVideo2.destroy();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRoo(UpdateRoomInfo updateRoomInfo) {
        Log.e("wcm", "playGame updateRoo " + updateRoomInfo.toString());
        try {
            String roomPlayer = updateRoomInfo.getUsersCount() + getString(R.string.ren) + "\n" + getString(R.string.in_room);
            pum_tv.setText(roomPlayer);
            pum_tv.setTextColor(getResources().getColor(android.R.color.white));
            Log.i("ypz", "headIms" + updateRoomInfo.getHeadImgs());
            IconAdapter iconAdapter = new IconAdapter(updateRoomInfo.getHeadImgs(), this);
            iconRecyclerView.setAdapter(iconAdapter);
            // The score panel appears only when the total is non-zero. It is never hidden here, so
            // a later zero total leaves the old values on screen.
            if ((updateRoomInfo.getAllBaojiaNum() != 0)) {
                // Shows as "current/total" with the slash and total in white, e.g. "3/10".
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPlayerInfo(GetPlayerInfo getPlayerInfo) {
        Log.e("wcm", "getPlayerInfo" + UserSaveDate.getSaveDate().getDate("userid"));
        getPresenter().getTrophies(mac_add);
        // Any user other than the local one sets the score label to the in-game text. An empty
        // user id then replaces it with the free text just below.
        if (!UserSaveDate.getSaveDate().getDate("userid").equals(getPlayerInfo.getuser_id())) {
            tv_score.setText(getResources().getString(R.string.gaming));
        }

        try {
            // A null or blank user id means the machine is free. Every classify resets to the
            // initial view, and only classify values other than 0, 1 and 111 also re-enable the
            // start area.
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

            if (getPlayerInfo.getuser_id().equals(UserSaveDate.getSaveDate().getDate("userid"))) {

                // The first confirmed play in demo state stores the per-machine trial key as "1",
                // so the trial hint stays hidden, then clears demoState.
                if (demoState == 1) {
                    String key = MyConstants.getShiWanKey(mac_add);
                    SaveDate.getSaveDate().setDate(key, "1");
                    shizhua_IV.setVisibility(View.GONE);
                    demoState = 0;
                }

                Log.i("ypzGame", "nextNet");
                // Switching to the playing layout happens only while the initial layout is
                // visible, so a repeat event for the same player does not restart the timer or
                // reset the time.
                if (initLayout.getVisibility() == View.VISIBLE) {
                    game_start_operator_RL.setVisibility(View.VISIBLE);
                    time_layout.setVisibility(View.VISIBLE);
                    initLayout.setVisibility(View.GONE);
                    time = getPlayerInfo.getTime();
                    timeHandler.post(timeRunable);
                    isLostNet = true;
                    // These classify values block leaving until the game ends and show a different
                    // navigation icon. The same list is repeated on the next line and must be kept
                    // in step with it.
                    if (3 == classify || 4 == classify || 7 == classify || 8 == classify || 9 == classify || 11 == classify) {
                        isFinshOrlogOut = false;
                    } else {
                        isFinshOrlogOut = true;
                    }//是否结束游戏或者注销
                    baseBarLayoutUtil.toolbarSetNavigationIcon(getResources().getDrawable(3 == classify || 4 == classify || 7 == classify || 8 == classify || 9 == classify || 11 == classify ? R.mipmap.off_plane_g : R.drawable.icon_white_back_h));
                }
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
                if (classify != 0 && classify != 1 && classify != 111) {
                    hiddeZhuawawaViewStatus();
                    showDanzhujiViewStatus();
                } else {
                    hiddenDanzhujiViewStatus();
                    showZhuaWawaViewStatus();
                }
            } else {
                Log.i("ypz", "run");
                // Another player holds the machine: the local play timer is cancelled, starting is
                // disabled and the start area is turned off.
                if (mePlayingTimer != null) {
                    mePlayingTimer.cancel();
                    mePlayingTimer = null;
                }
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
                game_start_RL.setEnabled(false);
            }
        } catch (Exception e) {
            Log.i("ypz", e.getMessage());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonsterHunterScore(MonsterHunterBean monsterHunterBean) {
        Log.e("wcm", "playGame getMonsterHunterScore" + monsterHunterBean.getScore() + "-----------");
        // The animation runs only for classify 13 when the event's animate flag is 1.
        if (13 == classify && 1 == monsterHunterBean.getAnimate()) {
            aa();
        }
        tv_score.setText(String.valueOf(monsterHunterBean.getScore()));
        Drawable drawable = (13 == classify || 16 == classify) ? getResources().getDrawable(R.mipmap.lotty_min_jinbi) : getResources().getDrawable(R.mipmap.score);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_score.setCompoundDrawables(drawable, null, null, null);
        tv_score.setCompoundDrawablePadding(5);
        Log.e("积分放大", monsterHunterBean.getNumberSize() + "---");
        // A numberSize of 1 enlarges the score by 10%. Any other value restores normal scale, so
        // the enlargement lasts only one event.
        if (monsterHunterBean.getNumberSize() == 1) {
            tv_score.setScaleX(1.1f);
            tv_score.setScaleY(1.1f);
        } else {
            tv_score.setScaleX(1.0f);
            tv_score.setScaleY(1.0f);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBuyBallResult(BuyBallBean buyBallBean) {
        Log.e("wcm", "playGame getUserinfoNet getBuyBallResult:::: msg:" + buyBallBean.getMsg() + " true_coins:" + buyBallBean.getTrue_coins() + " userCoins:" + buyBallBean.getUserCoins() + " putcoins:" + buyBallBean.getPutCoins());
        try {
            // Code 0 shows the server message as a toast. Code -1 opens the payment dialog. Other
            // codes show nothing, but the coins are still updated.
            if (buyBallBean.getCode() == 0) {
                ToastUtil.showToastnoBg(this, buyBallBean.getMsg() + ".");
            } else if (-1 == buyBallBean.getCode()) {
                showOnePayDialog();
            }
            mTvPutCoins.setText(buyBallBean.getPutCoins());

            // Only classify 10 and 13 react to the server message. The match is exact on the
            // message text, so any change in the server wording stops these branches from running.
            if (classify == 10 || classify == 13) {
                Log.e("wcm", "playGame getBuyBallResult:" + buyBallBean.toString());
                if (buyBallBean.getMsg().equals("投币成功")) {//投币成功才能设置包子
                    // After a successful put, a put that came from the start button leaves the
                    // button in drop-ball mode. Otherwise the start face shows. The origin flag is
                    // cleared either way.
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

                // At game end every state flag is reset, the buy button is enabled again and the
                // player panel is hidden.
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
            // The coin sound plays only when voice equals 1.
            if (1 == buyBallBean.getVoice()){
                Common.playMusic(R.raw.toubi,0,3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

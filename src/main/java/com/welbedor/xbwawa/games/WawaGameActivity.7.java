package com.welbedor.xbwawa.games;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import com.bumptech.glide.Glide;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.plattysoft.leonids.ParticleSystem;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.games.view.SettlementDialog;
import com.welbedor.xbwawa.games.view.TopPrizeDialog;
import com.welbedor.xbwawa.ui.main.bean.EnterRoombean;
import com.welbedor.xbwawa.ui.main.bean.GainWawaBean;
import com.welbedor.xbwawa.ui.main.bean.GameRoomBean;
import com.welbedor.xbwawa.ui.main.bean.MoveDownBean;
import com.welbedor.xbwawa.ui.main.bean.MyAppBean;
import com.welbedor.xbwawa.ui.main.bean.RepeatingpatternsBean;
import com.welbedor.xbwawa.ui.main.bean.ResetGameStateBean;
import com.welbedor.xbwawa.ui.main.bean.ResultCallBackExtraBean;
import com.welbedor.xbwawa.ui.main.bean.TopPrize;
import com.welbedor.xbwawa.ui.main.bean.WinPrizeBean;
import com.welbedor.xbwawa.ui.main.dialog.MaskJigSawDialog;
import com.welbedor.xbwawa.ui.main.dialog.MyappDialog;
import com.welbedor.xbwawa.ui.main.dialog.OnePayDialog;
import com.welbedor.xbwawa.ui.main.dialog.PrizeDisplayDialog;
import com.welbedor.xbwawa.ui.main.dialog.ProductDisplayDialog;
import com.welbedor.xbwawa.ui.main.dialog.RechargeDialog;
import com.welbedor.xbwawa.ui.main.dialog.WinPrize;
import com.welbedor.xbwawa.ui.main.dialog.WinProductDialog;
import com.welbedor.xbwawa.user.UserSaveDate;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WawaGameActivity extends MvpActivity<WawaGameView, WawaGamePresenter> implements View.OnClickListener, WawaGameView, View.OnTouchListener, BGASwipeBackHelper.Delegate, OnePayDialog.payClickLiserner, RechargeDialog.payClickLiserner {
    private int classify;
    private String mac_add;
    private Timer mePlayingTimer;
    private RelativeLayout player_layput;
    private int priceValue;
    private SettlementDialog settlementDialog;
    private Button startOrPutBall_btn;
    TopPrizeDialog topPrizeDialog;
    private TextView tv_buyboll;
    private int time = 0;
    private Handler timeHandler = new Handler();
    private boolean topPrizeFlag = true;
    private ImageView mIvMask;
    private TextView mTvPutCoins;
    private ImageView lianfa_IV;
    private int Room_state_0_otherplay_Flag = 542;
    private int Room_state_0_meplay_Flag = 517;
    private ImageView mIvStatusR;
    private TextView mTvStatusR;
    private RelativeLayout game_start_RL;
    private boolean isPutCoinsFormStartBtn;//是否可以投币
    private boolean isMePlaying = false;//是否自己在游戏
    private long game_finish_delay = 10000L;//其他人结束游戏后显示空闲中的时间
    private RepeatingpatternsBean repeatingpatternsBean = new RepeatingpatternsBean();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMoveDown(final MoveDownBean bean) {
        Log.e("wcm", "playGame getMoveDown " + bean.toString());
        // Cancels any pending tick before restarting from the new time, so repeated MoveDownBean
        // events never leave two countdowns running on timeHandler.
        timeHandler.removeCallbacks(timeRunable);
        time = bean.getTime();
        timeHandler.post(timeRunable);
        // A new move-down means a round is under way again, so an open settlement dialog from the
        // previous round is closed.
        if (settlementDialog != null && settlementDialog.isShowing()) {
            settlementDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topPrize(TopPrize prize) {//增加分数
        Log.e("topPrize:--", topPrizeFlag + "---------" + prize.getEnd());
        // The score dialog opens or grows only while topPrizeFlag is set and end is 0; an end of 1
        // closes it; any other end value changes nothing.
        if (topPrizeFlag && prize.getEnd() == 0) {
            if (topPrizeDialog != null) {
                //显示弹框
                if (topPrizeDialog.isShowing()) {//已经显示
                    topPrizeDialog.addScore(prize.getScore());
                    Log.e("topPrize: ", "\u5df2\u7ecf\u663e\u793a\u76f4\u63a5\u52a0\u5206");
                } else {//重新显示
                    Log.e("topPrize: ", "\u4e0d\u663e\u793a\uff0c\u91cd\u65b0\u663e\u793a");
                    // Start(classify) runs before show() and addScore, so a dialog that was
                    // dismissed earlier restarts in the current room class before the new score is
                    // added.
                    topPrizeDialog.Start(classify);
                    topPrizeDialog.show();
                    topPrizeDialog.addScore(prize.getScore());
                }
            } else {//没有弹框，新建，
                Log.e("topPrize: ", "\u6ca1\u6709\u5f39\u6846\uff0cnew\u4e00\u4e2a");
                // A newly built dialog gets the score through its constructor, so addScore is not
                // called on this path and the score is not counted twice.
                topPrizeDialog = new TopPrizeDialog(WawaGameActivity.this, R.style.dialog2, prize.getScore(), classify);
                topPrizeDialog.show();
            }
        } else if (1 == prize.getEnd()) {
            Log.e("topPrize: ", "\u5173\u95ed\u5f39\u6846");
            if (topPrizeDialog != null && topPrizeDialog.isShowing()) {
                // The particles are cleaned up and Stop() runs before dismiss(), so the effect
                // does not keep running behind the closed dialog.
                topPrizeDialog.cleanParticleSystem();
                topPrizeDialog.Stop();
                topPrizeDialog.dismiss();
            }
        }

        Log.e("\u5927\u5956\u6548\u679c", prize.getScore() + "-------");
        // The key listener is set again on every event, including events that changed nothing, so
        // whichever dialog instance exists ends up with it.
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
        Log.e("ceshia2 ", "" + repeatingpatternsBean.getMode());
        // The last bean received is kept, so the field always holds the mode shown by lianfa_IV.
        this.repeatingpatternsBean = repeatingpatternsBean;

        // Mode 0 shows the repeating icon; every other mode shows the repeating_n icon.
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
        Log.e("ceshiaenterroom", "--------------2");
        // Every enter-room event calls playGame with action 6 and the current classify as a
        // string.
        playGame(6,String.valueOf(classify));
    }

    /**
     * 游戏房间提示
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GameRoom(GameRoomBean bean) {
        Log.e("wcm", "\u5904\u7406GameRoom msg:" + bean.getTips_msg());
        // Both game views are hidden and the initial view is shown before the dialog opens, so the
        // dialog sits over the reset layout.
        hiddeZhuawawaViewStatus();
        hiddenDanzhujiViewStatus();
        showInitViewStatus();
        DefaultDialog defaultDialog = new DefaultDialog(WawaGameActivity.this, R.style.dialog, "1", bean.getTips_msg(), getResources().getString(R.string.cancel), getResources().getString(R.string.gothishome), bean);
        defaultDialog.show();
    }

    private GainWawaDialog gainWawaDialog; //获取公仔信息

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gainWawa(GainWawaBean bean) {
        gainWawaDialog = new GainWawaDialog(WawaGameActivity.this, R.style.dialog, bean.getTitle(), bean.getMsg(), bean.getImg());
        gainWawaDialog.show();
    }

    MaskJigSawDialog maskJigSawDialog;
    WinPrize prizeDialog;
    TextView tv_score;
    private boolean isPutCoinsed = true;
    private boolean is_startNotPutBall = false;
    WinProductDialog winProductDialog;
    private WinPrizeBean mWinPrizeBeans;
    private int maskTrue = 0;
    private int showone = 0;
    private String img;

    /**
     * 游戏弹框控制
     *
     * @param resultCallBackExtraBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reSultCallbackExtra(ResultCallBackExtraBean resultCallBackExtraBean) {
        Log.e("wcm", "playGame reSultCallbackExtra: " + resultCallBackExtraBean.getPrize());

        // Results for any other mac address are dropped. mac_add must be set before this event
        // arrives, or the equals call throws.
        if (!mac_add.equals(resultCallBackExtraBean.getMac_addr())) {
            return;
        }else {
            maskTrue = 1;
        }

        switch (resultCallBackExtraBean.getMode()) {
            case 104://面具
                // A mask result with a total of 0 pieces is ignored and no mask overlay is shown.
                if (resultCallBackExtraBean.getPt_num_total()==0){
                    return;
                }
                maskTrue = 1;
                mIvMask.setVisibility(View.VISIBLE);
                // Owned counts 0 to 4 pick a four-piece GIF when the total is 4 and the general
                // GIF otherwise; counts 5 to 9 always use the general GIF. Any other count leaves
                // the previous image in place, although the overlay is still made visible.
                switch (resultCallBackExtraBean.getPt_num_own()) {
                    case 0:
                        Glide.with(this).load(4==resultCallBackExtraBean.getPt_num_total()?R.mipmap.mask_4_zero_bg:R.mipmap.mask_zero_bg).asGif().into(mIvMask);
                        break;
                    case 1:
                        Glide.with(this).load(4==resultCallBackExtraBean.getPt_num_total()?R.mipmap.mask_4_one_bg:R.mipmap.mask_one_bg).asGif().into(mIvMask);
                        break;
                    case 2:
                        Glide.with(this).load(4==resultCallBackExtraBean.getPt_num_total()?R.mipmap.mask_4_two_bg:R.mipmap.mask_two_bg).asGif().into(mIvMask);
                        break;
                    case 3:
                        Glide.with(this).load(4==resultCallBackExtraBean.getPt_num_total()?R.mipmap.mask_4_three_bg:R.mipmap.mask_three_bg).asGif().into(mIvMask);
                        break;
                    case 4:
                        Glide.with(this).load(4==resultCallBackExtraBean.getPt_num_total()?R.mipmap.mask_4_four_bg:R.mipmap.mask_four_bg).asGif().into(mIvMask);
                        break;
                    case 5:
                        Glide.with(this).load(R.mipmap.mask_five_bg).asGif().into(mIvMask);
                        break;
                    case 6:
                        Glide.with(this).load(R.mipmap.mask_six_bg).asGif().into(mIvMask);
                        break;
                    case 7:
                        Glide.with(this).load(R.mipmap.mask_seven_bg).asGif().into(mIvMask);
                        break;
                    case 8:
                        Glide.with(this).load(R.mipmap.mask_eight_bg).asGif().into(mIvMask);
                        break;
                    case 9:
                        Glide.with(this).load(R.mipmap.mask_nine_bg).asGif().into(mIvMask);
                        break;
                }

                // The jigsaw dialog is built once with img and the total, and later events only
                // update the owned count. A total that changes later is not applied to the
                // existing dialog.
                if (maskJigSawDialog == null) {
                    maskJigSawDialog = new MaskJigSawDialog(this, R.style.dialog, img,resultCallBackExtraBean.getPt_num_total(), resultCallBackExtraBean.getPt_num_own());
                } else {
                    maskJigSawDialog.setMask(resultCallBackExtraBean.getPt_num_own());
                }
                maskJigSawDialog.show();
                break;
            case 105://实物
                if (prizeDialog == null) {
                    // mWinPrizeBeans is only set by getWinPrizenImageList, so that event must come
                    // first, or this line throws when the dialog is first created.
                    prizeDialog = new WinPrize(this, R.style.dialog, resultCallBackExtraBean.getPrize(), mWinPrizeBeans.getData());
                } else {
                    prizeDialog.showPrize(resultCallBackExtraBean.getPrize());
                }
                prizeDialog.show();
                break;
            case 106://虚拟产品
                if (winProductDialog == null) {
                    // The same ordering rule applies here: mWinPrizeBeans must already be set
                    // before the first virtual-product result arrives.
                    winProductDialog = new WinProductDialog(this, R.style.dialog, mWinPrizeBeans.getData(),
                            resultCallBackExtraBean.getLuckyPrize(), mac_add, resultCallBackExtraBean.getShare_url());
                } else {
                    winProductDialog.showPrize(resultCallBackExtraBean.getLuckyPrize(), resultCallBackExtraBean.getShare_url());
                }
                winProductDialog.show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWinPrizenImageList(WinPrizeBean winPrizeBeans) {
        // Lists with fewer than 2 entries are ignored completely and do not replace the stored
        // beans.
        if (winPrizeBeans != null && 2 <= winPrizeBeans.getData().size()) {
            maskTrue = 1;
            mWinPrizeBeans = winPrizeBeans;
            // showone stops the prize preview from appearing more than once per activity, even
            // when later lists arrive.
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

    private MyappDialog myappDialog;

    /**
     * 游戏失败_得币
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAppDialog(MyAppBean ads) {
        Log.e("\u5f97\u5e01\u5f39\u6846game", ads.getMsg());
        //参数 弹框内容,取消，完成

        UserSaveDate.getSaveDate().setDate("adtime", ads.getAd_times() + "");

        // The dialog is created only once, so the message from later events is not shown; the
        // first message stays.
        if(myappDialog == null)
            myappDialog = new MyappDialog(this, R.style.dialog, ads.getMsg(), this.getResources().getString(R.string.cancel), this.getResources().getString(R.string.complete));
        myappDialog.show();
    }

    private ParticleSystem particleSystem;

    private void aa() {//金币下落动画
        // The system holds up to 1000 particles, each living 3000 ms. oneShot emits 50 of them
        // from the tv_status view.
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
        Log.e("wcm", "playGame getReSetGameState "+reSetGameStatemessage.getPut_coins_btn()+"---------- Room_state()"+reSetGameStatemessage.getRoom_state());
        switch (reSetGameStatemessage.getRoom_state()) {
            case 0://此状态表示房间空闲可以游戏：自己结束游戏，其他人结束游戏，系统超时，系统结束游戏
                // When the player's own game ends, the idle-state message is posted with no delay.
                // The message goes through the handler because TimerTask runs on the timer thread,
                // not the UI thread.
                if (isMePlaying) {// 自己游戏结束后立刻恢复到空闲状态
                    if (mePlayingTimer != null) {
                        mePlayingTimer.cancel();
                        mePlayingTimer = null;
                    }
                    mePlayingTimer = new Timer();
                    mePlayingTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(Room_state_0_meplay_Flag);
                        }
                    }
                            , 0);
                } else {//其他人结束游戏后显示空闲中
                    if (mePlayingTimer != null) {
                        mePlayingTimer.cancel();
                        mePlayingTimer = null;
                    }
                    if (mePlayingTimer != null) {
                        mePlayingTimer.cancel();
                        mePlayingTimer = null;
                    }
                    // When this user is the only one in the room, the idle state is restored at
                    // once. Otherwise it waits game_finish_delay, which is 10000 ms, so others
                    // still see the finished game for 10 seconds.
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

                // isMePlaying is cleared only after the timer branch has read it, so the branch
                // still sees who was playing.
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
                // User info is fetched 30 ms after the idle state is applied, outside the current
                // event dispatch.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                getPresenter().getUserinfo();
                            }
                        }, 30);
                break;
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
            case 1://此状态表示房间不可游戏,对应 的是游戏中
                // Cancelling here stops a pending idle message from an earlier round from
                // resetting the screen while a game is running.
                if (mePlayingTimer != null) {
                    mePlayingTimer.cancel();
                    mePlayingTimer = null;
                }
                // Only spectators lose the start area; the current player keeps it enabled.
                if(!isMePlaying) {
                    game_start_RL.setEnabled(false);
                }
                mIvStatusR.setImageResource(R.drawable.shape_status_redround);//修改状态
                mTvStatusR.setText(getResources().getString(R.string.gaming));
                tv_score.setText(getResources().getString(R.string.gaming));

                // The price label is filled in only when it is empty, so text that is already set
                // is kept.
                if (mTvPutCoins.getText() == null || mTvPutCoins.getText().toString().isEmpty()) {
                    mTvPutCoins.setText(priceValue+"\u5e01");
                }

                Log.e("wcm", "playGame getReSetGameState \u6e38\u620f\u4e2d");
                // The button turns into put-ball mode only when the coins came from the start
                // button. In that case buying balls is disabled.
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
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_game_status);
        // A repeat count of -1 loops the animation without end. The end listener also restarts it,
        // in case it stops anyway.
        animation.setRepeatCount(-1);
        view.startAnimation(animation);

        final View finalView = view;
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

}

package com.welbedor.xbwawa.games;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.AppExitGameUi;
import appUtil.BaseBarLayoutUtil;
import appUtil.StartGame;
import appUtil.UpdateSucessful;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.games.net_result.GetVideoProofBean;
import com.welbedor.xbwawa.games.view.LoseDialog;
import com.welbedor.xbwawa.games.view.SettlementDialog;
import com.welbedor.xbwawa.ui.main.adapter.DanMakuListAdapter;
import com.welbedor.xbwawa.ui.main.bean.ChangeMacGiftBean;
import com.welbedor.xbwawa.ui.main.bean.DanMaKuListBean;
import com.welbedor.xbwawa.ui.main.bean.OnePayBean;
import com.welbedor.xbwawa.ui.main.dialog.OnePayDialog;
import com.welbedor.xbwawa.ui.main.dialog.RechargeDialog;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.MySeekBar;
import com.welbedor.xbwawa.util.SPUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import quasalio.EnterroomResult;
import quasalio.OtherSuccess;
import quasalio.RoomBarrage;

public class WawaGameActivity extends MvpActivity<WawaGameView, WawaGamePresenter> implements View.OnClickListener, WawaGameView, View.OnTouchListener, BGASwipeBackHelper.Delegate, OnePayDialog.payClickLiserner, RechargeDialog.payClickLiserner {
    private TextView mTvOther_getDoll;
    BaseBarLayoutUtil baseBarLayoutUtil;
    // 当前游戏分类
    private int classify;
    // 等待开始初始化
    private RelativeLayout initLayout;
    // 游戏开始操作界面
    private RelativeLayout game_start_operator_RL;

    // 弹幕控制
    private IDanmakuView mDanmakuView;
    private BaseDanmakuParser mParser;
    private DanmakuContext mContext;
    DanMakuListAdapter makuListAdapter;
    RecyclerView mDanmakuRecycler;
    private int BITMAP_WIDTH = 63,
                BITMAP_HEIGHT = 63;
    MySeekBar sb_seekbar;
    TextView tv_seekbar;
    private LoseDialog loseDialog;
    private TextView my_wawabi_TV, true_coins_TV, mytrue_coins_TV_initstatus, tv_getScore;
    private SettlementDialog settlementDialog;
    private boolean isFinshOrlogOut = true;
    private LinearLayout time_layout;
    private int time = 0;
    private Handler timeHandler = new Handler();
    private boolean isEnterRoomed = false;
    private int isFlag = 0;
    private String rdurl;
    private String rdurl2;
    private MediaProjectionManager mMediaProjectionManager;

    private String mac_add;

    private String videoPath = "", imagePath = "";
    String videoName = "";
    // 截图集合
    private List<String> imagePathList = new ArrayList<>();

    public void showBarrage(final String name, String content, String text, String userId, String type, String headimg) {

        // 进出房间的消息不加入弹幕列表
        if (content.contains("进来了") || content.contains("离开了房间")) {

        } else {
            DanMaKuListBean danMaKuListBean = new DanMaKuListBean();
            danMaKuListBean.setName(name);
            danMaKuListBean.setUserId(userId);
            danMaKuListBean.setUserImg(headimg);
            danMaKuListBean.setContent(content);
            makuListAdapter.addData(danMaKuListBean);
            // Scrolls to the newest entry after every append so the list stays pinned to the
            // bottom.
            mDanmakuRecycler.scrollToPosition(makuListAdapter.getItemCount() - 1);
            // Type "1" messages are also shown in tv_getScore for 10 seconds. A later message of
            // the same type replaces the text, but the earlier delayed clear still runs at its own
            // time.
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
        if (danmaku != null && mDanmakuView != null) {
            //随机生成弹幕
            Random random = new Random();


            text = text == null
                    ? "疯狂吧杀了个程序员祭天了"
                    : text;


            danmaku.padding = 10;
            danmaku.priority = 0;
            danmaku.isLive = false;
            // Text size follows screen density: at density 3.0 it is 25 × 2.4 = 60.
            danmaku.textSize = 25 * (mParser.getDisplayer().getDensity() - 0.6f);
            // Scheduled 100 ms past the view's current time so the item is queued just ahead of
            // playback rather than at a time already passed.
            danmaku.setTime(mDanmakuView.getCurrentTime() + 100);

            // nextInt(7) gives 0–6, one per case below. Only the icons differ in the end, because
            // the colors set here are overwritten after the switch.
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
            // These assignments run after the switch, so every danmaku ends up white with a green
            // shadow whichever case was picked.
            danmaku.textShadowColor = Color.GREEN;
            danmaku.textColor = Color.WHITE;
            mDanmakuView.addDanmaku(danmaku);
        }
    }

    /**
     * Scales the drawable to w × h pixels. The ratios come from its intrinsic size, so a drawable
     * with no intrinsic size (−1) cannot be scaled this way.
     */
    private Drawable zoomDrawable(Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable); // drawable 转换成 bitmap
        Matrix matrix = new Matrix();   // 创建操作图片用的 Matrix 对象
        float scaleWidth = ((float) w / width);   // 计算缩放比例
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);    // 设置缩放比例
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);   // 建立新的 bitmap ，其内容是对原 bitmap 的缩放后的图
        return new BitmapDrawable(null, newbmp);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // Uses ARGB_8888 when the drawable has any transparency, and the smaller RGB_565 only when
        // it is fully opaque.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        // The bounds are reset to the intrinsic size before drawing, which changes the drawable's
        // bounds for any caller that shares it.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

	@Override
    public void onGetVideoproofSuccess(GetVideoProofBean getVideoProofBean) {
        Log.e("colin", getVideoProofBean.getData().getUploadAddress() + "成功");
        Log.e("colin", getVideoProofBean.getData().getAuth().getAccessKeyId() + "-------" +
                getVideoProofBean.getData().getAuth().getExpiration());
        try {
            // A failure saving the image is logged and skipped, so the upload below still goes
            // ahead without adding a path to imagePathList.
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

    @Override
    public void onGetPayUrl(OnePayBean onePayBean) {
        // Opens the returned payment URL with whatever app handles ACTION_VIEW for it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(onePayBean.getUrl());
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onGetTrueAndWawaConis(String true_coinss, String coinss) {
        String true_coins = UserSaveDate.getSaveDate().getDate(MyConstants.true_coins);
        String coins = UserSaveDate.getSaveDate().getDate(MyConstants.coins);
        mytrue_coins_TV_initstatus.setText("  " + true_coinss + getResources().getString(R.string.bi));
        // The coins count minus true_coins is shown as a separate balance. Long.valueOf throws
        // NumberFormatException on null or non-numeric input.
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

    @Override
    public void getChangemacGiftSuccess(ChangeMacGiftBean changeMacGiftBean) {
        showCollectProgress(changeMacGiftBean.getSuccess(), changeMacGiftBean.getGiftNum());
    }

    // 退出游戏界面：当前在前台时关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appExitGameUi(AppExitGameUi appExitGameUi) {
        // Only finishes when this activity is in front; otherwise the event is ignored.
        if (ActivityUtils.getTopActivity() instanceof WawaGameActivity) {
            finish();
        }
    }

    // 开始游戏，切换到游戏操作界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startGame(StartGame startGame) {
        Log.e("wcm", "*****playGame startGame:" + startGame.toString());
        // Categories 3, 4, 7, 8, 9 and 11 get a different navigation icon from all the others.
        baseBarLayoutUtil.toolbarSetNavigationIcon(getResources().getDrawable(((3 == classify) || (4 == classify) || (7 == classify) || (8 == classify) || (9 == classify) || (11 == classify)) ? R.mipmap.off_plane_g : R.drawable.icon_white_back_h));
        // Set to false for categories 0, 1, 111, 10 and 13, which are the ones given their own
        // operation views below, and true for every other category.
        isFinshOrlogOut = (0 != classify) && (1 != classify) && (111 != classify) && (10 != classify) && (13 != classify);
        // Stops the app bar from being dragged while a game is running.
        setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        });
        initLayout.setVisibility(View.GONE);
        game_start_operator_RL.setVisibility(View.VISIBLE);
        time_layout.setVisibility(View.VISIBLE);
        // The lose dialog is closed only while this activity is on top. The reference is cleared
        // so a later start does not dismiss it twice.
        if (ActivityUtils.getTopActivity() instanceof WawaGameActivity && loseDialog != null) {
            loseDialog.dismiss();
            loseDialog = null;
        }
        // Removes any pending tick before resetting time, so two countdown loops never run at
        // once.
        timeHandler.removeCallbacks(timeRunable);
        time = startGame.getTime();
        timeHandler.post(timeRunable);
        // Screen recording is requested only when the "screenshot" preference is the string
        // "true". The API level check is needed because MediaProjection exists only from Lollipop
        // on. Request code 1 identifies the result.
        if ("true".equals(SPUtils.get("screenshot", "")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 需要定制化权限的，申请权限开始录制。
            startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), 1);

        }
        if (settlementDialog != null && settlementDialog.isShowing()) {
            settlementDialog.dismiss();
        }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserDate(UpdateSucessful updateSucessful) {
        Log.e("wcm", "playGame getReSetGameState " + updateSucessful.toString());

        if (null == mytrue_coins_TV_initstatus) {
            mytrue_coins_TV_initstatus = (TextView) findViewById(R.id.mytrue_coins_TV_initstatus);
        }
        mytrue_coins_TV_initstatus.setText("  " + UserSaveDate.getSaveDate().getDate("true_coins") + getResources().getString(R.string.bi));
        // Reads both counts from the saved user data instead of event fields. The same parsing
        // rule applies: a missing value throws.
        long cha = Long.valueOf(UserSaveDate.getSaveDate().getDate("coins")) - Long.valueOf(UserSaveDate.getSaveDate().getDate("true_coins"));
        // This view may not be bound yet when the event arrives, so it is checked for null;
        // mytrue_coins_TV_initstatus is looked up on demand instead.
        if (null != my_wawabi_TV)
            my_wawabi_TV.setText("  " + cha + "币");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBarrage(RoomBarrage barrage) {
        Log.e("colin弹幕", barrage.getUserInfo().getName() + "-------------" +
                barrage.getBarrage() + "----------------" + barrage.getUserInfo().getUserid() + barrage.getPosition());
        try {
            // Any exception while building the danmaku is caught here so a malformed barrage
            // message cannot break event delivery.
            showBarrage(barrage.getUserInfo().getName(), barrage.getBarrage(), barrage.getUserInfo().getName() + ":" + barrage.getBarrage(), barrage.getUserInfo().getUserid(), barrage.getPosition(), barrage.getUserInfo().getHeadimg());
        } catch (Exception e) {
            Log.i("ypz", e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDanmakuList(List<DanMaKuListBean> danMaKuListBeanList) {
        // Only the first list delivered is appended; isFlag is set to 1 afterwards whatever it
        // was, so later lists are ignored for the life of this activity.
        if (isFlag == 0) {
            makuListAdapter.addData(danMaKuListBeanList);
            mDanmakuRecycler.scrollToPosition(makuListAdapter.getItemCount() - 1);
        }
        isFlag = 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReturnConis(String conis) {
        Log.d("wcm", conis + "------------");
        hiddeZhuawawaViewStatus();
        hiddenDanzhujiViewStatus();
        showInitViewStatus();
        DefaultDialog defaultDialog = new DefaultDialog(this, R.style.dialog, "0",
                conis, getResources().getString(R.string.cancel), getResources().getString(R.string.level));
        defaultDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherSuccess(OtherSuccess otherSuccess) {
        // Shows another player's win only for events with this room's mac address, and hides it
        // again after 2 seconds. mac_add must be set before this event arrives.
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
        // Marks the room as joined before any progress is shown.
        isEnterRoomed = true;
        showCollectProgress(enterroomResult.getSuccess(), enterroomResult.getGiftNum());
        Log.e("wcm", " EnterroomResult rdurl:" + enterroomResult.getRd_url1() + " old rdurl:" + rdurl + " rdurl2:" + enterroomResult.getRd_url2() + " old rdurl2:" + rdurl2);
        // The stream URLs are replaced only when the server flags an update; otherwise the
        // previous ones stay in use.
        if (enterroomResult.isUpdateVideoFlag()) {
            rdurl = enterroomResult.getRd_url1();
            rdurl2 = enterroomResult.getRd_url2();
            Log.e("wcm", " current rdurl:" + rdurl + " current rdurl2:" + rdurl2);
        }
    }

    /**
     * curCoin is the collected count and targetCoin the goal. It updates both the label and the
     * animated bar.
     */
    private void showCollectProgress(int curCoin, int targetCoin) {
        // Shows the completed state only when both counts are non-zero and the current count has
        // reached the target. A 0/0 pair falls through to the plain "cur/target" text.
        if (curCoin != 0 && targetCoin != 0 && curCoin >= targetCoin) {
            tv_seekbar.setText(getResources().getString(R.string.complete));
            showCollect(getResources().getString(R.string.gongxitishi1) + curCoin + getResources().getString(R.string.gongxitishi2));
        } else {
            tv_seekbar.setText(curCoin + "/" + targetCoin);
        }
        // Both the max and the animated end value are scaled by 1000, so the bar gets 1000 steps
        // per unit and fills smoothly over the one-second animation. For example, 3 of 5 animates
        // progress from 0 to 3000 on a max of 5000.
        sb_seekbar.setMax(targetCoin *1000);
        // The animation always starts from 0, so each call refills the bar from empty rather than
        // from its previous position.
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

}

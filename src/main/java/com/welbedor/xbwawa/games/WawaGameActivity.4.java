package com.welbedor.xbwawa.games;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import appUtil.KeyBoardUtils;
import appUtil.SendBarrage;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.kongqw.rockerlibrary.view.RockerView;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ffmpegplayer.FFVideoView;
import com.welbedor.xbwawa.games.adapter.DanMakuAdapter;
import com.welbedor.xbwawa.ui.main.dialog.OnePayDialog;
import com.welbedor.xbwawa.ui.main.dialog.RechargeDialog;
import com.welbedor.xbwawa.user.SaveDate;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WawaGameActivity extends MvpActivity<WawaGameView, WawaGamePresenter> implements View.OnClickListener, WawaGameView, View.OnTouchListener, BGASwipeBackHelper.Delegate, OnePayDialog.payClickLiserner, RechargeDialog.payClickLiserner {
    /**
     * 娃娃游戏页
     */

    private int demoState;//新手教学
    private int turntable;//转盘
    private List<Fragment> fragmentList = new ArrayList<>();
    private int classify;
    private String mac_add;
    private Button startOrPutBall_btn;
    private TextView tv_buyboll, mTvPutCoins;
    private Button faqiu_status1_btn;
    private boolean isShowBigVideo = true;

    private TextView tv_buyboll_price, true_coins_TV;
    private RelativeLayout ll_buyball_price;

    private Button moveF;
    private Button moveB;
    private Button moveL;
    private Button moveR;

    private RelativeLayout game_start_operator_RL;
    private RelativeLayout initLayout;
    private int GameMoveType;
    private boolean changeVideo;

    private RecyclerView mdanMakuRecyclerview;
    private EditText barrage_et;
    private String rdurl;
    private String rdurl2;
    private boolean is_rotating = false;//转盘是否还在转
    private View shizhua_IV;//试抓按钮
    private View bottom_RL;//底部控制区域RL
    TextView istextView, isTextView1;
    PopupWindow getmPopupWindow;
    private LinearLayout sendDanmu;
    private BGASwipeBackHelper mSwipeBackHelper;
    private TabLayout mTabLayout;
    private RockerView mRockerView;
    private ImageView mIvDetails;
    private ImageView lianfa_IV;
    private ImageView xuanzhuan_IV;
    AppBarLayout appBarLayout;
    private FFVideoView big_FFVideoView;
    private ArcProgress donut_progress;
    KeyBoardUtils keyBoardUtils = new KeyBoardUtils();


    /**
     * 游戏开始前的视图处理
     */
    private void showInitViewStatus() {
        game_start_operator_RL.setVisibility(View.GONE);
        initLayout.setVisibility(View.VISIBLE);
        // Branches test classify as raw ints: 0, 1 and 111 take the claw layout, and 10 and 13
        // take the ball-launcher layout below. A value in neither group leaves only the two layout
        // toggles above applied.
        if (classify == 0 || 1 == classify || classify == 111) {  //儿童抓娃娃机//试抓
            if (demoState == 1) {
                String s1 = MyConstants.getShiWanKey(mac_add);
                // The trial button shows unless the per-machine key from getShiWanKey(mac_add)
                // holds exactly "1". A missing entry or any other value keeps the button visible,
                // so a trial is only treated as used once "1" has been stored for this machine.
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
            int dp;
            // The threshold compares raw pixels from getScreenHeight, while the heights chosen are
            // in dp. For example, a 2400 px tall screen gets 170 dp and a 1920 px screen gets 130
            // dp, converted to pixels with the current display density.
            if (ScreenUtils.getScreenHeight() > 2200) dp = 170;
            else dp = 130;
            // The cast requires bottom_RL's parent to be a ConstraintLayout. Under any other
            // parent this throws ClassCastException.
            ConstraintLayout.LayoutParams relParams = (ConstraintLayout.LayoutParams) bottom_RL.getLayoutParams();
            relParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    dp, getResources().getDisplayMetrics());
            bottom_RL.setLayoutParams(relParams);
            bottom_RL.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10, getResources().getDisplayMetrics()));

        }
        // These checks are not an else of the claw branch, so a classify value matching both
        // groups would run both. The shown values are disjoint, so only one branch applies.
        if (10 == classify || 13 == classify) {
            // This runs first to clear the claw controls and stop the turntable animation. The
            // launcher widgets are then made visible on top of that state.
            hiddeZhuawawaViewStatus();
            ll_buyball_price.setVisibility(View.VISIBLE);
            true_coins_TV.setVisibility(View.VISIBLE);
            faqiu_status1_btn.setVisibility(View.VISIBLE);
            lianfa_IV.setVisibility(View.VISIBLE);
            donut_progress.setVisibility(View.VISIBLE);
        }
    }

    private void hiddenDanzhujiViewStatus() {
        // INVISIBLE rather than GONE keeps these two views' space in the layout, so neighbouring
        // views do not shift when the launcher UI is hidden.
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

        // The flag is reset together with clearAnimation so the state never claims the turntable
        // is rotating once its view is gone.
        is_rotating = false;
        xuanzhuan_IV.clearAnimation();
        xuanzhuan_IV.setVisibility(View.GONE);
        mRockerView.setVisibility(View.GONE);

        moveF.setVisibility(View.GONE);
        moveB.setVisibility(View.GONE);
        moveL.setVisibility(View.GONE);
        moveR.setVisibility(View.GONE);
        // INVISIBLE keeps the start button's slot reserved, so switching back to the playing
        // layout does not reflow the bottom bar.
        startOrPutBall_btn.setVisibility(View.INVISIBLE);

    }

    /**
     * 抓娃娃开始后
     */
    private void showZhuaWawaViewStatus() {
        // The turntable control appears only when turntable equals exactly 1. Every other value
        // hides it.
        if (turntable == 1) {
            xuanzhuan_IV.setVisibility(View.VISIBLE);
        } else {
            xuanzhuan_IV.setVisibility(View.GONE);
        }
        initLayout.setVisibility(View.GONE);
        game_start_operator_RL.setVisibility(View.VISIBLE);
        tv_buyboll_price.setVisibility(View.INVISIBLE);
        true_coins_TV.setVisibility(View.INVISIBLE);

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
        // mTvPutCoins is null-checked here but used unguarded in hiddenDanzhujiViewStatus and
        // showDanzhujiViewStatus, so those paths still require it to be bound.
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

    private void setTabStyle(int currentIndex) {
        Log.e("wcm", "setTabStyle currentIndex:" + currentIndex);
        // Iteration is bounded by fragmentList's size, not the tab count. Indices with no tab are
        // skipped by the null check, and tabs beyond the list size are left untouched.
        for (int i = 0; i < fragmentList.size(); i++) {//遍历tab数量
            TabLayout.Tab tab = mTabLayout.getTabAt(i);//拿到当前tab
            if (tab == null) continue;
            View customView = tab.getCustomView();
            if (customView == null) {
                // A new custom view is inflated only for tabs that have none yet. Later calls
                // reuse the existing view and only update its text and icon.
                customView = LayoutInflater.from(this).inflate(R.layout.customtablayout, null);
            }
            TextView customTextView = customView.findViewById(R.id.customTV);
            ImageView customIV = customView.findViewById(R.id.customIV);
            Date date = new Date();
            // Only the first three indices get a label. A fourth fragment's tab would keep
            // whatever text its layout supplies.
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

            if (currentIndex == i) {
                customIV.setImageResource(R.drawable.button_fangjian_xuanzhong);
            } else {
                customIV.setImageResource(R.drawable.buttonfangjianweixuanzhong);
            }

            tab.setCustomView(customView);
        }
    }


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
        // Matching on toString() relies on the enum constant names. Renaming a constant silently
        // skips its case and leaves GameMoveType unchanged.
        switch (direction.toString()) {
            case "DIRECTION_CENTER":
                // 点击中心
                break;
            case "DIRECTION_UP":
                // 向上摇动
                Log.e("colin", "摇动方向 : 上");
                // Straight directions map to 0 through 3 and diagonals map to 101 through 104.
                // Centre, and any unmatched value, keeps the previous move type.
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

    private void setAppBarDragCallback(AppBarLayout.Behavior.DragCallback dragCallback) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // This assumes the AppBar's behavior is an AppBarLayout.Behavior. If no behavior is set,
        // getBehavior returns null and the next line throws.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        // Resetting the offset to 0 moves the AppBar back to its fully expanded position before
        // the new drag callback takes effect.
        behavior.setTopAndBottomOffset(0);
        behavior.setDragCallback(dragCallback);
    }

    private void showlogOut() {
        final AlertDialog dialogs = new AlertDialog.Builder(this, R.style.dialog)
                .setView(R.layout.dialog_logout).create();
        dialogs.show();
        // findViewById on an AlertDialog only resolves after show() has built the content, which
        // is why the listeners are attached after show().
        dialogs.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
        dialogs.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only claw machines send playGame(5, "0") before the dialog closes. Launcher
                // machines get a toast instead, and every path dismisses the dialog.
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
        List<String> myList = new ArrayList<>();
        myList.add("เยี่ยมจริง");
        myList.add("สวยพี่ ขาดีมาก");
        myList.add("เหลี่ยมสวย");
        myList.add("อีกนิดก็ลงแล้ว");
        myList.add("เข้ !! เซียนมาเอง");
        final DanMakuAdapter makuAdapter = new DanMakuAdapter(myList);
        mdanMakuRecyclerview.setAdapter(makuAdapter);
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
        // The current stream is stopped before the toggles so the old player is halted before a
        // new one starts 500 ms later.
        big_FFVideoView.stopVideoHanlder();
        try {
            // changeVideo flips on every call regardless of classify, while the stream actually
            // switches only for claw machines.
            changeVideo = !changeVideo;
            Log.e("wcm", "changeVideo rdurl:" + rdurl + " rdurl2:" + rdurl2);
            if (classify == 0 || 1 == classify || 111 == classify) {
                isShowBigVideo = !isShowBigVideo;
                // The runnable reads isShowBigVideo when it runs, not when it is posted. Two calls
                // within 500 ms therefore both start the same URL.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When false, the second stream rdurl2 plays. When true, the main stream
                        // rdurl plays.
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


}

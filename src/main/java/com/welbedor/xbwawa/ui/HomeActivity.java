/*
 * Runs the main screen, which holds five tab fragments in one container and switches between them
 * by showing one and hiding the rest. It also manages a draggable, looping recharge animation and
 * a floating button list that can collapse and expand. initView binds the socket service and
 * builds the views and fragments, and initData then shows tab 0. When MainFragment reports a login
 * count of zero, getFloatShow fetches the user's button config on an OkHttp thread and sends
 * message 0 to mHandler, and setFloatData builds the float list on the UI thread. The drag fields
 * temp, left, top, startX and startY carry state from one touch event to the next.
 */
package com.welbedor.xbwawa.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.ScoketServer;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.eventmsg.UserInfoEventMsg;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.push.beans.PushTokenBeans;
import com.welbedor.xbwawa.ui.free.PayFragment;
import com.welbedor.xbwawa.ui.free.mvp.presenter.PayPresenter;
import com.welbedor.xbwawa.ui.main.MainFragment;
import com.welbedor.xbwawa.ui.main.adapter.HomeFloatAdapter;
import com.welbedor.xbwawa.ui.main.bean.FloatBean;
import com.welbedor.xbwawa.ui.main.bean.FloatButtonBean;
import com.welbedor.xbwawa.ui.main.dialog.RankDialog;
import com.welbedor.xbwawa.ui.main.dialog.RechargeDialog;
import com.welbedor.xbwawa.ui.main.dialog.SignDialog;
import com.welbedor.xbwawa.ui.my.MyFragment;
import com.welbedor.xbwawa.ui.my.mvp.presenter.MyFragmentPresenter;
import com.welbedor.xbwawa.ui.mydoll.MyDollsFragment;
import com.welbedor.xbwawa.ui.mydoll.MyScoreShopFragment;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.HttpUtils;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * Serves as the touch and click listener for the recharge image and the float list, and as
 * MainFragment's account callback. SignDialog's dismiss callback and the app foreground/background
 * hooks only log or do nothing here.
 */
public class HomeActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, SignDialog.onDismissCallbackClickListener,
        MainFragment.callAccount, Utils.OnAppStatusChangedListener {
    private static final int REQUEST_SDCARD = 1;
    /**
     * The list order sets the tab index used by showFragment and the bottom buttons: 0 main, 1
     * score shop, 2 pay, 3 dolls, 4 my. It must match both the add order in initView and the child
     * order of bottomLL, or icons and fragments will point at different tabs.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MyScoreShopFragment myScoreShopFragment;
    private MainFragment mMainFragment;
    private PayFragment mPayFragment;
    private MyDollsFragment myDollsFragment;
    private MyFragment mMyFragment;
    FrameLayout mFlContent;
    LinearLayout bottomLL;
    /**
     * Becomes true on the first back press and is set back to false by a Timer thread 2000 ms
     * later; a second press inside that window closes the activity.
     */
    private boolean isExit;
    private PayPresenter payPresent;
    /**
     * Holds the tab index parsed from the tapped bottom button's tag.
     */
    private int currentSelectFragmentIndex = 0;
    private SignDialog signdialog;
    private RechargeDialog rechargeDialog;
    private ServiceConnection conn;
    private MyFragmentPresenter myFragmentPresenter;
    private RechargeDialog FirstrechargeDialog;
    private ImageView mIvFirstRecharge;
    private AnimationDrawable frameAnim;
    private RecyclerView mRecyclerview;
    HomeFloatAdapter homeFloatAdapter;
    /* 记录每次拖动开始距控件左边的距离*/
    int[] temp = {0, 0, 0, 0};
    /**
     * left and top hold the latest clamped drag position and are saved as margins on ACTION_UP.
     * initView also reads left before any drag has happened, when it is still the int default of
     * 0.
     */
    int top, bottom, left, right;//边界值
    int startX, startY; // 每次点击事件触发时的 低x，y 位置
    private boolean isMove = false;
    /**
     * Written on the OkHttp callback thread and read on the UI thread through mHandler;
     * setFloatData dereferences it, so it has to be set before that method runs.
     */
    private FloatButtonBean floatButtonBeanList;
    private RankDialog rankDialog;
    /**
     * setFloatData appends beans to this list and hands it to the adapter.
     */
    private List<FloatBean> floatBeanList = new ArrayList<>();
    /**
     * Set to true in onServiceConnected and to false in onServiceDisconnected.
     */
    private boolean serviceConnectionIsCon;


    /**
     * Runs on every onResume, so while a non-empty device token is stored, the token is sent to
     * the server again on each resume.
     */
    private void initFcm() {
        if (!"".equals(UserSaveDate.getSaveDate().getDate(MyConstants.deviceToken))) {
            setDeviceTokenbyUserIdHandler();

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the connection that initView bound with BIND_AUTO_CREATE.
        unbindService(conn);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        // Both presenters are created with a null view argument.
        myFragmentPresenter = new MyFragmentPresenter(null);
        payPresent = new PayPresenter(null);
        // The decoding preference is written only while it is empty, so the first run settles it:
        // a device with a hardware MediaCodec decoder stores "false", any other stores "true", and
        // later launches keep that value.
        if("".equals(SPUtils.get("decoding",""))){
            SPUtils.put("decoding",Common.isSupportMediaCodecHardDecoder()?"false":"true");
            Log.e("decoding", Common.isSupportMediaCodecHardDecoder() + "--");
        }

        try {
            // The intent is final so the anonymous connection can hand the same intent to the
            // service's onBind once the binder arrives.
            final Intent intent = new Intent(this, ScoketServer.class);

            // The connection object is created once per activity instance and reused by the
            // bindService call below.
            if (conn == null) {
                conn = new ServiceConnection() {

                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        Log.i("ypz", "binder");
                        ScoketServer.ScoketBinder binder = (ScoketServer.ScoketBinder) service;
                        ScoketServer mService = binder.scoketServer();
                        // After getting the service instance from its binder, calls its onBind
                        // directly with the intent used for binding.
                        mService.onBind(intent);
                serviceConnectionIsCon = true;

                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        Log.i("ypz", "not");
                        serviceConnectionIsCon = false;
                    }

                };
            }
            // BIND_AUTO_CREATE starts the service if it is not already running. An exception here
            // is only logged, and the rest of initView still runs.
            bindService(intent, conn, Service.BIND_AUTO_CREATE);

        } catch (Exception e) {
            Log.i("ypz", "exB" + e.getMessage());
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Setting scaledDensity to density makes sp sizes scale exactly like dp, so text in this
        // activity's resources ignores the user's font scale.
        displayMetrics.scaledDensity = displayMetrics.density;
        // Turns any stored value other than "true", including an empty one, into "false".
        if (!"true".equals(SPUtils.get("screenshot", ""))) {
            SPUtils.put("screenshot", "false");
        }


        mIvFirstRecharge = findViewById(R.id.iv_first_recharge);
        //调用OnTouch方法继承接口
        mIvFirstRecharge.setOnTouchListener(this);
        // The cast requires the image's parent to be a RelativeLayout. Its first position is a
        // left margin of left, which is 0 here, and a top margin of 200 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvFirstRecharge.getLayoutParams();
        layoutParams.setMargins(left, 200, 0, 0);//这里的值表示距离父类布局的上左下右的距离
        mIvFirstRecharge.setLayoutParams(layoutParams);
        mIvFirstRecharge.setOnClickListener(this);


        mRecyclerview = findViewById(R.id.recyclerview);
        // The float list uses the same drag handling as the recharge image, so the whole list can
        // be moved; the listener is set again further down.
        mRecyclerview.setOnTouchListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; setFloatData fills it once the config arrives.
        homeFloatAdapter = new HomeFloatAdapter(null);
        mRecyclerview.setAdapter(homeFloatAdapter);
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                // Two nested 500 ms delays, 1 s in total, pass before the click acts. The size
                // checks guard against the list shrinking during either delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("wcm", "--------->>>homeFloatAdapter.getData().size():" + homeFloatAdapter.getData().size() + " position:" + position);
                        if (homeFloatAdapter.getData().size() <= position) {
                            return;
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (homeFloatAdapter.getData().size() <= position) {
                                    return;
                                }
                                // Button ids come from setFloatData: 0 toggles the list, 1 opens
                                // sign-in, 2 opens the rank dialog, and 3 opens the recharge
                                // dialog of type 8.
                                switch (homeFloatAdapter.getData().get(position).getId()) {
                                    case 0:
                                        // A size of 1 means only the toggle is shown, that is, the
                                        // list is collapsed. Expanding sets the toggle's icon and
                                        // rebuilds the other buttons through setFloatData;
                                        // collapsing removes every item after index 0.
                                        if (homeFloatAdapter.getData().size() == 1) {
                                            homeFloatAdapter.getData().get(0).setImage(R.mipmap.mn_float_subtract);
                                            homeFloatAdapter.notifyDataSetChanged();
                                            setFloatData();
                                        } else {
                                            homeFloatAdapter.getData().get(0).setImage(R.mipmap.mn_float_add);
                                            homeFloatAdapter.notifyDataSetChanged();
                                            // 收起：只保留第一个切换按钮
                                            while (homeFloatAdapter.getData().size() > 1) {
                                                homeFloatAdapter.remove(1);
                                            }

                                        }
                                        break;
                                    case 1:
                                        // The sign dialog is built once with the values of
                                        // Common.qdword and Common.qdday at that moment and is
                                        // reused on later clicks.
                                        if (signdialog == null) {
                                            signdialog = new SignDialog(HomeActivity.this, R.style.dialog, Common.qdword, Common.qdday);
                                        }
                                        signdialog.setOnDismissCallbackClickListener(HomeActivity.this);
                                        signdialog.show();
                                        break;
                                    case 2:
                                        // A new rank dialog is created and shown on every click.
                                        rankDialog = new RankDialog();
                                        rankDialog.show(getSupportFragmentManager(), "");
                                        break;
                                    case 3:
                                        // This dialog, of type 8, is cached on its own; the
                                        // first-recharge image uses a separate cached dialog of
                                        // type 7.
                                        if (rechargeDialog == null)
                                            rechargeDialog = new RechargeDialog(HomeActivity.this, R.style.dialog_bottom_to_center, 8);
                                        rechargeDialog.show();
                                        break;
                                }
                            }
                        }, 500);
                    }
                }, 500);

            }
        });
        mRecyclerview.setOnTouchListener(this);

        mFlContent = findViewById(R.id.fl_content);
        bottomLL = findViewById(R.id.rg_main);


        // Each fragment is created only when its field is null. PayFragment is created with the
        // argument "0".
        if (mMainFragment == null) {
            mMainFragment = MainFragment.newInstance();
        }
        if (myScoreShopFragment == null) {
            myScoreShopFragment = MyScoreShopFragment.newInstance();
        }
        if (mPayFragment == null) {
            mPayFragment = PayFragment.newInstance("0");
        }
        if (myDollsFragment == null) {
            myDollsFragment = MyDollsFragment.newInstance();
        }
        if (mMyFragment == null) {
            mMyFragment = MyFragment.newInstance();
        }
        // This add order fixes the tab indexes that showFragment and the bottom button tags depend
        // on.
        fragmentList.add(mMainFragment);
        fragmentList.add(myScoreShopFragment);
        fragmentList.add(mPayFragment);
        fragmentList.add(myDollsFragment);
        fragmentList.add(mMyFragment);
        // All five fragments go into the same container in one transaction. showFragment later
        // decides which one is visible, and its transaction is queued after this one.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_content, mMainFragment)
                .add(R.id.fl_content, myScoreShopFragment)
                .add(R.id.fl_content, mPayFragment)
                .add(R.id.fl_content, myDollsFragment)
                .add(R.id.fl_content, mMyFragment)
                .commit();

        Anim();


        // Registers for onCallBack, which can start the float button config fetch.
        mMainFragment.setmCallAccount(this);
    }

    /**
     * Sends the stored user id, the device token with "#####android" appended and the stored jwt.
     * Only null values stop the call, so empty strings are still sent. The result and any error
     * are only logged, and the call runs on the io scheduler with the result delivered on the main
     * thread.
     */
    private void setDeviceTokenbyUserIdHandler() {
        String account = UserSaveDate.getSaveDate().getDate(MyConstants.userid);
        String deviceToken = UserSaveDate.getSaveDate().getDate(MyConstants.deviceToken);
        if (account != null && deviceToken != null) {
            Log.e("wcm", "setDeviceTokenbyUserIdHandler account:" + account + " deviceToken:" + deviceToken);
            ApiUtils.getApi().setTokenByUserid(account, deviceToken + "#####android", UserSaveDate.getSaveDate().getDate("jwt"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<PushTokenBeans>>() {
                        @Override
                        public void accept(ResponseBean<PushTokenBeans> pushTokenBeansResponseBean) throws Exception {
                            Log.e("wcm", "setDeviceTokenbyUserIdHandler pushTokenBeansResponseBean: " + pushTokenBeansResponseBean.getErrcode());

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e("wcm", "setDeviceTokenbyUserIdHandler e:" + throwable.toString());
                        }
                    });
        }
    }

    @Override
    protected void initData() {
        // The activity opens on tab 0, the main fragment.
        showFragment(0);
    }

    /**
     * Shows only the fragment at position, hides all others, then gives each of the first five
     * ImageView children of bottomLL its selected or normal icon. Indexes count every child, not
     * only ImageViews. A position outside 0 to 4 hides every fragment and leaves every icon
     * normal.
     */
    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            if (position == i) {
                transaction.show(fragmentList.get(i));
            } else {
                transaction.hide(fragmentList.get(i));
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // instead of throwing.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < bottomLL.getChildCount(); i++) {
            if (bottomLL.getChildAt(i) != null) {
                if (bottomLL.getChildAt(i) instanceof ImageView) {
                    // 普通的ImageView
                    ImageView imageView = (ImageView) bottomLL.getChildAt(i);
                    if (imageView != null) {
                        switch (i) {
                            case 0:
                                if (i == position) {
                                    imageView.setImageDrawable(getDrawable(R.drawable.shouye_button_dianji));
                                } else {
                                    imageView.setImageDrawable(getDrawable(R.drawable.shouye_button_zhengchang));
                                }
                                break;
                            case 1:
                                if (i == position) {
                                    imageView.setImageDrawable(getDrawable(R.drawable.jifenxiaopu_button_dianji));
                                } else {
                                    imageView.setImageDrawable(getDrawable(R.drawable.jifenxiaopu_button_zhengchang));
                                }
                                break;
                            case 2:
                                if (i == position) {
                                    imageView.setImageDrawable(getDrawable(R.drawable.chonzhi_button_dianji));
                                } else {
                                    imageView.setImageDrawable(getDrawable(R.drawable.chongzhi_button_zhengchang));
                                }
                                break;
                            case 3:
                                if (i == position) {
                                    imageView.setImageDrawable(getDrawable(R.drawable.wdewawa_button_dianji));
                                } else {
                                    imageView.setImageDrawable(getDrawable(R.drawable.wodewawa_button_zhengchang));
                                }
                                break;
                            case 4:
                                if (i == position) {
                                    imageView.setImageDrawable(getDrawable(R.drawable.wode_button_dianji));
                                } else {
                                    imageView.setImageDrawable(getDrawable(R.drawable.wode_button_zhengchang));
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the appbarrage_g preference to "true" on every resume.
        SPUtils.put("appbarrage_g", "true");
        initFcm();
        // Posts a UserInfoEventMsg to EventBus subscribers 5000 ms after each resume, so every
        // resume queues one more post.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new UserInfoEventMsg());
            }
        }, 5000);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true so the back key never reaches the default handling; press2Back decides
        // whether the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            press2Back();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Needs two presses within 2000 ms: the first shows a hint toast and sets isExit, and a second
     * press before the Timer clears the flag calls finish.
     */
    private void press2Back() {
        if (isExit) {
            finish();
        } else {
            isExit = true;
            Toast.makeText(this, getResources().getString(R.string.press_again_for_exit_program_hint), Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        }
    }


    @Override
    public boolean isSupportSwipeBack() {
        // Turns off swipe-back for this screen.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes every permission result to all five fragments, whichever one made the request.
        for (Fragment fragment : fragmentList) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Asks for REQUEST_INSTALL_PACKAGES with request code 1 (REQUEST_SDCARD) when it is not yet
     * granted; the result reaches the fragments through onRequestPermissionsResult.
     */
    private void request() {
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.REQUEST_INSTALL_PACKAGES);
        if (permission != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                    REQUEST_SDCARD);
        }
    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_home;
    }

    /**
     * Builds 47 frames at 50 ms each, so one loop lasts 2350 ms, and setOneShot(false) repeats it
     * without end. All 47 drawables are loaded at once.
     */
    private AnimationDrawable getAnimationDrawable() {
        AnimationDrawable f = new AnimationDrawable();
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim01), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim02), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim03), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim04), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim05), 50);

        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim06), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim7), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim08), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim09), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim10), 50);

        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim11), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim12), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim13), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim14), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim15), 50);

        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim16_240), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim17), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim18), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim19), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim20), 50);

        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim21), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim22), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim23), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim24), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim25), 50);

        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim26), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim27), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim28), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim29), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim30), 50);

        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim31), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim32), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim33), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim34), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim35), 50);

        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim36), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim37), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim38), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim39), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim40), 50);

        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim41), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim42_67), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim43), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim44), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim45), 50);

        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim46), 50);
        f.addFrame(getResources().getDrawable(R.mipmap.ic_recharge_anim47), 50);
        f.setOneShot(false);
        return f;
    }

    /**
     * Sets the looping animation as the recharge image's background and starts it if it is not
     * already running.
     */
    private void Anim() {
        frameAnim = getAnimationDrawable();
        mIvFirstRecharge.setBackgroundDrawable(frameAnim);
        if (frameAnim != null && !frameAnim.isRunning()) {
            frameAnim.start();
        }
    }


    /**
     * Moves a view with the finger. ACTION_DOWN records the start point and the finger's offset
     * inside the view. ACTION_MOVE places the view at the raw point minus that offset, with
     * negative values clamped to 0. ACTION_UP keeps the new place as margins. For example, a press
     * at rawX 300 with getX 40 stores 40; moving to rawX 350 gives left 310. Returning false lets
     * click listeners and the RecyclerView's item listener still get the event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        /**获取到手指处的横坐标和纵坐标*/
        int ea = (int) event.getRawX();
        int eb = (int) event.getRawY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                /** 获取手指按下时的的坐标 **/
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();

                temp[0] = (int) event.getX();
                /** 获取手指按下时的纵坐标 **/
                temp[1] = eb - view.getTop();     // 是 top

                temp[2] = view.getRight() + ea;
                temp[3] = view.getBottom() + eb;
                break;
            case MotionEvent.ACTION_MOVE:
                left = ea - temp[0];
                /**手指处的现坐标，减去按下时的坐标，得到坐标移动的距离**/
               top = eb - temp[1];

               right = ea - temp[2];
                bottom = eb - temp[3];

                /**中心坐标轴最小值，不能小于此数值**/
                if (left < 0) {
                    left = 0;
                }
                if (top < 0) {
                    top = 0;
                }
                // layout() moves the view at once, but the next layout pass of the parent would
                // put it back; the margins written on ACTION_UP are what keep the new position.
                view.layout(
                        left,       // 左边
                        top,                    // top
                        left + view.getWidth(),
                        top + view.getHeight()
        );
                break;
            case MotionEvent.ACTION_UP:
                //移动超过2像素时保存新位置
                if (Math.abs(ea - startX) > 2 || Math.abs(eb - startY) > 2) {
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.setMargins(left, top, 0, 0);//这里的值表示距离父类布局的上左下右的距离
                    view.setLayoutParams(layoutParams);
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_first_recharge:
                // The first-recharge dialog, type 7, is created on the first tap and reused
                // afterwards.
                if (FirstrechargeDialog == null) {
                    FirstrechargeDialog = new RechargeDialog(HomeActivity.this, R.style.dialog_bottom_to_center, 7);
                }
                FirstrechargeDialog.show();

                break;
            default:
                break;
        }
    }

    // 强制显示浮动的按钮数据
    private void setFloatData() {
        // The toggle bean with id 0 is added only when the adapter is empty, so it stays at index
        // 0. Each config entry then adds one bean: type 1 gives id 2, type 2 gives id 1, type 4
        // gives id 3, and other types are skipped. A state of 0 picks the plain icon and any other
        // state the "_s" icon. For example, entries of type 2 with state 0 and then type 1 give
        // toggle, sign (id 1), rank (id 2).
        if (homeFloatAdapter.getData().size() == 0) {
            FloatBean floatBean0 = new FloatBean();
            floatBean0.setId(0);
            floatBean0.setImage(R.mipmap.mn_float_subtract);
            floatBeanList.add(floatBean0);
        }

        // floatButtonBeanList and its data list must be non-null here.
        for (FloatButtonBean.DataBean bean : floatButtonBeanList.getData()) {
            switch (bean.getType()) {
                case 1:   // 排行榜
                    FloatBean floatBean1 = new FloatBean();
                    floatBean1.setId(2);
                    floatBean1.setImage(R.mipmap.mn_float_rank);
                    floatBeanList.add(floatBean1);

                    break;
                case 2:   //签到
                    FloatBean floatBean2 = new FloatBean();
                    floatBean2.setId(1);
                    floatBean2.setImage(bean.getState() == 0 ? R.mipmap.mn_float_sign : R.mipmap.mn_float_sign_s);
                    floatBeanList.add(floatBean2);

                    break;
                case 4:  // 礼包
                    FloatBean floatBean4 = new FloatBean();
                    floatBean4.setId(3);
                    floatBean4.setImage(bean.getState() == 0 ? R.mipmap.mn_float_gift : R.mipmap.mn_float_gift_s);
                    floatBeanList.add(floatBean4);

                    break;
            }
        }
        // Replaces the adapter's contents with floatBeanList and refreshes the list.
        homeFloatAdapter.setNewData(floatBeanList);
    }

    //获取浮动按钮配置
    private void getFloatShow(String account) {
        // The account is added to the query string as it is. OkHttp calls back on a background
        // thread, so the UI work is sent to mHandler. On failure the callback does nothing and the
        // float list stays as it was.
        HttpUtils.doGet(MyApi.PREFIX + "get_user_config?account=" + account, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so it is kept in str for logging and
                // parsing.
                String str = response.body().string();
                Log.e("colin17", str);
                try {
                    Gson gson = new Gson();
                    // A parse error is caught and printed, and no message is sent; only errcode 0
                    // triggers the UI update.
                    floatButtonBeanList = gson.fromJson(str, FloatButtonBean.class);
                    if (floatButtonBeanList.getErrcode() == 0) {
                        mHandler.sendEmptyMessage(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Created during field initialization on the UI thread, so the no-argument Handler uses the
     * main looper and handleMessage runs on the UI thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    setFloatData();

                    // Shows the first-recharge image only when data2 is present with type 3;
                    // otherwise its visibility is left as it is.
                    if (floatButtonBeanList.getData2() != null && floatButtonBeanList.getData2().getType() == 3) {
                        mIvFirstRecharge.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        }
    };

    @Override
    public void onCallBack(String account, int loginTimes) {
        Log.e("caonima", "次数-------------" + account + "*-----------" + loginTimes);
        if (loginTimes == 0) {
            getFloatShow(account);
        }
    }

    @Override
    public void onDismissCall() {

    }

    //底部按钮点击事件
    public void bottomIBOnclick(View view) {
        // The tag is expected to be a numeric string such as "2", which selects that tab index.
        String tag = view.getTag().toString();
        Log.e("wcm", "tag:" + tag);
        if (tag != null) {
            currentSelectFragmentIndex = Integer.valueOf(tag);
            showFragment(currentSelectFragmentIndex);
            // When the pay tab is chosen, also posts the string "RefreshPayFragment" on EventBus.
            if (currentSelectFragmentIndex == 2) EventBus.getDefault().post("RefreshPayFragment");
        }


    }


    @Override
    public void onForeground(Activity activity) {
        Log.e("wcm", "HomeActivity onForeground");
    }

    @Override
    public void onBackground(Activity activity) {
        Log.e("wcm", "HomeActivity onBackground");
    }


    private void getHuaweiToken(){

    }
}

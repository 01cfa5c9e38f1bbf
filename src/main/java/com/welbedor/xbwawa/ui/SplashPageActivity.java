/*
 * Shows the splash layout under a translucent status bar. After two seconds it opens LoginActivity
 * if the stored weixin_uid and account are both empty strings, and HomeActivity otherwise, then
 * finishes itself in either case. The delayed task runs on a Handler owned by the activity, and
 * onDestroy drops all pending callbacks so a splash closed early does not launch another screen.
 */
package com.welbedor.xbwawa.ui;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.login.LoginActivity;

/**
 * 启动页
 *
 */
public class SplashPageActivity extends BaseActivity {

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so the
     * delayed task runs on the main thread.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Log.e("测试",UserSaveDate.getSaveDate().getDate("account"));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Either stored id being non-empty counts as signed in. A null value does not
                // equal "" either, so it also leads to HomeActivity.
                if ("".equals(UserSaveDate.getSaveDate().getDate("weixin_uid")) && "".equals(UserSaveDate.getSaveDate().getDate("account"))) {
                    startActivity(new Intent(SplashPageActivity.this, LoginActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashPageActivity.this, HomeActivity.class));
                    finish();
                }
            }
        }, 2000);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the two-second
        // redirect.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}

/*
 * Shows the user's ad-watch and invite progress, read as strings from UserSaveDate, and offers two
 * actions that each close this dialog. The share button opens a lazily created OpenShareDialog
 * that is reused on later taps. The other button, hidden once the watched count equals the total,
 * registers a connectivity receiver, creates a reward-video handler and starts loading; its
 * listener shows the ad when loading succeeds and shows a MyappDialog if the ad is closed before
 * it finishes. dismiss unregisters the receiver, while a load may still finish after this dialog
 * is gone.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.mintegral.msdk.videocommon.download.NetStateOnReceive;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.user.UserSaveDate;

public class GameShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private MTGRewardVideoHandler mMTGRewardVideoHandler;

    private TextView mTvContent, mTvShareCoins, mTvShareCoins_qian, mTvShareCoins1, mTvShareCoins1_qian;

    public GameShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gameshare);

        mTvContent = (TextView) findViewById(R.id.dialog_tv_content);
        mTvShareCoins1 = (TextView) findViewById(R.id.dialog_tv_sharecoins1);
        mTvShareCoins1_qian = (TextView) findViewById(R.id.dialog_tv_sharecoins1_qian);
        mTvShareCoins = (TextView) findViewById(R.id.dialog_tv_sharecoins);
        mTvShareCoins_qian = (TextView) findViewById(R.id.dialog_tv_sharecoins_qian);

        // Each counter is shown as a current value and a "/total" pair split across two views,
        // e.g. adtime 2 and adalltime 5 read as 2 and /5.
        mTvShareCoins.setText("/" + UserSaveDate.getSaveDate().getDate("adalltime"));
        mTvShareCoins_qian.setText("" + UserSaveDate.getSaveDate().getDate("adtime"));

        mTvShareCoins1.setText("/" + UserSaveDate.getSaveDate().getDate("incitorallcnt"));
        mTvShareCoins1_qian.setText(UserSaveDate.getSaveDate().getDate("invitorcnt"));

        mTvContent.setText("" + UserSaveDate.getSaveDate().getDate("sharecontent"));
        findViewById(R.id.dialog_iv_share).setOnClickListener(this);
        findViewById(R.id.dialog_iv_sharecircle).setOnClickListener(this);
        findViewById(R.id.dialog_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Compares the stored strings, not numbers, so "5" and "05" count as different; with
        // adtime 5 and adalltime 5 the ad button is removed from the layout.
        if (UserSaveDate.getSaveDate().getDate("adtime").equals(UserSaveDate.getSaveDate().getDate("adalltime"))) {
            findViewById(R.id.dialog_iv_sharecircle).setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes only the two ad counters; the invite counts, the text and the hidden state of the
     * ad button stay as set in onCreate. Call it only after onCreate, since the views are assigned
     * there.
     */
    public void setData() {
        mTvShareCoins.setText("/" + UserSaveDate.getSaveDate().getDate("adalltime"));
        mTvShareCoins_qian.setText("" + UserSaveDate.getSaveDate().getDate("adtime"));
    }

    /**
     * Built when the first ad is closed early and reused for later ones.
     */
    private MyappDialog myappDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_iv_share:
                if (openShareDialog == null) {
                    openShareDialog = new OpenShareDialog(mContext, R.style.dialog_bottom_to_center_fullscreen);
                }
                openShareDialog.show();
                dismiss();
                break;
            case R.id.dialog_iv_sharecircle:
                // A fresh video handler with a new listener is built on every tap, while the
                // receiver is registered only while mNetStateOnReceive is still null.
                initHandler();
                mMTGRewardVideoHandler.load();
                // The dialog closes right after load() starts; loading and the ad itself continue
                // through the listener, which keeps mContext.
                dismiss();
                break;
        }
    }


    private String mRewardUnitId = "YOUR_REWARD_UNIT_ID";
    private String mRewardId = "YOUR_REWARD_ID";
    private NetStateOnReceive mNetStateOnReceive;
    /**
     * Replaced by the saved userid just before the ad is shown.
     */
    private String mUserId = "123";

    private static final String TAG = "RewardActivity";

    private void initHandler() {
        try {
            if (mNetStateOnReceive == null) {
                mNetStateOnReceive = new NetStateOnReceive();
                IntentFilter mNetworkStateIntentFilter = new IntentFilter();
                mNetworkStateIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                mContext.registerReceiver(mNetStateOnReceive, mNetworkStateIntentFilter);
            }
            // mContext must be an Activity here; a failed cast is caught below and only printed.
            mMTGRewardVideoHandler = new MTGRewardVideoHandler((Activity) mContext, mRewardUnitId);
            mMTGRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
                @Override
                public void onVideoLoadSuccess(String placementId) {
                    Log.e(TAG, "onVideoLoadSuccess:" + Thread.currentThread());
                    // If the handler isn't ready after a successful load, nothing is shown and
                    // nothing is retried.
                    if (mMTGRewardVideoHandler.isReady()) {
                        mUserId = UserSaveDate.getSaveDate().getDate("userid");
                        mMTGRewardVideoHandler.show(mRewardId, mUserId);
                    }
                }

                @Override
                public void onVideoLoadFail(String errorMsg) {
                    Log.e(TAG, "onVideoLoadFail errorMsg:" + errorMsg);
                }

                @Override
                public void onShowFail(String errorMsg) {
                    Log.e(TAG, "onShowFail=" + errorMsg);
                }

                @Override
                public void onAdShow() {
                    Log.e(TAG, "onAdShow");
                }

                @Override
                public void onAdClose(boolean isCompleteView, String RewardName, float RewardAmout) {
                    Log.e(TAG, "onAdClose rewardinfo :" + "RewardName:" + RewardName + "RewardAmout:" + RewardAmout + " isCompleteView：" + isCompleteView);
                    if (!isCompleteView) {
                        if (myappDialog == null) {
                            myappDialog = new MyappDialog(mContext, R.style.dialog, "您的广告并没有看完哟，不能得币", mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.complete));
                        }
                        myappDialog.show();
                    }
                }

                @Override
                public void onVideoAdClicked(String placementId) {
                    Log.e(TAG, "onVideoAdClicked");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private Dialog mDialog;
    /**
     * Created on the first share tap and reused afterwards.
     */
    OpenShareDialog openShareDialog;

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            if (mDialog != null) {
                mDialog = null;
            }
            // Any exception from unregisterReceiver is caught and printed, so dismissing never
            // fails on it.
            if (mNetStateOnReceive != null) {
                mContext.unregisterReceiver(mNetStateOnReceive);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

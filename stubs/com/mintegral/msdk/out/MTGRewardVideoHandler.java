// Stand-in for Mintegral's MTGRewardVideoHandler: no ad service is available, so loading and
// showing report failure to the listener on the main thread and no video is ever ready.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MTGRewardVideoHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardVideoListener listener;

    /**
     * Both arguments are ignored in this stub.
     */
    public MTGRewardVideoHandler(Activity activity, String unitId) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoLoadFail("no ad service");
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void show(String rewardId, String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onShowFail("no ad service");
                }
            }
        });
    }
}

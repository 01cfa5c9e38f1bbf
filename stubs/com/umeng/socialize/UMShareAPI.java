// Stand-in for Umeng share's UMShareAPI: the sign-in service is not available, so every request
// starts and then reports an error on the main thread; no user data is ever returned.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** Action code of a user-info request, passed to the listener. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private UMShareConfig config;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable(platform + " sign-in is not available"));
            }
        });
    }

    /**
     * Empty here, so nothing is passed on; the library hands the result to the platform's handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

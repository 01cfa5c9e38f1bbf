// Stand-in for Umeng share's WXCallbackActivity: the WeChat sign-in/share service is not
// available, so the callback screen has nothing to hand on and closes right away.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

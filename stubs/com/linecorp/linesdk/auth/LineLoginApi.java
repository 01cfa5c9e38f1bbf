// Stand-in for the Line SDK's LineLoginApi: Line login is not available, so the login intent
// names an action no activity answers, and any result read back says the login agent failed.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiResponseCode;

public class LineLoginApi {
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent("com.linecorp.linesdk.auth.LOGIN_NOT_AVAILABLE").putExtra("channelId", channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        return new LineLoginResult(LineApiResponseCode.AUTHENTICATION_AGENT_ERROR);
    }
}

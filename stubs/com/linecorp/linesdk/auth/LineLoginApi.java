// Stand-in for the Line SDK's LineLoginApi: Line login is not available, so the login intent
// names an action no activity answers and starting it fails (ActivityNotFoundException).
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

public class LineLoginApi {
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent("com.linecorp.linesdk.auth.LOGIN_NOT_AVAILABLE").putExtra("channelId", channelId);
    }
}

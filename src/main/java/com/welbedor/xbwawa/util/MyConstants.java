package com.welbedor.xbwawa.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;

/**
 * Preference keys, intent keys and server error texts. Keys that are also read as literals
 * elsewhere carry the same text.
 */
public class MyConstants {
    public static final String account = "account";
    public static final String coins = "coins";
    public static final String true_coins = "true_coins";
    public static final String userid = "userid";
    public static final String loginType = "loginType";
    public static final String unionid = "weixin_uid";
    public static final String userIcon = "weixin_icon";
    public static final String nickName = "weixin_name";
    public static final String Token = "accessToken";
    public static final String sex = "sex";
    public static final String Refresh_token = "refresh_token";
    public static final String deviceToken = "deviceToken";
    public static final String facebookId = "facebookId";
    public static final String isCloseVoice = "isCloseVoice";
    public static final String CurrentVolume = "CurrentVolume";
    public static final String ScreenCapturePath = "ScreenCapturePath";
    public static final String AllDialogShowFlag = "AllDialogShowFlag";
    public static final String score_or_coin = "score_or_coin";
    public static final String demoStatus = "demoStatus";
    public static final String turntable = "turntable";

    // errmsg texts the server sends for a stale or unknown jwt
    public static final String Invalid_jwt = "invalid jwt";
    public static final String Not_exit_jwt = "not exit jwt";

    public static final String Line_CHANNEL_ID = "LINE_CHANNEL_ID_PLACEHOLDER";
    // same server as the app's api
    public static final String AssistBASE_URL = MyApplication.getContext().getResources().getString(R.string.apiUrl);

    /**
     * Key under which the free-trial flag of one machine is stored.
     */
    public static String getShiWanKey(String macAddr) {
        return "shiwan_" + macAddr;
    }

    public static boolean isWeixinInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

// Stand-in for Umeng share's PlatformConfig: the share service is not available, so platform keys are accepted and unused.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}

/*
 * Takes all of its callback handling from WXCallbackActivity and adds nothing.
 */
package com.welbedor.xbwawa.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}

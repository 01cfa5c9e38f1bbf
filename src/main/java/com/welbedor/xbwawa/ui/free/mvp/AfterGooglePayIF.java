package com.welbedor.xbwawa.ui.free.mvp;

import okhttp3.ResponseBody;

/**
 * Description: 谷歌支付成功后处理数据
 */
public interface AfterGooglePayIF {
    //成功的方法
    void afterGooglePaydosomethingOnSuccess(ResponseBody back);
    //失败的方法
    void afterGooglePaydosomethingOnFailed(String purchaseToken);
}

/*
 * Fetches a mall URL string for a token, and the view is told only of success, with the URL.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;

public interface IntegralMallContract {
    interface Model{
        void getMallUrl(String token, ApiCallBack<String> callBack);
    }
    interface View{
        void ongetUrlSuccess(String url);

    }
    interface Presenter{
        void getMallUrl(String token);
    }
}

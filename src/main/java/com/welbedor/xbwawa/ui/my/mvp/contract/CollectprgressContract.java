/*
 * Declares the View, Presenter and Model roles for loading a list of CollectprogressBean items and
 * for requesting a gift change, with each request taking an account and a jwt.
 */
package com.welbedor.xbwawa.ui.my.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.my.bean.CollectprogressBean;

import java.util.List;

public interface CollectprgressContract {

    interface View {
        void onGetCollectProgressSuccess(List<CollectprogressBean> beans);

        void onFail(String msg);

        void onChangeGiftSuccess(String msg);

        void onChangeGiftFail(String msg);
    }

    interface Presenter {
        void getCollectProgress(String account, String jwt);

        void changeGift(String account, String jwt);
    }

    interface Model {
        void getCollectProgress(String account, String jwt, ApiCallBack<List<CollectprogressBean>> callBack);

        /**
         * Uses the raw ApiCallBack type, so any payload of this response is untyped.
         */
        void changeGift(String account, String jwt, ApiCallBack callBack);
    }
}

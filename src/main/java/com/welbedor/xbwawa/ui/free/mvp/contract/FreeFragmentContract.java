/*
 * Contract for loading the free list: Presenter.getInDex starts the load, Model.getInDex fetches
 * it and answers through an ApiCallBack, and the View receives either the FreeBean list or an
 * error message.
 */
package com.welbedor.xbwawa.ui.free.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.free.bean.FreeBean;

import java.util.List;

public interface FreeFragmentContract {
    interface Presenter{
        void getInDex(String type, String id, String page);
    }

    interface Model {
        void getInDex(String type, String id, String page, ApiCallBack<List<FreeBean>> callBack);
    }

    interface View{
        void getInDexSuccess(List<FreeBean> list);
        void onFail(String eMsg);
    }
}

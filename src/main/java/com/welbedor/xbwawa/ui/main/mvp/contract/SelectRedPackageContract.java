/*
 * Declares the roles for loading a RedpackageBean list for a token. The model reports through an
 * ApiCallBack, and the view gets either the list or a bare failure.
 */
package com.welbedor.xbwawa.ui.main.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.main.bean.RedpackageBean;

import java.util.List;

public interface SelectRedPackageContract {
    interface View {
        void getRedPackList(List<RedpackageBean> redpackageBeans);

        void onFail();
    }

    interface Presenter {
        void getRedPackageData(String jwt);
    }

    interface Model {
        void getRedPackageData(String jwt, ApiCallBack<List<RedpackageBean>> apiCallBack);
    }
}

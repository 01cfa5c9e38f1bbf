/*
 * Declares the roles for loading a FreeBean list for a classification id. The model reports
 * through an ApiCallBack, and the view receives either the list or a bare failure.
 */
package com.welbedor.xbwawa.ui.main.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.free.bean.FreeBean;

import java.util.List;

public interface MeanContentContract {
    interface View {
        void ongetClassIfcationSuccess(List<FreeBean> classBeen);
        void onFail();
    }

    interface Presenter {
        void getClassIfcationList(String id, String sort, String js);

    }

    interface Model {
        void getClassIfcationList(String id, String sort, String js, ApiCallBack<List<FreeBean>> apiCallBack);
    }
}

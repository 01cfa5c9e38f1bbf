/*
 * Declares the roles for loading a list of NewWelfareBean for a token. The view has only a success
 * method, so a failed load has nowhere to go in this view.
 */
package com.welbedor.xbwawa.ui.main.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.main.bean.NewWelfareBean;

import java.util.List;

public interface NewWelfareContract {
    interface View {
        void onSuccess(List<NewWelfareBean> newWelfareBeans);
    }

    interface Presenter {
        void getNewWelfareData(String jwt);
    }

    interface Model {
        void getNewWelfareData(String jwt, ApiCallBack<List<NewWelfareBean>> apiCallBack);
    }
}

/*
 * Declares the view, presenter and model roles for loading one baby's details: the presenter takes
 * an id and a token, the model reports through an ApiCallBack, and the view gets either the bean
 * or a bare failure.
 */
package com.welbedor.xbwawa.ui.main.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.main.bean.BabyDetailsBean;

public interface BabyDetailsContract {

    interface View {
        void onGetBabyDetailsSuccess(BabyDetailsBean babyDetailsBean);

        void onFail();
    }

    interface Presenter {
        void getBabyDetails(String id, String jwt);
    }

    interface Model {
        void getBabyDetails(String id, String jwt, ApiCallBack<BabyDetailsBean> apiCallBack);
    }
}

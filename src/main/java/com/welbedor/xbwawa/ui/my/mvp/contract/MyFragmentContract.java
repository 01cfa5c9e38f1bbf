/*
 * Declares only a View callback for user info; the Presenter and Model roles declare nothing.
 */
package com.welbedor.xbwawa.ui.my.mvp.contract;

import com.welbedor.xbwawa.ui.main.bean.UserInfoBean;

public interface MyFragmentContract {

    interface View {
        void getUserInfoSuccess(UserInfoBean bean);
    }

    interface Presenter {

    }

    interface Model {

    }
}

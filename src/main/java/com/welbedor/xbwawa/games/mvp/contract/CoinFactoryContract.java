/*
 * Declares what a view must implement under this contract: two onGetConis overloads, one adding a
 * code, callbacks for pay data as a String or as a WxPayDataBean with a type, and a
 * ChangeMacGiftBean result. Model and Presenter declare nothing.
 */
package com.welbedor.xbwawa.games.mvp.contract;

import com.welbedor.xbwawa.ui.main.bean.ChangeMacGiftBean;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;

public interface CoinFactoryContract {
    interface View {
        void onGetConis(String message);

        void onGetConis(String message, String code);

        void getaliPaydata(String data);

        void getwchatPaydata(WxPayDataBean data, int type);

        void getChangemacGiftSuccess(ChangeMacGiftBean data);
    }

    interface Model {

    }

    interface Presenter {

    }
}

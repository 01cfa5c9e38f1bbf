/*
 * Declares view hooks that deliver payment data: getwchatPaydata passes a WxPayDataBean with a pay
 * type, and getaliPaydata passes one string. Presenter and model are empty.
 */
package com.welbedor.xbwawa.ui.main.mvp.contract;

import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;

public interface RechargeContract {
    interface View {

        void getwchatPaydata(WxPayDataBean weChatPayBean,int paytype);
        void getaliPaydata(String payData);
    }

    interface Presenter {

    }

    interface Model {

    }
}

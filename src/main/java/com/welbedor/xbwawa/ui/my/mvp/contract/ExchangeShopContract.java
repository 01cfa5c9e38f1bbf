/*
 * Declares the roles for one request whose single ExchangeShopBean result reaches the view as two
 * callbacks, one for its gift list and one for its notice list.
 */
package com.welbedor.xbwawa.ui.my.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.my.bean.ExchangeShopBean;

import java.util.List;

public interface ExchangeShopContract {
    interface View {
        void getGiftSuccess(List<ExchangeShopBean.ListBean> beans);
        void getNoticeSuccess(List<ExchangeShopBean.NoticeListBean> beans);
        void onFail(String msg);
    }

    interface Presenter {
        void getGift(String account,String jwt);
    }

    interface Model {
        void getGift(String account, String jwt, ApiCallBack<ExchangeShopBean> callBack);
    }
}

/*
 * Declares the roles for three card-bag requests: a card list filtered by account, score, sort and
 * jwt, a list of card types, and a card-type change. Only the card-list call carries a jwt.
 */
package com.welbedor.xbwawa.ui.my.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.my.bean.CardTypeBean;
import com.welbedor.xbwawa.ui.my.bean.CardbagBean;

import java.util.List;

public interface MyCardbagContract {
    interface View {
        void getCardListSuccess(List<CardbagBean> beans);
        void getCardTypeSuccess(List<CardTypeBean> beans);
        /**
         * Takes no message, so the view cannot show why the request failed.
         */
        void onFail();
        void changeCardTypeSuccess();
    }

    interface Presenter {
        void getCardList(String account, int score, String sort, String jwt);
        void getCardType(String account);
        void changeCardType(String account, int cardType);
    }

    interface Model{
        void getCardList(String account, int score, String sort, String jwt, ApiCallBack<List<CardbagBean>> callBack);
        void getCardType(String account, ApiCallBack<List<CardTypeBean>> callBack);
        void changeCardType(String account, int cardType, ApiCallBack callBack);
    }
}

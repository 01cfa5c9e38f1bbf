/*
 * Contract for the payment screen in which only the View declares methods. They cover showing
 * items, changing the chosen item, reporting an order, taking getwchatPaydata and getaliPaydata
 * payloads, showing errors and opening a web page.
 */
package com.welbedor.xbwawa.ui.free.mvp.contract;

import com.welbedor.xbwawa.pay.net_result.Item;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;

import java.util.List;

public interface PayContract {

    interface Presenter{

    }

    interface Model{

    }

    interface View {
        void showData(List<Item> itemList);
        void change(Item withdrawItem);
        void showPayResult(String orderId);
        void getwchatPaydata(WxPayDataBean str,int type);
        void getaliPaydata(String str);
        void showErrorMessage();
        void showGooglePayDataError();
        void showWeb( String direct, String h5UrlJumpWay);
    }



}

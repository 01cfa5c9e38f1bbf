/*
 * Callbacks that PayPresenter uses to push results to the pay screen: the item list, the chosen
 * item, a payment page with its order id, errors, status text, and Alipay or WeChat pay data.
 */
package com.welbedor.xbwawa.pay;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.welbedor.xbwawa.pay.net_result.Item;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;

import java.util.List;

public interface PayView extends MvpView{
    void showData(List<Item>items);

    void change(Item item);

    void showWeb(String url, String orderId);

    void showErrorMessage();

    void showPayResult(String result);

    void getaliPaydata(String aliPayData);

    void getwchatPaydata(WxPayDataBean appDataBean, int whichClick);
}

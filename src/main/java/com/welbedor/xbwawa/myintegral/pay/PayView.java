/*
 * MVP view contract through which PayPresenter delivers the fetched PayData list.
 */
package com.welbedor.xbwawa.myintegral.pay;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.welbedor.xbwawa.myintegral.net_result.PayData;

import java.util.List;

interface PayView extends MvpView {
    void showData(List<PayData> data);
}

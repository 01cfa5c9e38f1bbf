/*
 * Contract the recharge presenter uses to hand a successful result to its screen.
 */
package com.welbedor.xbwawa.bill.recharge;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.welbedor.xbwawa.bill.recharge.net_result.Result;

public interface RecharageView extends MvpView {
    void showData(Result result);
}

/*
 * The tracking screen implements this contract: it supplies the order id and receives either a
 * result or a cancel.
 */
package com.welbedor.xbwawa.user.Logistics;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.welbedor.xbwawa.user.Logistics.net_result.BaseResult;

public interface LogisticsView extends MvpView {
    void show(BaseResult baseResult);

    void cancel();

    String getOrderId();

}

/*
 * Receives an order's tracking steps once the presenter has a successful response.
 */
package com.welbedor.xbwawa.user.myorder.express;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.welbedor.xbwawa.user.myorder.net_result.ExpressData;

import java.util.List;

public interface ExpressView extends MvpView {
    void show(List<ExpressData> expressDatas);
}

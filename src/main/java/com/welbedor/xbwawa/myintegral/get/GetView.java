/*
 * Callback the presenter uses to hand the fetched records to the screen.
 */
package com.welbedor.xbwawa.myintegral.get;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.welbedor.xbwawa.myintegral.net_result.GetData;

import java.util.List;

interface GetView extends MvpView {
    void showData(List<GetData>getDataList);
}

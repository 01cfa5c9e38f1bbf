/*
 * Connects the big-dolls view to BigDollsModel: getBigdolls starts the request, and an anonymous
 * ApiCallBack turns the outcome into either ongetBigdollsSuccess with the list or onFail. Both
 * branches first check getView() for null, so a result arriving when no view is held is dropped.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.mydoll.bean.BigdollsBean;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.BigDollsContract;
import com.welbedor.xbwawa.ui.mydoll.mvp.model.BigDollsModel;

import java.util.List;

public class BigDollsPresenter extends BasePresenter<BigDollsContract.View> implements BigDollsContract.Presenter{
    private BigDollsModel model = new BigDollsModel();

    public BigDollsPresenter(BigDollsContract.View view) {
        super(view);
    }

    @Override
    public void getBigdolls(String token, String page) {
        model.getBigdolls(token, page, new ApiCallBack<List<BigdollsBean>>() {
            @Override
            protected void onSuccess(List<BigdollsBean> result, String msg) {
                if(getView() != null){
                    getView().ongetBigdollsSuccess(result);
                }
            }

            // The failure message is not passed on; the view only learns that the load failed.
            @Override
            protected void onFailure(String msg) {
                if(getView() != null){
                    getView().onFail();
                }
            }
        });
    }
}

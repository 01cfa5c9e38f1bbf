/*
 * Loads the classification list for an account, type and catid through MeanContentModel. It passes
 * the resulting FreeBean list to ongetClassIfcationSuccess, or calls onFail without the message
 * when the request fails.
 */
package com.welbedor.xbwawa.ui.main.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.free.bean.FreeBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.MeanContentContract;
import com.welbedor.xbwawa.ui.main.mvp.model.MeanContentModel;

import java.util.List;

public class MeanContentPresenter extends BasePresenter<MeanContentContract.View> implements MeanContentContract.Presenter {

    private MeanContentModel model = new MeanContentModel();


    public MeanContentPresenter(MeanContentContract.View view) {
        super(view);
    }

    @Override
    public void getClassIfcationList(String account, String type,String catid) {
        model.getClassIfcationList(account, type,catid, new ApiCallBack<List<FreeBean>>() {
            @Override
            protected void onSuccess(List<FreeBean> beans, String message) {
                // A result that arrives when getView() returns null is dropped silently, with no
                // retry or caching.
                if (getView() != null) {
                    getView().ongetClassIfcationSuccess(beans);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().onFail();
                }
            }
        });

    }

}

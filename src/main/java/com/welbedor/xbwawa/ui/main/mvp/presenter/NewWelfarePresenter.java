/*
 * Fetches welfare entries of one type through NewWelfareModel and delivers the list to the view's
 * onSuccess when a view is present.
 */
package com.welbedor.xbwawa.ui.main.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.main.bean.NewWelfareBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.NewWelfareContract;
import com.welbedor.xbwawa.ui.main.mvp.model.NewWelfareModel;

import java.util.List;

public class NewWelfarePresenter extends BasePresenter<NewWelfareContract.View> implements NewWelfareContract.Presenter {

    private NewWelfareModel model;


    public NewWelfarePresenter(NewWelfareContract.View view) {
        super(view);
        // The model is created in the constructor, before any request can be made.
        model = new NewWelfareModel();
    }

    @Override
    public void getNewWelfareData(String type) {
        model.getNewWelfareData(type, new ApiCallBack<List<NewWelfareBean>>() {
            @Override
            protected void onSuccess(List<NewWelfareBean> beans, String msg) {
                if (getView() != null) {
                    getView().onSuccess(beans);
                }
            }

            // Failures reach no view method, so the view gets no signal that loading has ended.
            @Override
            protected void onFailure(String msg) {
            }
        });

    }

}

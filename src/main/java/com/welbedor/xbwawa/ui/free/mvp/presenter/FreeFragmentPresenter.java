/*
 * Asks FreeFragmentModel for one page of FreeBean items for an account, with page and limit passed
 * through as strings. The model's callback delivers the list or an error message, and the
 * presenter forwards it to the view only while a view is still attached.
 */
package com.welbedor.xbwawa.ui.free.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.free.bean.FreeBean;
import com.welbedor.xbwawa.ui.free.mvp.contract.FreeFragmentContract;
import com.welbedor.xbwawa.ui.free.mvp.model.FreeFragmentModel;

import java.util.List;

public class FreeFragmentPresenter extends BasePresenter<FreeFragmentContract.View> implements FreeFragmentContract.Presenter {

    private FreeFragmentModel model;

    public FreeFragmentPresenter(FreeFragmentContract.View view) {
        super(view);
        model = new FreeFragmentModel();
    }

    @Override
    public void getInDex(String account, String page, String limit) {

        model.getInDex(account, page, limit, new ApiCallBack<List<FreeBean>>(){

            @Override
            protected void onSuccess(List<FreeBean> data, String msg) {
                // getView() is null once the view has gone, so the result is dropped rather than
                // delivered to a detached view.
                if (getView() != null){
                    getView().getInDexSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null){
                    getView().onFail(msg);
                }
            }
        });
    }
}

/*
 * Connects a CollectprgressContract.View to a CollectprgressModel that the presenter creates
 * itself. Each presenter method starts one model request with an anonymous ApiCallBack, and that
 * callback's onSuccess and onFailure relay to the view. Every relay first checks getView() for
 * null, so a result that arrives while no view is held is dropped.
 */
package com.welbedor.xbwawa.ui.my.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.my.bean.CollectprogressBean;
import com.welbedor.xbwawa.ui.my.mvp.contract.CollectprgressContract;
import com.welbedor.xbwawa.ui.my.mvp.model.CollectprgressModel;

import java.util.List;

public class CollectprgressPresenter extends BasePresenter<CollectprgressContract.View> implements CollectprgressContract.Presenter{
    /**
     * Created once per presenter; it holds no state and only supplies the request methods.
     */
    private CollectprgressModel model = new CollectprgressModel();

    public CollectprgressPresenter(CollectprgressContract.View view) {
        super(view);
    }

    @Override
    public void getCollectProgress(String account, String jwt) {
        model.getCollectProgress(account,jwt, new ApiCallBack<List<CollectprogressBean>>() {
            @Override
            protected void onSuccess(List<CollectprogressBean> list, String msg) {
                if (getView() != null){
                    // Forwards the list as delivered, without checking whether it is null or
                    // empty.
                    getView().onGetCollectProgressSuccess(list);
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

    @Override
    public void changeGift(String account, String jwt) {
        model.changeGift(account,jwt, new ApiCallBack() {
            @Override
            protected void onSuccess(Object data, String msg) {
                if (getView() != null){
                    // Passes on the server message rather than the data, which the raw ApiCallBack
                    // leaves untyped.
                    getView().onChangeGiftSuccess(msg);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null){
                    getView().onChangeGiftFail(msg);
                }
            }
        });
    }
}

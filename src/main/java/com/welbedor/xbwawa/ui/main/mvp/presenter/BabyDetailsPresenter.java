/*
 * Requests the details for one room and account through BabyDetailsModel and routes the outcome to
 * the view. A parsed BabyDetailsBean goes to onGetBabyDetailsSuccess and a failure goes to onFail.
 * Both are skipped when getView() returns null.
 */
package com.welbedor.xbwawa.ui.main.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.main.bean.BabyDetailsBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.BabyDetailsContract;
import com.welbedor.xbwawa.ui.main.mvp.model.BabyDetailsModel;

public class BabyDetailsPresenter extends BasePresenter<BabyDetailsContract.View> implements BabyDetailsContract.Presenter {

    private BabyDetailsModel model = new BabyDetailsModel();


    public BabyDetailsPresenter(BabyDetailsContract.View view) {
        super(view);
    }

    @Override
    public void getBabyDetails(String account, String room_id) {
        model.getBabyDetails(account, room_id, new ApiCallBack<BabyDetailsBean>() {
            @Override
            protected void onSuccess(BabyDetailsBean detailsBean, String message) {
                if (getView() != null) {
                    getView().onGetBabyDetailsSuccess(detailsBean);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    // The failure text is dropped, so the view learns only that the request
                    // failed, not why.
                    getView().onFail();
                }
            }
        });
    }

}

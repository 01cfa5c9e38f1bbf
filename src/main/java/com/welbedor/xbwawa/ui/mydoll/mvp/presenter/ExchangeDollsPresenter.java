/*
 * Drives the doll-exchange view with one ExchangeDollsModel: getWawaList loads a Trophy list, and
 * ExchangeBigDolls submits the chosen ids with a target id. Each request's callback reports back
 * to the view only when getView() is non-null, with a separate success and failure hook per
 * operation.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.trophy.net_result.Trophy;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.ExchangeDollsContract;
import com.welbedor.xbwawa.ui.mydoll.mvp.model.ExchangeDollsModel;

import java.util.List;

public class ExchangeDollsPresenter extends BasePresenter<ExchangeDollsContract.View> implements ExchangeDollsContract.Presenter{
    private ExchangeDollsModel model = new ExchangeDollsModel();

    public ExchangeDollsPresenter(ExchangeDollsContract.View view) {
        super(view);
    }

    @Override
    public void getWawaList(String token, String id) {
        model.getWawaList(token, id, new ApiCallBack<List<Trophy>>() {
            @Override
            protected void onSuccess(List<Trophy> list, String msg) {
                if(getView() != null){
                    getView().ongetWawaListSuccess(list);
                }
            }

            // A failed list load calls ongetWawaListEnd rather than an error hook, and the message
            // is dropped.
            @Override
            protected void onFailure(String msg) {
                if(getView() != null){
                    getView().ongetWawaListEnd();
                }
            }
        });
    }

    @Override
    public void ExchangeBigDolls(String token, String ids, String id) {
        // The data Object and msg are ignored; the view is told only that the exchange succeeded
        // or failed.
        model.ExchangeBigDolls(token, ids, id, new ApiCallBack() {
            @Override
            protected void onSuccess(Object data, String msg) {
                if(getView() != null){
                    getView().onExchangeBigdollSuccess();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if(getView() != null){
                    getView().onExchangeBigDollFail();
                }
            }
        });
    }
}

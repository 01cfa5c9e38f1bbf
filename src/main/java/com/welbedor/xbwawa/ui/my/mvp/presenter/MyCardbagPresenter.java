/*
 * Drives the card-bag screen through its own MyCardbagModel. Each of the three methods starts one
 * model request and, when a view is held, forwards a successful result to the matching view
 * method. Only getCardList passes failures to the view, through the message-less onFail;
 * getCardType and changeCardType notify the view on success only.
 */
package com.welbedor.xbwawa.ui.my.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.my.bean.CardTypeBean;
import com.welbedor.xbwawa.ui.my.bean.CardbagBean;
import com.welbedor.xbwawa.ui.my.mvp.contract.MyCardbagContract;
import com.welbedor.xbwawa.ui.my.mvp.model.MyCardbagModel;

import java.util.List;

public class MyCardbagPresenter extends BasePresenter<MyCardbagContract.View> implements MyCardbagContract.Presenter {
    private MyCardbagModel model = new MyCardbagModel();


    public MyCardbagPresenter(MyCardbagContract.View view) {
        super(view);
    }

    @Override
    public void getCardList(String account, int score, String sort, String jwt) {
        model.getCardList(account, score, sort, jwt, new ApiCallBack<List<CardbagBean>>() {
            @Override
            protected void onSuccess(List<CardbagBean> list, String msg) {
                if (getView() != null) {
                    // Passes the list on exactly as received.
                    getView().getCardListSuccess(list);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    // Drops the failure message, because View.onFail takes no arguments.
                    getView().onFail();
                }
            }
        });
    }

    @Override
    public void getCardType(String account) {
        model.getCardType(account, new ApiCallBack<List<CardTypeBean>>() {
            @Override
            protected void onSuccess(List<CardTypeBean> list, String msg) {
                if (getView() != null){
                    // Forwards the card-type list unchanged.
                    getView().getCardTypeSuccess(list);
                }
            }

            @Override
            protected void onFailure(String msg) {

            }
        });
    }

    @Override
    public void changeCardType(final String account, final int cardType) {
        model.changeCardType(account, cardType, new ApiCallBack() {
            @Override
            protected void onSuccess(Object data, String msg) {
                if (getView() != null){
                    // Passes on only the fact of success; the response data and message are not
                    // used.
                    getView().changeCardTypeSuccess();
                }
            }

            @Override
            protected void onFailure(String msg) {

            }
        });
    }
}

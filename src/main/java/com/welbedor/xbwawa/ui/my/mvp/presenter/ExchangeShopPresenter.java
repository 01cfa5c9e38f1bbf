/*
 * Requests the exchange-shop data through its own ExchangeShopModel. On success it splits the
 * single ExchangeShopBean into its gift list and its notice list and sends them in two separate
 * view calls. On failure it forwards the message to onFail.
 */
package com.welbedor.xbwawa.ui.my.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.my.bean.ExchangeShopBean;
import com.welbedor.xbwawa.ui.my.mvp.contract.ExchangeShopContract;
import com.welbedor.xbwawa.ui.my.mvp.model.ExchangeShopModel;

public class ExchangeShopPresenter extends BasePresenter<ExchangeShopContract.View> implements ExchangeShopContract.Presenter {
    private ExchangeShopModel model = new ExchangeShopModel();

    public ExchangeShopPresenter(ExchangeShopContract.View view) {
        super(view);
    }

    @Override
    public void getGift(String account, String jwt) {
        model.getGift(account, jwt, new ApiCallBack<ExchangeShopBean>() {
            @Override
            protected void onSuccess(ExchangeShopBean bean, String msg) {
                if (getView() != null) {
                    // Delivers the gift list before the notice list; both come from the same
                    // response, so the view receives them back to back.
                    getView().getGiftSuccess(bean.getList());
                    getView().getNoticeSuccess(bean.getNoticeList());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().onFail(msg);
                }
            }
        });
    }
}

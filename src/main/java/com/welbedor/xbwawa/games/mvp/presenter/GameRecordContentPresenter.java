/*
 * Sends an appeal for an order through GameRecordContentModel and reports the server's message to
 * the view on either outcome.
 */
package com.welbedor.xbwawa.games.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.games.mvp.contract.GameRecordContentContract;
import com.welbedor.xbwawa.games.mvp.model.GameRecordContentModel;
import com.welbedor.xbwawa.network.ApiCallBack;

public class GameRecordContentPresenter extends BasePresenter<GameRecordContentContract.View> implements GameRecordContentContract.Presenter {
    private GameRecordContentModel model;
    public GameRecordContentPresenter(GameRecordContentContract.View view) {
        super(view);
        model = new GameRecordContentModel();
    }

    @Override
    public void appealDoll(String ord_id, String type, String imgs, String remark) {
        // The callback is a raw ApiCallBack, so data arrives as an Object and is ignored. Only
        // message is forwarded; on success the view receives the server's text and no payload.
        model.appealDoll(ord_id, type, imgs,remark, new ApiCallBack() {
            @Override
            protected void onSuccess(Object data, String message) {
                if (getView()!=null){
                    getView().onappealDollSuccess(message);
                }
            }

            @Override
            protected void onFailure(String message) {
                if (getView()!=null){
                    getView().onFail(message);
                }
            }
        });
    }
}

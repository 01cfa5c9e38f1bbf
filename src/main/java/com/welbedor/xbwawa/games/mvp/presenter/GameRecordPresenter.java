/*
 * Loads the game record list for an account and machine through GameRecordModel and hands the list
 * to the view, or reports a failure.
 */
package com.welbedor.xbwawa.games.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.games.mvp.contract.GameRecordContract;
import com.welbedor.xbwawa.games.mvp.model.GameRecordModel;
import com.welbedor.xbwawa.games.net_result.GameRecordBean;
import com.welbedor.xbwawa.network.ApiCallBack;

import java.util.List;

public class GameRecordPresenter extends BasePresenter<GameRecordContract.View> implements GameRecordContract.Presenter {
    private GameRecordModel model;
    public GameRecordPresenter(GameRecordContract.View view) {
        super(view);
        // The model is created in the constructor, so it exists before getGameRecord can be
        // called.
        model = new GameRecordModel();
    }

    @Override
    public void getGameRecord(String account, String mac) {
        model.getGameRecord(account, mac, new ApiCallBack<List<GameRecordBean>>() {
            @Override
            protected void onSuccess(List<GameRecordBean> data, String message) {
                if (getView()!=null){
                    getView().onGameRecordSuccess(data);
                }
            }

            @Override
            protected void onFailure(String message) {
                if (getView()!=null){
                    // The server's failure message is not passed on; the view always receives the
                    // fixed string "----".
                    getView().onFail("----");
                }
            }
        });
    }
}

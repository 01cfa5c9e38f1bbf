/*
 * Asks GamePeopleinfoModel for a list of GamePeopleinfoBean for an account, power and gameid, and
 * relays the outcome to the view: the list on success, the server message on failure.
 */
package com.welbedor.xbwawa.games.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.games.mvp.contract.GamePeopleinfoContract;
import com.welbedor.xbwawa.games.mvp.model.GamePeopleinfoModel;
import com.welbedor.xbwawa.games.net_result.GamePeopleinfoBean;
import com.welbedor.xbwawa.network.ApiCallBack;

import java.util.List;

public class GamePeopleinfoPresenter extends BasePresenter<GamePeopleinfoContract.View> implements GamePeopleinfoContract.Presenter {
    /**
     * Created along with the presenter, so each presenter instance has its own model.
     */
    GamePeopleinfoModel model = new GamePeopleinfoModel();
    public GamePeopleinfoPresenter(GamePeopleinfoContract.View view) {
        super(view);
    }

    @Override
    public void onGetGamePinfo(String account, String power, String gameid) {
        model.onGetGamePinfo(account, power, gameid, new ApiCallBack<List<GamePeopleinfoBean>>() {
            @Override
            protected void onSuccess(List<GamePeopleinfoBean> data, String message) {
                // Both callbacks skip the view when getView() is null, so a reply that arrives
                // after the view is gone is dropped.
                if (getView()!=null){
                    getView().ongetGamePinfoSuccess(data);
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

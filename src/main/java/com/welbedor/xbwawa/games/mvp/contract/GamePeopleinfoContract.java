/*
 * Splits the paged GamePeopleinfoBean lookup for a room into three roles: the Presenter takes the
 * room id, pagecount and currentpage, the Model runs the request into an ApiCallBack, and the View
 * gets the list or a failure.
 */
package com.welbedor.xbwawa.games.mvp.contract;

import com.welbedor.xbwawa.games.net_result.GamePeopleinfoBean;
import com.welbedor.xbwawa.network.ApiCallBack;

import java.util.List;

public interface GamePeopleinfoContract {
    interface Model {
        void onGetGamePinfo(String roomId, String pagecount, String currentpage, ApiCallBack<List<GamePeopleinfoBean>> back);
    }

    interface View {
        void ongetGamePinfoSuccess(List<GamePeopleinfoBean> data);

        void onFail(String time);
    }

    interface Presenter {
        void onGetGamePinfo(String roomId, String pagecount, String currentpage);
    }
}

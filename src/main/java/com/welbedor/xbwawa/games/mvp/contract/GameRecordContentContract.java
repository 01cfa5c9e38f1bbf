/*
 * Splits appealDoll into three roles: the Presenter takes room id, game id, time and reason, the
 * Model sends them and answers through an ApiCallBack, and the View hears of success or failure.
 */
package com.welbedor.xbwawa.games.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;

public interface GameRecordContentContract {
    interface View {
        void onappealDollSuccess(String msg);

        void onFail(String code);
    }

    interface Model {
        void appealDoll(String roomId, String gameId, String time, String reason, ApiCallBack back);
    }

    interface Presenter {
        void appealDoll(String roomId, String gameId, String time, String reason);
    }
}

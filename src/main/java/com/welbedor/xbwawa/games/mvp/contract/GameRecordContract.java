/*
 * Splits loading the game record list one page at a time into three roles: the Presenter takes the
 * pagecount and currentpage strings, the Model returns results through an ApiCallBack, and the
 * View gets the list or a failure.
 */
package com.welbedor.xbwawa.games.mvp.contract;

import com.welbedor.xbwawa.games.net_result.GameRecordBean;
import com.welbedor.xbwawa.network.ApiCallBack;

import java.util.List;

public interface GameRecordContract {
    interface Model {
        void getGameRecord(String pagecount, String currentpage, ApiCallBack<List<GameRecordBean>> back);
    }

    interface View {
        void onGameRecordSuccess(List<GameRecordBean> data);

        void onFail(String time);
    }

    interface Presenter {
        void getGameRecord(String pagecount, String currentpage);
    }
}

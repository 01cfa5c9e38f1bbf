/*
 * Declares the ranking screen's three roles: the model loads entries for an account and status
 * through a callback, the presenter starts that load, and the view receives the list or a failure
 * message.
 */
package com.welbedor.xbwawa.ui.ranking.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.ranking.bean.RankingChildBean;

import java.util.List;

public interface RankingChildContract {

    interface Model {
        void getRanking(String account, String status, ApiCallBack<List<RankingChildBean>> apiCallBack);
    }

    interface View {
        void onFail(String msg);

        void ongetRankingSuccess(List<RankingChildBean> bean);
    }

    interface Presenter {
        void getRanking(String account, String status);
    }

}

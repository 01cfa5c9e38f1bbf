/*
 * Presenter that forwards a ranking request to RankingChildModel and passes the resulting list or
 * failure message to the view. The model is created along with the presenter, and the view goes to
 * BasePresenter through the constructor.
 */
package com.welbedor.xbwawa.ui.ranking.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.ranking.bean.RankingChildBean;
import com.welbedor.xbwawa.ui.ranking.mvp.contract.RankingChildContract;
import com.welbedor.xbwawa.ui.ranking.mvp.model.RankingChildModel;

import java.util.List;

public class RankingChildPresenter extends BasePresenter<RankingChildContract.View>
        implements RankingChildContract.Presenter {

    private RankingChildModel model = new RankingChildModel();

    public RankingChildPresenter(RankingChildContract.View view) {
        super(view);
    }

    @Override
    public void getRanking(String account, String type) {
        model.getRanking(account,type, new ApiCallBack<List<RankingChildBean>>() {
            @Override
            protected void onSuccess(List<RankingChildBean> list, String message) {
                // The reply arrives asynchronously, so the view is checked for null each time
                // before it is told of success or failure.
                if (getView() != null) {
                    getView().ongetRankingSuccess(list);
                }
            }

            @Override
            protected void onFailure(String message) {
                if (getView() != null) {
                    getView().onFail(message);
                }
            }
        });
    }


}

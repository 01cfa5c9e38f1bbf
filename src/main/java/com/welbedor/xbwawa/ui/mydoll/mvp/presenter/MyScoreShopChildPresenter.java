/*
 * Loads a typed page of score-shop items through MyScoreShopChildModel and either forwards the
 * list to getShopListSuccess or signals onFail. Both outcomes are skipped when getView() returns
 * null.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.mydoll.bean.ScoreDollBean;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.MyScoreShopChildContract;
import com.welbedor.xbwawa.ui.mydoll.mvp.model.MyScoreShopChildModel;

import java.util.List;

public class MyScoreShopChildPresenter extends BasePresenter<MyScoreShopChildContract.View> implements MyScoreShopChildContract.Presenter{

    private MyScoreShopChildModel model = new MyScoreShopChildModel();

    public MyScoreShopChildPresenter(MyScoreShopChildContract.View view) {
        super(view);
    }

    /**
     * This presenter keeps no page counter, so the caller supplies page and type on every call and
     * they pass through unchanged.
     */
    @Override
    public void getShopList(String token, int page, String type) {
        model.getShopList(token, page, type, new ApiCallBack<List<ScoreDollBean>>() {
            @Override
            protected void onSuccess(List<ScoreDollBean> lists, String msg) {
                if(getView() != null){
                    getView().getShopListSuccess(lists);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if(getView() != null){
                    getView().onFail();
                }
            }
        });
    }
}

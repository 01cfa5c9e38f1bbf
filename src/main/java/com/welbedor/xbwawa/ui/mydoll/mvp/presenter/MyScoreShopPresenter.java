/*
 * Feeds the score shop view from MyScoreShopModel through two independent requests: a paged item
 * list, and a header whose banner and nav lists are delivered as two separate view calls. Every
 * callback checks getView() for null first, and request failures end in onFail.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.mydoll.bean.MyScoreHeadBean;
import com.welbedor.xbwawa.ui.mydoll.bean.ScoreDollBean;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.MyScoreShopContract;
import com.welbedor.xbwawa.ui.mydoll.mvp.model.MyScoreShopModel;

import java.util.List;

public class MyScoreShopPresenter extends BasePresenter<MyScoreShopContract.View> implements MyScoreShopContract.Presenter {

    private MyScoreShopModel model = new MyScoreShopModel();

    public MyScoreShopPresenter(MyScoreShopContract.View view) {
        super(view);
    }

    @Override
    public void getScoreShop(String token, int page) {
        model.getScoreShop(token, page, new ApiCallBack<List<ScoreDollBean>>() {
            @Override
            protected void onSuccess(List<ScoreDollBean> list, String msg) {
                if(getView() != null){
                    getView().getScoreShopListSuccess(list);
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

    @Override
    public void getMyScoreBanner(String token) {
        model.getMyScoreBanner(token, new ApiCallBack<MyScoreHeadBean>() {
            @Override
            protected void onSuccess(MyScoreHeadBean result, String msg) {
                if(getView() != null){
                    // A failure while delivering the banner is swallowed so that the nav list is
                    // still delivered; for example, a null result throws here, is ignored, throws
                    // again in the nav block, and produces exactly one onFail.
                    try{
                        getView().getMyScoreBanner(result.getBannerList());
                    }catch (Exception e){
                    }
                    try{
                        getView().getMyScoreNav(result.getNavList());
                    }catch (Exception e){
                        // getView() is checked again because the outer check happened before the
                        // view calls that just threw.
                        if(getView() != null){
                            getView().onFail();
                        }
                    }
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

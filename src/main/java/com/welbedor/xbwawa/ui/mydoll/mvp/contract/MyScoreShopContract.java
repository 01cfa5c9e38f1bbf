/*
 * Declares the two loads of the score-shop screen: a paged ScoreDollBean list and a header holding
 * banner and nav entries.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.mydoll.bean.MyScoreHeadBean;
import com.welbedor.xbwawa.ui.mydoll.bean.ScoreDollBean;

import java.util.List;

public interface MyScoreShopContract {
    interface Model{
        /**
         * The model returns one MyScoreHeadBean, while the view takes its banner list and nav list
         * through two separate methods, so both must be handed on from that one response.
         */
        void getMyScoreBanner(String token, ApiCallBack<MyScoreHeadBean> apiCallBack);
        void getScoreShop(String token, int page, ApiCallBack<List<ScoreDollBean>> apiCallBack);
    }
    interface View{
        void getScoreShopListSuccess(List<ScoreDollBean>scoreDollBeans);
        void getMyScoreBanner(List<MyScoreHeadBean.BannerListBean> bannerListBeanList);
        void getMyScoreNav(List<MyScoreHeadBean.NavListBean> navListBeanList);
        void onFail();
    }
    interface Presenter{
        void getScoreShop(String user_token, int p);
        void getMyScoreBanner(String user_token);
    }
}

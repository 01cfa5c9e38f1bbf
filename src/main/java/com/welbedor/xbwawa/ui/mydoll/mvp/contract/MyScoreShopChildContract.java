/*
 * Declares a paged score-shop list filtered by an id. The presenter takes a token, a page number
 * and a class id, and the view gets ScoreDollBean items or a bare failure.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.mydoll.bean.ScoreDollBean;

import java.util.List;

public interface MyScoreShopChildContract {
    interface Model{
        void getShopList(String token, int page, String id, ApiCallBack<List<ScoreDollBean>> callBack);
    }
    interface View{
        void getShopListSuccess(List<ScoreDollBean>scoreDollBeans);
        void onFail();
    }
    interface Presenter{
        void getShopList(String user_token, int p, String class_id);
    }
}

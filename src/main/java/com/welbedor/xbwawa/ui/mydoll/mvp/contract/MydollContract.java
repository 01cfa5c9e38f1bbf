/*
 * Loads the user's Trophy list by user id and token through an ApiCallBack. The view has two
 * failure paths, one carrying an error message and one without.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.trophy.net_result.Trophy;

import java.util.List;

/**
 * 我的娃娃接口
 */
public interface MydollContract {
    interface Model{
        void getMydoll(String user_id, String user_token,ApiCallBack<List<Trophy>> callBack);
    }
    interface View{
        void ongetMydollSuccess(List<Trophy> bigdollsBeans);
        void onFail(String error);
        void onGetMydollFail();
    }
    interface Presenter{
        void getMydoll(String uid,String token);
    }
}

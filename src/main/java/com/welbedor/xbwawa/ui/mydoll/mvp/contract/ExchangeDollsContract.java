/*
 * Declares two flows: loading the user's Trophy list, and exchanging for a large doll. The model
 * reports each one through an ApiCallBack. The view gets the list, an end signal for loading, and
 * exchange success or failure.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.trophy.net_result.Trophy;

import java.util.List;

public interface ExchangeDollsContract {
    interface Model{
        void getWawaList(String item, String token, ApiCallBack<List<Trophy>> callBack);
        void ExchangeBigDolls(String gameuserid,String bigdolls_id,String change_coins_,ApiCallBack callBack);

    }
    interface View{
        void ongetWawaListSuccess(List<Trophy> trophyList);
        void ongetWawaListEnd();
        void onExchangeBigdollSuccess();
        void onExchangeBigDollFail();
    }
    interface Presenter{
        void getWawaList(String token,String status);
        void ExchangeBigDolls(String tid,String uid,String num);
    }
}

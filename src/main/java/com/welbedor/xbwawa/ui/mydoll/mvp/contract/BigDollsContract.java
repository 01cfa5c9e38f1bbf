/*
 * Declares the large-doll list flow: the model fetches BigdollsBean items by uid and token into an
 * ApiCallBack, the presenter starts it, and the view receives the list or a bare failure.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.contract;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.mydoll.bean.BigdollsBean;

import java.util.List;

public interface BigDollsContract {
    interface Model{
        void getBigdolls(String uid, String token,ApiCallBack<List<BigdollsBean>> callBack);
    }
    interface View{
        void ongetBigdollsSuccess(List<BigdollsBean> bigdollsBeanList);
        void onFail();
    }
    interface Presenter{
        void getBigdolls(String uid,String token);
    }
}

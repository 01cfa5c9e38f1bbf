/*
 * Requests one page of Trophy items for a token and returns the raw ResponseBean through an
 * ApiCallBack. The call runs on the io scheduler, and results or errors are delivered on the
 * Android main thread.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.model;

import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.trophy.net_result.Trophy;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.MydollContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MydollModel implements MydollContract.Model{
    /**
     * page is a String forwarded unchanged; MydollPresenter passes its own id argument here as the
     * page.
     */
    @Override
    public void getMydoll(String token, String page, final ApiCallBack<List<Trophy>> callBack) {
        ApiUtils.getApi().getMydoll(token, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<Trophy>>>() {
                    @Override
                    public void accept(ResponseBean<List<Trophy>> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        callBack.onFailure(e);
                    }
                });
    }
}

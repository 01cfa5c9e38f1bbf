/*
 * Loads Trophy items through MydollModel, forwarding the list to ongetMydollSuccess or reporting
 * failure, in both cases only when getView() is non-null.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.trophy.net_result.Trophy;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.MydollContract;
import com.welbedor.xbwawa.ui.mydoll.mvp.model.MydollModel;

import java.util.List;

public class MydollPresenter extends BasePresenter<MydollContract.View> implements MydollContract.Presenter{
    private MydollModel model = new MydollModel();

    public MydollPresenter(MydollContract.View view) {
        super(view);
    }

    /**
     * The id parameter is passed to the model as its page argument.
     */
    @Override
    public void getMydoll(String token, String id) {
        model.getMydoll(token, id, new ApiCallBack<List<Trophy>>() {
            @Override
            protected void onSuccess(List<Trophy> list, String msg) {
                if(getView() != null){
                    getView().ongetMydollSuccess(list);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if(getView() != null){
                    // Failure triggers two view calls in order: onFail with the message, then
                    // onGetMydollFail with none.
                    getView().onFail(msg);
                    getView().onGetMydollFail();
                }
            }
        });
    }
}

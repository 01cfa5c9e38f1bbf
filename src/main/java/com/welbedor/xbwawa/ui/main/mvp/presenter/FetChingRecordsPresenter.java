/*
 * Loads one page of trophy records for a room and account through FetChingRecordsModel and hands
 * the RoomTrophy list to the view's ongetRecordsSuccess.
 */
package com.welbedor.xbwawa.ui.main.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.games.net_result.RoomTrophy;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.main.mvp.contract.FetChingRecordsContract;
import com.welbedor.xbwawa.ui.main.mvp.model.FetChingRecordsModel;

import java.util.List;

public class FetChingRecordsPresenter extends BasePresenter<FetChingRecordsContract.View> implements FetChingRecordsContract.Presenter {

    private FetChingRecordsModel model = new FetChingRecordsModel();


    public FetChingRecordsPresenter(FetChingRecordsContract.View view) {
        super(view);
    }


    @Override
    public void getRecords(String account, String room_id, int page) {
        // The page number is passed to the model unchanged, and no bounds check is made here.
        model.getRecords(account, room_id, page, new ApiCallBack<List<RoomTrophy>>() {
            @Override
            protected void onSuccess(List<RoomTrophy> beans, String message) {
                if (getView() != null) {
                    getView().ongetRecordsSuccess(beans);
                }
            }

            // On failure the view receives no callback at all, so a page that fails to load
            // produces no update and no error signal.
            @Override
            protected void onFailure(String msg) {
            }
        });
    }

}

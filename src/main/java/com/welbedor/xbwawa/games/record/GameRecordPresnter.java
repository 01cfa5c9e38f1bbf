/*
 * Loads pages of game records for the saved account through Retrofit and hands them to a
 * GameRecordView. show requests the current page, upda moves to the next page, and refresh goes
 * back to page 1. Only the response to the most recent call is used, and it is passed on only when
 * the HTTP call succeeds, the body is present and errcode is 0. Page 1 goes to the view's show and
 * later pages go to upda. Because the presenter extends MvpNullObjectBasePresenter, getView()
 * returns a do-nothing view when none is attached.
 */
package com.welbedor.xbwawa.games.record;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.welbedor.xbwawa.games.net_result.GetGameRecord;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.user.UserSaveDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameRecordPresnter extends MvpNullObjectBasePresenter<GameRecordView> {
    private Call<GetGameRecord> getGameRecordCall;
    private int page = 1;
    public void show() {
        // Each call overwrites getGameRecordCall, so a response from an older request still in
        // flight is dropped by the identity check in the callback.
        getGameRecordCall = NetClient.getNetClient().getGamesApi()
                .getGameRecordCall(UserSaveDate.getSaveDate().getDate("account")
                        , page);

        getGameRecordCall.enqueue(getGameRecordCallback);

        Log.i("ypz", getGameRecordCall.request().url().toString());
    }

    public void upda() {
        page++;
        show();
    }

    public void refresh() {
        page = 1;
        show();
    }


    private Callback<GetGameRecord> getGameRecordCallback = new Callback<GetGameRecord>() {
        @Override
        public void onResponse(Call<GetGameRecord> call, Response<GetGameRecord> response) {
            // Only the latest call counts. A response from a superseded request returns here
            // without touching the page or the view.
            if (call != getGameRecordCall) {
                return;
            }
            // A non-2xx status, a null body or a non-zero errcode sends nothing to the view and
            // leaves page unchanged.
            if (response.isSuccessful() && response.body() != null) {
                Log.i("ypz", "ssssssssssssssssssss");
                if (response.body().getErrcode() == 0) {
                    Log.i("ypz", "........Err");
                    // page is read when the response arrives, so the same field decides whether
                    // the data replaces the list or is appended to it.
                    if (page == 1) {
                        getView().show(response.body().getData());

                    } else {

                        getView().upda(response.body().getData());

                    }
                }
            }
        }

        // The view gets no callback for a network failure; a failed later page is asked for
        // again by the next upda().
        @Override
        public void onFailure(Call<GetGameRecord> call, Throwable t) {
            // Because of the page > 1 check, page never drops below 1.
            if (call == getGameRecordCall && page > 1) {
                page--;
            }
        }
    };
}

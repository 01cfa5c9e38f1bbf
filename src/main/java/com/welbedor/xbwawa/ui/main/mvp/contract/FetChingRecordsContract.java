/*
 * Declares the roles for fetching room trophy records. The presenter and model both take a status,
 * a token and an int type, and the view gets only a success call with the list.
 */
package com.welbedor.xbwawa.ui.main.mvp.contract;

import com.welbedor.xbwawa.games.net_result.RoomTrophy;
import com.welbedor.xbwawa.network.ApiCallBack;

import java.util.List;

public interface FetChingRecordsContract {
    interface View {

        void ongetRecordsSuccess(List<RoomTrophy> roomTrophies);
    }

    interface Presenter {
        /**
         * In FetChingRecordsModel, type decides which endpoint is used: 1 picks the lucky variant,
         * and any other value picks the regular one.
         */
        void getRecords(String staus, String jwt, int type);
    }

    interface Model {
        void getRecords(String staus, String jwt, int type, ApiCallBack<List<RoomTrophy>> apiCallBack);
    }
}

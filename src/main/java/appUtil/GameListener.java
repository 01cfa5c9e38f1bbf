/*
 * Callback for in-game events: a numeric result, game start, room barrage, room info updates,
 * player info and other-success messages.
 */
package appUtil;

import quasalio.GetPlayerInfo;
import quasalio.OtherSuccess;
import quasalio.RoomBarrage;
import quasalio.UpdateRoomInfo;

public interface GameListener {
     void result(int type);
     void start();
     void barrage(RoomBarrage roomBarrage);
     void updateRoo(UpdateRoomInfo updateRoomInfo);
     void getPlayerInfo(GetPlayerInfo getPlayerInfo);
     void getOtherSuccess(OtherSuccess getOtherSuccess);
}

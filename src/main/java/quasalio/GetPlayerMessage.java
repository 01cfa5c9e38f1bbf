/*
 * Wraps a GetPlayerInfo under the JSON key playerInfo, together with a room occupancy count under
 * inRoomCounts. Three constructors set either one of these or both. An unset player stays null and
 * an unset count stays 0.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

public class GetPlayerMessage {
    @SerializedName("playerInfo")
    private GetPlayerInfo getPlayerInfo;

    @SerializedName("inRoomCounts")
    private long inRoomCounts;

    public long getInRoomCounts() {
        return inRoomCounts;
    }

    public GetPlayerMessage(GetPlayerInfo getPlayerInfo, long inRoomCounts) {
        this.getPlayerInfo = getPlayerInfo;
        this.inRoomCounts = inRoomCounts;
    }

    /**
     * Leaves the player info null, so callers of getGetPlayerInfo must handle null when the object
     * is built this way.
     */
    public GetPlayerMessage(long inRoomCounts) {
        this.inRoomCounts = inRoomCounts;
    }

    public GetPlayerInfo getGetPlayerInfo() {
        return getPlayerInfo;
    }

    public GetPlayerMessage(GetPlayerInfo getPlayerInfo) {
        this.getPlayerInfo = getPlayerInfo;
    }
}

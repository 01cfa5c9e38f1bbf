/*
 * Gson-mapped room status snapshot: a user count held as text, a list of avatar strings, two
 * baojia counts and a baojia message. All are fixed in the constructor and read through getters.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateRoomInfo {

    @SerializedName("usersCount")
    private String usersCount;

    @SerializedName("headImgs")
    private List<String> headImgs;


    @SerializedName("allBaojiaNum")
    private int allBaojiaNum;

    @SerializedName("baojiaNum")
    private int baojiaNum;


    @SerializedName("baojiaMsg")
    private String baojiaMsg;




    public UpdateRoomInfo(String usersCount, List<String> headImgs, int allBaojiaNum, int baojiaNum, String baojiaMsg) {
        this.usersCount = usersCount;
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // through getHeadImgs.
        this.headImgs = headImgs;
        this.allBaojiaNum = allBaojiaNum;
        this.baojiaNum = baojiaNum;
        this.baojiaMsg = baojiaMsg;
    }

    public String getUsersCount() {
        return usersCount;
    }

    public List<String> getHeadImgs() {
        return headImgs;
    }

    public int getAllBaojiaNum() {
        return allBaojiaNum;
    }

    public int getBaojiaNum() {
        return baojiaNum;
    }

    public String getBaojiaMsg() {
        return baojiaMsg;
    }
}

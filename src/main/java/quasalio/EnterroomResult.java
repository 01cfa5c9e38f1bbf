/*
 * Gson-mapped reply to entering a room: a success status, a gift count, two URLs and a
 * video-update flag. All fields are read-only.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

public class EnterroomResult {
    @SerializedName("rd_url1")
    private String rd_url1;
    @SerializedName("rd_url2")
    private String rd_url2;
    @SerializedName("updateVideoFlag")
    private boolean updateVideoFlag=false;
    @SerializedName("success")
    private int success;
    @SerializedName("giftNum")
    private int  giftNum;

    /**
     * Sets only success and giftNum, so the two URLs stay null and updateVideoFlag stays false
     * unless deserialization fills them.
     */
    public EnterroomResult(int success, int giftNum) {
        this.success = success;
        this.giftNum = giftNum;
    }


    public boolean isUpdateVideoFlag() {
        return updateVideoFlag;
    }

    public String getRd_url1() {
        return rd_url1;
    }

    public String getRd_url2() {
        return rd_url2;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getSuccess() {
        return success;
    }
}

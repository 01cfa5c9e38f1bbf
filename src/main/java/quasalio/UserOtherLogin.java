/*
 * Carries only a user id under the JSON key userid, set in the constructor and read through
 * getUserid.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

public class UserOtherLogin {
    @SerializedName("userid")
    private String userid;

    public UserOtherLogin(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }
}

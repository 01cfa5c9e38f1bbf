/*
 * Gson-mapped pairing of a UserInfo, under key userInfo, with a MAC address string; both are set
 * once in the constructor.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

public class OtherSuccess {
    @SerializedName("userInfo")
    private UserInfo userInfo;

    @SerializedName("mac_addr")
    private String mac_addr;

    public OtherSuccess(UserInfo userInfo, String mac_addr) {
        this.userInfo = userInfo;
        this.mac_addr = mac_addr;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getMac_addr() {
        return mac_addr;
    }
}

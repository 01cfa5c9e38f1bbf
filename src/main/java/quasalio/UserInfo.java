/*
 * Gson-mapped user identity: account, user id, display name, avatar and a first-login marker. All
 * are set once through the constructor and exposed through getters.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

//josn解析的实体类
public class UserInfo {
    @SerializedName("account")
    private String account;

    @SerializedName("userid")
    private  String userid;

    @SerializedName("name")
    private String name;

    @SerializedName("headimg")
    private  String headimg;

    /**
     * Held as a String rather than a boolean, so callers compare its text rather than test a flag.
     */
    @SerializedName("first_login")
    private  String first_login;

    /**
     * The parameter order puts userid before account, unlike the field order. Both are Strings, so
     * swapping the first two arguments still compiles but silently mixes them up.
     */
    public UserInfo(String userid, String account, String name, String headimg, String first_login) {
        this.userid = userid;
        this.account = account;
        this.name = name;
        this.headimg = headimg;
        this.first_login = first_login;
    }


    public String getUserid() {
        return userid;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getFirst_login() {
        return first_login;
    }
}

/*
 * Wraps a single user id string, set once in the constructor and then only read.
 */
package com.welbedor.xbwawa.main;

public class UserScokeLogin {
    private String userid;

    public String getUserid() {
        return userid;
    }

    public UserScokeLogin(String userid) {

        this.userid = userid;
    }
}

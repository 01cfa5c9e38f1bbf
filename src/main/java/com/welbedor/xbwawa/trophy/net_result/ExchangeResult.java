/*
 * Gson-filled reply; errmsg carries the server's text to show the user.
 */
package com.welbedor.xbwawa.trophy.net_result;

/**
 * Reply of the exchange calls; errcode 0 means done.
 */
public class ExchangeResult {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}

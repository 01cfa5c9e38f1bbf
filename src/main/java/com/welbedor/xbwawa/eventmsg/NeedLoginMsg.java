/*
 * Immutable message; the reason is set once in the constructor and only read through getMsg.
 */
package com.welbedor.xbwawa.eventmsg;

/**
 * EventBus event: the stored login is no longer valid; msg is the server's reason, or "".
 */
public class NeedLoginMsg {
    private String msg;

    public NeedLoginMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

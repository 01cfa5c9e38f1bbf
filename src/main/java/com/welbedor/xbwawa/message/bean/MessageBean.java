/*
 * Gson-filled message. setState is the only setter, so a screen can mark a message read locally by
 * setting "1". Because state is a string, unlike the int type, it must be compared with equals.
 */
package com.welbedor.xbwawa.message.bean;

/**
 * One message of get_message_list/; state "0" is unread, "1" read.
 */
public class MessageBean {
    private String msg_id;
    private int type;
    private String state;
    private String ord_id;
    private String title;
    private String content;
    private String msg_from;
    private long time;

    public String getMsg_id() {
        return msg_id;
    }

    public int getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOrd_id() {
        return ord_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMsg_from() {
        return msg_from;
    }

    public long getTime() {
        return time;
    }
}

/*
 * Plain mutable holder for two boolean flags, both set together by the constructor and each
 * readable and changeable on its own afterwards.
 */
package com.welbedor.xbwawa.eventmsg;

public class VoiceEventMsg {
    private boolean isCloseVoiceStatus;
    private boolean isFromEnterBackgroud;

    public boolean isFromEnterBackgroud() {return isFromEnterBackgroud;}

    /**
     * Both flags must be given at construction; the setters can change either one later.
     */
    public VoiceEventMsg(boolean isCloseVoiceStatus, boolean isFromEnterBackgroud) {
        this.isCloseVoiceStatus = isCloseVoiceStatus;
        this.isFromEnterBackgroud = isFromEnterBackgroud;
    }

    public void setFromEnterBackgroud(boolean fromEnterBackgroud) {
        isFromEnterBackgroud = fromEnterBackgroud;
    }

    public boolean isCloseVoiceStatus() {
        return isCloseVoiceStatus;
    }

    public void setCloseVoiceStatus(boolean isCloseVoiceStatus) {
        this.isCloseVoiceStatus = isCloseVoiceStatus;
    }
}

/*
 * One entry of the notice array in MainDate, with the type, message, version, image URL, title and
 * target URL all kept as strings.
 */
package com.welbedor.xbwawa.main.net_result;

import com.google.gson.annotations.SerializedName;

public class Notice {

    /**
     * type is a String, not an int, so it must be compared with equals and not with ==.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("msg")
    private String msg;

    @SerializedName("version")
    private String version;

    @SerializedName("img_url")
    private String img_url;

    @SerializedName("title")
    private String title;

    @SerializedName("targetUrl")
    private String targetUrl;

    public String gettype() {
        return type;
    }

    public String getmsg() {
        return msg;
    }

    public String getversion() {
        return version;
    }

    public String getimg_url() {
        return img_url;
    }

    public String gettitle() {
        return title;
    }

    public String gettargetUrl() {
        return targetUrl;
    }

    /**
     * Arguments follow the field order: type, msg, version, img_url, title, targetUrl. All six are
     * strings, so two swapped arguments still compile.
     */
    public Notice(String type, String msg, String version, String img_url, String title, String targetUrl) {
        this.type = type;
        this.msg = msg;
        this.version = version;
        this.img_url = img_url;
        this.title = title;
        this.targetUrl = targetUrl;
    }
}

/*
 * Holds the "data" payload of MainResult: the mac_list array as Machineries and the notice array
 * as Notice. When Gson fills the object, a key absent from the JSON leaves its list null rather
 * than empty.
 */
package com.welbedor.xbwawa.main.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainDate {
    @SerializedName("mac_list")
    private List<Machineries> machineries;
    @SerializedName("notice")
    private List<Notice> notices;

    public MainDate(List<Machineries> machineries, List<Notice> notices) {
        this.machineries = machineries;
        this.notices = notices;
    }

    public List<Machineries> getMachineries() {
        return machineries;
    }

    public List<Notice> getNotices(){
        return notices;
    }
}

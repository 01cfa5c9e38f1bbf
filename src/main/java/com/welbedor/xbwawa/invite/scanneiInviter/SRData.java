/*
 * Carries the coin figures nested under "data" in SIResult; deltacoins and coins are both kept as
 * strings exactly as the JSON gives them, with no parsing.
 */
package com.welbedor.xbwawa.invite.scanneiInviter;

import com.google.gson.annotations.SerializedName;

class SRData {

    @SerializedName("deltacoins")
    private String deltacoins;

    @SerializedName("coins")
    private String coins;

    public String getdeltacoins() {
        return deltacoins;
    }

    public String getcoins() {
        return coins;
    }

    public SRData(String deltacoins, String coins) {
        this.deltacoins = deltacoins;
        this.coins = coins;
    }
}

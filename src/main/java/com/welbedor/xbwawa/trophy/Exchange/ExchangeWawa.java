/*
 * Wraps the Wawa entries so Gson writes them under the good_arr key.
 */
package com.welbedor.xbwawa.trophy.Exchange;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeWawa
{
    @SerializedName("good_arr")
    private List<Wawa> list;
    public ExchangeWawa(List<Wawa> list)
    {
        this.list=list;
    }
}

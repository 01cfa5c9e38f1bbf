/*
 * Copies two entries of a map into fields once, at construction.
 */
package com.welbedor.xbwawa.ui.my.alipay;

import java.util.Map;

/**
 * Reads the status and result out of the map Alipay's PayTask returns.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A missing key gives null from Map.get; a null map throws NullPointerException here.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

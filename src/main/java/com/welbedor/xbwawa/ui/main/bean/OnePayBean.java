/*
 * Holds a single read-only URL string, which is null until filled.
 */
package com.welbedor.xbwawa.ui.main.bean;

/**
 * Data of get_pay_once/: the payment page to open.
 */
public class OnePayBean {
    private String url;

    public String getUrl() {
        return url;
    }
}

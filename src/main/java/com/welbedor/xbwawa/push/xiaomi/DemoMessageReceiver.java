/*
 * Declares string fields for topic, alias, account, start and end time and a registration id, plus
 * two string helpers.
 */
package com.welbedor.xbwawa.push.xiaomi;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DemoMessageReceiver {
 
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
 
    private String mRegId;
    /**
     * The time is formatted as month-day and 12-hour clock with seconds; hh carries no AM/PM
     * marker.
     */
    private static String getSimpleDate() {
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }

    /**
     * Each element is followed by a space and the result starts with one, so {a,b} gives " a b "
     * and an empty array gives " ".
     */
    public String arrayToString(String[] array) {
        String result = " ";
        for (String s : array) {
            result += s + " ";
        }
        return result;
    }
}

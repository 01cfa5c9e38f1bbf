/*
 * Turns a 0 to 1 opacity into a black colour string of the form #AARRGGBB, clamping out-of-range
 * input first.
 */
package com.welbedor.xbwawa.util.gallery.util;

public class JStringUtils {
    /**
     * 根据0-1的transparent获取带透明度的黑色背景色值。
     */
    public static String getBlackAlphaBg(float transparent){
        transparent = transparent >= 1 ? 1f : transparent;
        transparent = transparent <= 0 ? 0f : transparent;
        // Example: 0.5 gives (int) 127.5 = 127, hex 7f, so the result is #7f000000. 0.02 gives 5,
        // which is padded to 05.
        String tr = Integer.toHexString((int) (255 * transparent));
        if (tr.length() == 1) {
            tr = "0" + tr;
        }
        tr = tr.length() == 0 ? "00" : tr;
        return "#"+tr+"000000";
    }
}

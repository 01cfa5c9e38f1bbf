/*
 * Computes an image's width-to-height ratio and, by comparing it with the window's ratio, which
 * side limits the fit, returning the image size relative to that window side.
 */
package com.welbedor.xbwawa.util.gallery.util;

import android.content.Context;

import com.welbedor.xbwawa.util.gallery.beans.JPhotosInfos;

public class JBitmapUtils {
    public static float getImgScale(float w, float h){
        // A zero h gives Infinity, or NaN when w is also zero, rather than throwing.
        return 1.0f * w / h;
    }

    public static float getCurrentPicOriginalScale(Context mContext, JPhotosInfos info){
        int w = info.getWidth();
        int h = info.getHeight();
        return getImgScale(w, h) >= JWindowUtil.getWindowScale(mContext) ? 1.0f * w / JWindowUtil.getWindowWidth(mContext) :
                1.0f * h / JWindowUtil.getWindowHeight(mContext);
    }
}

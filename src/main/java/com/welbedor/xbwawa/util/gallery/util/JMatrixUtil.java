/*
 * Works out where an ImageView's drawable actually sits on screen. It starts from the view's
 * visible rectangle and shifts and scales it by the image matrix's translation and scale values.
 */
package com.welbedor.xbwawa.util.gallery.util;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class JMatrixUtil {
    /**
     * 获取在屏幕中实际可显示的区域。
     */
    public static Rect getDrawableBoundsInView(ImageView iv) {
        if (iv == null || iv.getDrawable() == null) {
            return null;
        }
        Drawable drawable = iv.getDrawable();
        Rect bounds = new Rect();//记录图片在屏幕中的上下左右位置。
        iv.getGlobalVisibleRect(bounds);//获取ImageView在屏幕中的可见区域。
        Rect drawableBounds = drawable.getBounds();
        Matrix imgMatrix = iv.getImageMatrix();
        float[] values = new float[9];
        // Without a matrix every value stays zero, so no offset is added and both scales fall back
        // to 1 below.
        if (imgMatrix != null) {
            imgMatrix.getValues(values);
        }
        bounds.left += (int) values[Matrix.MTRANS_X];
        bounds.top += (int) values[Matrix.MTRANS_Y];
        // Example: left 100, drawable width 400 and x scale 0.5 give a right edge of 100 + 200 =
        // 300.
        bounds.right = (int) (bounds.left + drawableBounds.width() * (values[Matrix.MSCALE_X] == 0 ? 1 : values[Matrix.MSCALE_X]));
        bounds.bottom = (int) (bounds.top + drawableBounds.height() * (values[Matrix.MSCALE_Y] == 0 ? 1 : values[Matrix.MSCALE_Y]));
        return bounds;//返回图片在屏幕中实际可显示的区域
    }
}

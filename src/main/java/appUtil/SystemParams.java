/*
 * The static fields stay 0 until init runs. init copies the current display metrics in pixels, and
 * density is the dp-to-pixel factor.
 */
package appUtil;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density, read once at app start.
 */
public class SystemParams {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
}

package com.welbedor.xbwawa.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views and measures them before layout.
 */
public class WidgetController {

    public static void setViewSize(View view, int width, int height) {
        // Needs layout params to be present already, as they are after inflation into a parent;
        // width and height may also be MATCH_PARENT or WRAP_CONTENT.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static int getWidth(View view) {
        measure(view);
        return view.getMeasuredWidth();
    }

    public static int getHeight(View view) {
        measure(view);
        return view.getMeasuredHeight();
    }

    private static void measure(View view) {
        // UNSPECIFIED with size 0 lets the view report the size it wants with no limit; the result
        // replaces its measured size until the next layout.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}

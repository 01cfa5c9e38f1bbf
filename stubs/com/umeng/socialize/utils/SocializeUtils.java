// Stand-in for Umeng share's SocializeUtils: shows or closes a dialog only when that is safe.
package com.umeng.socialize.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

public class SocializeUtils {
    public static void safeShowDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && isAlive(dialog.getContext())) {
            dialog.show();
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && isAlive(dialog.getContext())) {
            dialog.dismiss();
        }
    }

    private static boolean isAlive(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }
}

/*
 * Shows short toast messages centered on screen, keeping one shared Toast.
 */
package com.welbedor.xbwawa.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    private static Toast myToast;

    public static void toast(Context context,String content){
        // Cancelling the previous toast first lets a new message replace it rather than wait
        // behind it.
        if(myToast!=null){
            myToast.cancel();
            myToast=Toast.makeText(context,content,Toast.LENGTH_SHORT);
        }else{
            myToast=Toast.makeText(context,content,Toast.LENGTH_SHORT);
        }
        myToast.setGravity(Gravity.CENTER, 0, 0);
        myToast.show();
    }
}

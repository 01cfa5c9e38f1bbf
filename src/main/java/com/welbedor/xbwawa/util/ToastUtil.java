/*
 * Shows short messages as toasts. show, showCenter, showImg and showToast share one static Toast;
 * the first call creates it with the context given, and later calls only change its text. The two
 * layout-based methods instead inflate a fresh view and build a new Toast on each call, so they
 * share no state with the cached one.
 */
package com.welbedor.xbwawa.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;

public class ToastUtil {

    /**
     * Keeps a reference to the context passed when it was first created, and later calls reuse it
     * whatever context they pass.
     */
    private static Toast mToast;
    static ImageView imageView;

    /**
     * Depends on another method having created mToast first. If none has, the null access throws,
     * the exception is only printed, and nothing is shown.
     */
    public static void showToast(int rid) {
        try {
            mToast.setText(rid);
            mToast.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, String content) {
        if (mToast == null) {
            mToast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * Unlike the other methods that use the shared toast, this one sets no gravity. The toast
     * keeps the position from the last call, for example TOP after showImg.
     */
    public static void show(Context context, int content) {
        if (mToast == null) {
            mToast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
        }
        mToast.show();
    }

    public static void showCenter(Context context, String hint) {

        if (mToast == null) {
            mToast = Toast.makeText(context, hint, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(hint);
        }


        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showImg(Context context, String hint, String url) {

        if (mToast == null) {
            mToast = Toast.makeText(context, hint, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(hint);
        }
        // Assumes the default toast view is a LinearLayout; if it is not, the cast throws.
        LinearLayout toasView = (LinearLayout) mToast.getView();

        // One 20 by 20 px ImageView serves the whole class. A new ImageView has no layout params
        // yet, so the null branch supplies them.
        if (imageView == null) {
            imageView = new ImageView(context);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(20, 20);
            }
            params.height = 20;
            params.width = 20;
            imageView.setLayoutParams(params);
        }
        Common.glideimage(imageView, url);


        // the image view is reused, so it may already be attached from an earlier call
        if (imageView.getParent() == null) {
            toasView.addView(imageView);
        }
        // Nothing removes the image later, so text-only calls on the shared toast still show it,
        // and show(int) also keeps the TOP gravity set below.
        imageView.clearColorFilter();
        mToast.setGravity(Gravity.TOP, 0, 0);
        mToast.show();
    }
    private static TextView mTextView;
    private static ImageView mImageView;

    public static void showToastAppBarrag(Context context, String hint, String url) {
        // Every call inflates a new layout and builds a new Toast. The static text and image
        // fields only point at the views inflated most recently.
        View barrageView = LayoutInflater.from(context).inflate(R.layout.dialog_appbarage, null);
        mTextView = (TextView) barrageView.findViewById(R.id.tv_name);
        mImageView = (ImageView) barrageView.findViewById(R.id.iv_image);


        mTextView.setText(hint);
        try{
            Common.glideimage(mImageView, url);
        }catch (Exception e){
            e.printStackTrace();
        }


        Toast makeBarrageToast = new Toast(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getHeight();
        // Placed 100 px below the top edge and shown for the long duration.
        makeBarrageToast.setGravity(Gravity.TOP, 0, 100);
        makeBarrageToast.setDuration(Toast.LENGTH_LONG);
        makeBarrageToast.setView(barrageView);
        makeBarrageToast.show();
    }

    public static void showToastnoBg(Context context, String hint) {
        View barrageView = LayoutInflater.from(context).inflate(R.layout.dialog_noby_toast, null);
        mTextView = (TextView) barrageView.findViewById(R.id.tv_name);
        mTextView.setText(hint);


        Toast makeBarrageToast = new Toast(context);
        // A duration of 0 equals Toast.LENGTH_SHORT. The toast is centred and uses the inflated
        // layout as its only view.
        makeBarrageToast.setDuration(0);
        makeBarrageToast.setGravity(Gravity.CENTER, 0, 0);
        makeBarrageToast.setView(barrageView);
        makeBarrageToast.setDuration(0);
        makeBarrageToast.show();
    }


}

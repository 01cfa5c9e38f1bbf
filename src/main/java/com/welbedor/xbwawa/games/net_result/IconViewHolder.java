/*
 * Binds one image URL to the SimpleDraweeView with id sd inside a row.
 */
package com.welbedor.xbwawa.games.net_result;

import android.net.Uri;
import android.view.View;

import appUtil.BaseViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welbedor.xbwawa.R;

public class IconViewHolder extends BaseViewHolder {
    private SimpleDraweeView simpleDraweeView;

    public IconViewHolder(View view) {
        super(view);
    }
    /**
     * Looks the view up again on every bind. A null url skips setImageURI, so a reused holder
     * keeps the image it showed before.
     */
    public void init(String url){
        simpleDraweeView=(SimpleDraweeView)findView(R.id.sd);
        if (url!=null){
            simpleDraweeView.setImageURI(Uri.parse(url));
        }
    }
}

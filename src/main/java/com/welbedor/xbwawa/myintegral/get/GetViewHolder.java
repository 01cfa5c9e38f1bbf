/*
 * Holds one row of the points list and fills it from a GetData record each time init is called.
 * Views are looked up again on every bind rather than once in the constructor. The image, name,
 * amount, note and date all come straight from the record.
 */
package com.welbedor.xbwawa.myintegral.get;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appUtil.DateUtil;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.myintegral.net_result.GetData;

import java.util.Date;

class GetViewHolder extends RecyclerView.ViewHolder {
    private TextView num;
    private TextView name;
    private TextView type;
    private TextView day;
    private SimpleDraweeView simpleDraweeView;

    public GetViewHolder(View itemView) {
        super(itemView);

    }

    public void init(GetData getData) {
        num = (TextView) findView(R.id.num);
        name = (TextView) findView(R.id.name);
        type = (TextView) findView(R.id.type);
        day = (TextView) findView(R.id.day);
        simpleDraweeView = (SimpleDraweeView) findView(R.id.icon);
        // Only an image string containing http is loaded through Glide, with the app icon as
        // placeholder. Null or any other value shows the app icon directly.
        if(getData.getImg() != null && getData.getImg().trim().contains("http")) {
            Glide.with(MyApplication.getContext()).load(getData.getImg())
                    .placeholder(R.mipmap.app_icon).into(simpleDraweeView);
        }
        else {
            simpleDraweeView.setImageResource(R.mipmap.app_icon);
        }
        Log.e("wcm","data.getImg():"+getData.getImg());

        name.setText(getData.getName());
        // The amount is always shown as a gain, so a num of 20 becomes "+ 20".
        num.setText("+ "+getData.getNum());
        type.setText(getData.getNote());
        // getTime() is passed to new Date, so it is read as milliseconds since the epoch before
        // DateUtil formats it.
        day.setText(DateUtil.getDateFormat(new Date(getData.getTime()),0));
    }

    private View findView(int id) {
        return itemView.findViewById(id);
    }
}

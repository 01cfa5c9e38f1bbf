/*
 * Row holder that fills one spending-record row from a PayData: the icon image, the name, the
 * amount with a minus sign, the note and the formatted date.
 */
package com.welbedor.xbwawa.myintegral.pay;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.DateUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.myintegral.net_result.PayData;

import java.util.Date;

public class PayViewHolder extends RecyclerView.ViewHolder {
    private TextView day,name,num,type;
    private SimpleDraweeView simpleDraweeView;
    public PayViewHolder(@NonNull View itemView) {
        super(itemView);

    }


    /**
     * The views are looked up again on every bind rather than cached in the constructor.
     */
    public void init(final PayData data)
    {
        num=(TextView)findView(R.id.num);
        name=(TextView)findView(R.id.name);
        type=(TextView)findView(R.id.type);
        day=(TextView)findView(R.id.day);
        simpleDraweeView=(SimpleDraweeView)findView(R.id.icon);
        // A missing img leaves the icon without an image, since Uri.parse rejects a null string.
        simpleDraweeView.setImageURI(data.getImg() == null ? null : Uri.parse(data.getImg()));
        name.setText(data.getName());
        // The amount is shown as spent, so a num of "20" displays as "- 20".
        num.setText("- "+data.getNum());
        type.setText(data.getNote());
        // getTime is read as epoch milliseconds by Date.
        day.setText(DateUtil.getDateFormat(new Date(data.getTime()),0));
    }

    private View findView(int id)
    {
        View view=itemView.findViewById(id);
        return view;
    }
}

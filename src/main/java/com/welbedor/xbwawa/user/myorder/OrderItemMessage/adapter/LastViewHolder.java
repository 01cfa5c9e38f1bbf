/*
 * Fills the closing row with the labelled order number and send time, and any exception while
 * binding is caught.
 */
package com.welbedor.xbwawa.user.myorder.OrderItemMessage.adapter;

import android.view.View;
import android.widget.TextView;

import appUtil.BaseViewHolder;

import com.welbedor.xbwawa.R;

public class LastViewHolder extends BaseViewHolder {
    private TextView name,time;

    public LastViewHolder(View itemView) {
        super(itemView);
    }
    public void init(String orderId,String sendTime){
        try {

            name=(TextView)findView(R.id.ordernum);

            time=(TextView)findView(R.id.sendtime);
            // The order-number label gets a colon before the id, while the send-time label is
            // joined directly.
            name.setText(itemView.getResources().getString(R.string.orderNum)+":"+orderId);

            time.setText(itemView.getResources().getString(R.string.fahuoTime) + sendTime);

        }catch (Exception e){
        }
    }
}

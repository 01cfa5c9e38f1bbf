package com.welbedor.xbwawa.user.myorder.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import appUtil.BaseViewHolder;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.user.myorder.OrderItemMessage.OrderItemActivity;
import com.welbedor.xbwawa.user.myorder.net_result.OrderItem;

public class MyOrderViewHolder extends BaseViewHolder {
    private TextView id, time;
    private String idLabel, timeLabel;
    private Button button;

    public MyOrderViewHolder(View view) {
        super(view);
    }

    /**
     * Appends to the layout's original text of each view, so the layout's text acts as the label.
     */
    public void init(final OrderItem orderItem) {
        id = (TextView) findView(R.id.id);
        time = (TextView) findView(R.id.time);
        // The layout's label is kept from the first bind, so a recycled holder starts from it again.
        if (idLabel == null) {
            idLabel = id.getText().toString();
            timeLabel = time.getText().toString();
        }
        id.setText(idLabel + orderItem.getord_id());
        time.setText(timeLabel + Common.dateFormat(orderItem.gettime()));
        button = (Button) findView(R.id.btn);
        // Only the button opens the order details; the rest of the row does not react.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(getContext(),
                            OrderItemActivity.class);
                    intent.putExtra("orderId", orderItem.getord_id());
                    // Starts from the row's own context, so no separate context has to be held.
                    itemView.getContext().startActivity(intent);
                } catch (Exception e) {
                   Log.i("ypz",e.getMessage());
                }
            }
        });
    }
}

package com.welbedor.xbwawa.user.myorder.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.user.myorder.OrderItemMessage.OrderItemActivity;
import com.welbedor.xbwawa.user.myorder.net_result.OrderItem;

import java.util.List;

/**
 * Lists orders through BaseQuickAdapter with myorder_item rows, each showing the order number and
 * the time it was placed. Tapping anywhere on a row opens OrderItemActivity with that order's id
 * as the "orderId" extra.
 */
public class MyOrderAdapterG extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    /**
     * These fields are overwritten on each convert, so they only ever hold the views of the last
     * row bound.
     */
    private TextView id;

    private TextView time;
    private Button button;

    public MyOrderAdapterG(@Nullable List<OrderItem> data) {
        super(R.layout.myorder_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderItem item) {
        id = helper.getView(R.id.id);
        time = helper.getView(R.id.time);
        // Each label is joined directly to its value, and the time goes through Common.dateFormat.
        helper.setText(R.id.id, mContext.getString(R.string.orderNum) + item.getord_id())
                .setText(R.id.time, mContext.getString(R.string.placeOrderTime)
                        + Common.dateFormat(item.gettime()));
        button = helper.getView(R.id.btn);
        // The listener goes on the whole row and is replaced on each bind, so a recycled row opens
        // the order it currently shows.
        helper.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mContext,
                            OrderItemActivity.class);
                    intent.putExtra("orderId", item.getord_id());
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    // A failed launch is only logged under the "ypz" tag.
                    Log.i("ypz",e.getMessage());
                }
            }

        });
    }
}

package com.welbedor.xbwawa.user.myorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.user.myorder.net_result.OrderItem;

import java.util.List;

/**
 * Lists OrderItem entries, inflating myorder_item for each row and letting MyOrderViewHolder.init
 * fill it.
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderViewHolder> {
    private List<OrderItem> orderItems;
    private LayoutInflater layoutInflater;

    public MyOrderAdapter(List<OrderItem> orderItems, Context context) {
        this.orderItems = orderItems;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyOrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyOrderViewHolder(layoutInflater.inflate(R.layout.myorder_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyOrderViewHolder myOrderViewHolder, int i) {
        // Rebinds the holder on every call, so a recycled row always shows the order at its
        // current position.
        myOrderViewHolder.init(orderItems.get(i));

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows instead of an exception.
        if (null == orderItems) {
            return 0;
        } else {
            return orderItems.size();
        }

    }


}

/*
 * Binds ShipmentChangge entries to RecyclerView rows inflated from t_exchange_item. Each holder
 * gets the same ShipmentsView, so quantity clicks in any row report back to one place. The adapter
 * keeps the caller's list reference rather than a copy, so changes the caller makes to that list
 * show up after a notify call.
 */
package com.welbedor.xbwawa.trophy.shipments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.trophy.shipments.ShipmentsView;

import java.util.List;

/**
 * 多数换货适配器
 */

public class ShipmentsAdapter extends RecyclerView.Adapter<ShipmentsViewHolder> {
    private Context context;
    private List<ShipmentChangge> shipmentChangges;
    private ShipmentsView shipmentsView;

    public ShipmentsAdapter(Context context, List<ShipmentChangge> shipmentChangges,ShipmentsView shipmentsView) {
        this.context = context;
        this.shipmentChangges = shipmentChangges;
        this.shipmentsView = shipmentsView;
    }

    @Override
    public ShipmentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        return new ShipmentsViewHolder(LayoutInflater.from(context).inflate(R.layout.t_exchange_item, parent, false),shipmentsView);
    }

    @Override
    public void onBindViewHolder(ShipmentsViewHolder holder, int position) {
        holder.init(shipmentChangges.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return shipmentChangges == null ? 0 : shipmentChangges.size();
    }
}

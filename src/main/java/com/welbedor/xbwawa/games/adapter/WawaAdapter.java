/*
 * Feeds a list of RoomTrophy records to a RecyclerView. Each row is inflated from room_trophy_item
 * and wrapped in a WawaViewHolder, and on every bind the holder's init fills it from the record at
 * that position.
 */
package com.welbedor.xbwawa.games.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.games.net_result.RoomTrophy;

import java.util.List;

public class WawaAdapter extends RecyclerView.Adapter<WawaViewHolder>{
    private List<RoomTrophy> roomTrophies;
    private Context context;

    public WawaAdapter(List<RoomTrophy> roomTrophies, Context context) {
        this.roomTrophies = roomTrophies;
        this.context = context;
    }

    @Override
    public WawaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.room_trophy_item,parent,false);
        return new WawaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WawaViewHolder holder, int position) {
            // Each bind calls init again, which looks the views up anew and replaces their click
            // listeners, so a recycled holder reflects only its current record.
            holder.init(roomTrophies.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows instead of failing on
        // size().
        return roomTrophies == null ? 0 : roomTrophies.size();
    }
}

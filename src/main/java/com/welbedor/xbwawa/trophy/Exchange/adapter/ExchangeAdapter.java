/*
 * Binds each Exchangge of the presenter's list to a row inflated from t_exchange_item. The adapter
 * keeps that list by reference and does not copy it, so quantity edits made by the presenter
 * appear once the activity calls notifyDataSetChanged. Each holder receives the ExchanggeView so
 * its plus and minus buttons can report the new quantity back to the activity.
 */
package com.welbedor.xbwawa.trophy.Exchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.trophy.Exchange.Exchangge;
import com.welbedor.xbwawa.trophy.Exchange.ExchanggeView;

import java.util.List;

public class ExchangeAdapter extends RecyclerView.Adapter<ExchangeViewHolder>
{
    private Context context;
    private List<Exchangge> exchangges;
    private ExchanggeView exchanggeView;

    public ExchangeAdapter(Context context, List<Exchangge> exchangges, ExchanggeView exchanggeView) {
        this.context = context;
        this.exchangges = exchangges;
        this.exchanggeView = exchanggeView;
    }

    @Override
    public ExchangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExchangeViewHolder
                (LayoutInflater.from(context).inflate(R.layout.t_exchange_item,parent,false),exchanggeView);
    }

    @Override
    public void onBindViewHolder(@NonNull ExchangeViewHolder holder, int position) {
        holder.init(exchangges.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, not as an error.
        return exchangges==null?0:exchangges.size();
    }
}

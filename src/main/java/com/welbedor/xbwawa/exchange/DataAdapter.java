/*
 * Adapts a list of exchange items for a RecyclerView. Each row inflates a commodity layout and
 * hands its item to a DataViewHolder, which reports taps to the shared ExchangeView. The list is
 * stored by reference, so selection changes made on those items show after a notify call.
 */
package com.welbedor.xbwawa.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.exchange.net_result.Item;

import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<DataViewHolder>{

    private List<Item> datas;
    private Context context;
    private ExchangeView exchangeView;

    public DataAdapter(List<Item> datas, Context context, ExchangeView exchangeView) {
        this.datas = datas;
        this.context = context;
        this.exchangeView = exchangeView;
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.intergral_commodity_item,parent,false),exchangeView);
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        holder.init(datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return datas!=null?datas.size():0;
    }


}

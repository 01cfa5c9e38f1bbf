/*
 * RecyclerView adapter that turns each PayData in a list into one row inflated from
 * intergral_item. It leaves the filling of each row to PayViewHolder.init.
 */
package com.welbedor.xbwawa.myintegral.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.myintegral.net_result.PayData;

import java.util.List;

public class PayRecyclerAdapter extends RecyclerView.Adapter<PayViewHolder> {
    /**
     * Must be non-null, because getItemCount calls size() on it directly.
     */
    private List<PayData> datas;
    private Context context;

    public PayRecyclerAdapter(List<PayData> datas, Context context) {
        this.datas = datas;
        this.context=context;
    }

    @NonNull
    @Override
    public PayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row use its layout params without being
        // added to the parent here.
        return new PayViewHolder(LayoutInflater.from(context).inflate(R.layout.intergral_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PayViewHolder holder, int position) {
        holder.init(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}

/*
 * RecyclerView adapter that inflates one intergral_item row per record and has GetViewHolder fill
 * it. The list is kept by reference, so the row count always equals its current size, and the list
 * must not be null.
 */
package com.welbedor.xbwawa.myintegral.get;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.myintegral.net_result.GetData;

import java.util.List;

public class GetRecyclerAdapter extends RecyclerView.Adapter<GetViewHolder> {
    private List<GetData> datas;
    private Context context;

    public GetRecyclerAdapter(List<GetData> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public GetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the context given at construction and are not attached to the
        // parent, because the RecyclerView adds them itself.
        GetViewHolder holder = new GetViewHolder(LayoutInflater.
                from(context).inflate(R.layout.intergral_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(GetViewHolder holder, int position) {
        // All binding work is done by the holder for the record at this position.
        holder.init(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}

/*
 * Shows a list of ExpressData rows in a RecyclerView; each row is inflated from the express_item
 * layout and then filled by ExpressViewHolder.init with its data and position.
 */
package com.welbedor.xbwawa.user.myorder.express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.user.myorder.net_result.ExpressData;

import java.util.List;

public class ExpressAdapter extends RecyclerView.Adapter<ExpressViewHolder> {
    private List<ExpressData> expressDatas;
    private LayoutInflater layoutInflater;
    /**
     * Keeps the caller's list reference as is, so later changes to that list appear after a notify
     * call.
     */
    public ExpressAdapter(List<ExpressData> expressDatas, Context context) {
        this.expressDatas = expressDatas;
        layoutInflater=LayoutInflater.from(context);
    }

    @Override
    public ExpressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpressViewHolder(
                layoutInflater.inflate(R.layout.express_item,parent,false)
        );
    }

    @Override
    public void onBindViewHolder(ExpressViewHolder holder, int position) {
        holder.init(expressDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return expressDatas == null ? 0 :expressDatas.size();
    }
}

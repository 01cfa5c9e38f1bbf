/*
 * Turns a recharge Result into list rows. Each row inflates recharge_item and binds the datas
 * entry at its position through RechargeViewHolder.init. A null datas list gives zero rows.
 */
package com.welbedor.xbwawa.bill.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.bill.recharge.net_result.Data;
import com.welbedor.xbwawa.bill.recharge.net_result.Result;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeViewHolder> {
    private Context context;
    private Result result;

    public RechargeAdapter( Context context, Result result ) {
        this.context = context;
        this.result = result;
    }

    @Override
    public RechargeViewHolder onCreateViewHolder( ViewGroup parent, int i ) {
        // Inflating against the parent without attaching keeps the row's XML layout params.
        return new RechargeViewHolder(LayoutInflater.from(context).inflate(R.layout.recharge_item, parent, false));
    }

    @Override
    public void onBindViewHolder( RechargeViewHolder holder, int i ) {
        // Each entry is cast to Data, so the list must hold only Data objects.
        holder.init((Data) result.getDatas().get(i));
    }

    @Override
    public int getItemCount() {
        return result.getDatas() == null ? 0 : result.getDatas().size();
    }
}

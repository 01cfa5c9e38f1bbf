/*
 * Shows a list of shop items as RecyclerView rows. Each row is inflated from pay_commodity_item
 * and wrapped in a PayViewHolder that shares the one PayView, and binding hands the Item at that
 * position to the holder's init.
 */
package com.welbedor.xbwawa.pay.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.pay.PayView;
import com.welbedor.xbwawa.pay.net_result.Item;

import java.util.List;

public class PayAdapter extends RecyclerView.Adapter<PayViewHolder>{
	private List<Item> datas;
	private LayoutInflater layoutInflater;
	private Context context;
	private PayView payView;
	
	
	
	public PayAdapter(List<Item> datas, Context context,PayView payView) {
		// The list must be non-null when it reaches this constructor, because its size is read for
		// the log before anything else runs.
		Log.i("ypz",""+datas.size());
		this.datas = datas;
		this.context = context;
		this.payView = payView;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public PayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
		// the row gets the right layout params.
		View view = layoutInflater.inflate(R.layout.pay_commodity_item, parent, false);
		//创建对应的ViewHolder
		PayViewHolder holder = new PayViewHolder(view,payView);
		return holder;
	}

	@Override
	public void onBindViewHolder(PayViewHolder viewHolder, int position) {
		viewHolder.init(datas.get(position));
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty, so the view shows zero rows.
		if (datas!=null){
			return datas.size();
		}else {
			return 0;
		}
	}
	
}

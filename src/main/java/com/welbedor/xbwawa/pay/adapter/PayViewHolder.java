/*
 * Fills one row from an Item: its price prefixed with ¥, its name as the text of one checkbox, and
 * its isCheck flag on a second checkbox whose taps are reported to the PayView. Views are looked
 * up through BaseViewHolder.findView on each init call, so a recycled holder is rebound from the
 * new item.
 */
package com.welbedor.xbwawa.pay.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import appUtil.BaseViewHolder;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.pay.PayView;
import com.welbedor.xbwawa.pay.net_result.Item;

public class PayViewHolder extends BaseViewHolder {
	private CheckBox nameCheckBox;
	private TextView mtvMoney;
	private PayView payView;
	private CheckBox selectCheckBox;
	
	public PayViewHolder(View v, PayView payView) {
		super(v);
		this.nameCheckBox = nameCheckBox;
		this.payView = payView;
	}
	
	
	public void init(final Item item){
	    try {
			String name = item.getName();
			mtvMoney = (TextView) findView(R.id.item_money);
			mtvMoney.setText("¥"+item.getPrice());
			nameCheckBox = (CheckBox) findView(R.id.check);
			selectCheckBox = (CheckBox) findView(R.id.check1);
			nameCheckBox.setText(name);
			selectCheckBox.setChecked(item.isCheck());
			// The listener is set again on every bind, so it always refers to the item bound last.
			selectCheckBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectCheckBox.setChecked(!selectCheckBox.isChecked());
					// The PayView gets the bound Item, not the checkbox state.
					payView.change(item);
				}
			});
		}catch (Exception e){
	    	Log.i("ypz",e.getMessage());
		}
		
		
	}
}

/*
 * Binds one exchange item to a check box row, showing its price and name and mirroring its
 * selection flag. Taps go to the ExchangeView so the screen can move the single selection to this
 * item.
 */
package com.welbedor.xbwawa.exchange;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import appUtil.BaseViewHolder;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.exchange.net_result.Item;

class DataViewHolder extends BaseViewHolder {
    private CheckBox checkBox;
    private ExchangeView exchangeView;

    public DataViewHolder(@NonNull View itemView,ExchangeView exchangeView) {
        super(itemView);
        this.exchangeView = exchangeView;
    }

    public void init(final Item item){
        try {
            // Text is the price, a fixed label, a line break, then the item name.
            String s = item.getPrice()+"积分\n"+item.getName();
            checkBox = (CheckBox) findView(R.id.check);
            checkBox.setText(s);
            checkBox.setChecked(item.isCheck());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setChecked(!checkBox.isChecked());
                    // change resets every item's flag and notifies the adapter, so the rebind sets
                    // the box from the model.
                    exchangeView.change(item);
                }
            });
        }catch (Exception e){
            // Any exception while binding is only logged, so the row may stay partly bound.
            Log.i("ypz", e.getMessage());
        }
    }
}

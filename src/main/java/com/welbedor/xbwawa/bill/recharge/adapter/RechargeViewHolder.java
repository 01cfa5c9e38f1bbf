/*
 * Fills one recharge row from a Data record. It sets a payment icon chosen by pay type, the
 * weekday and formatted date from the timestamp, and the cost with a minus sign and currency unit.
 * It also shows the item name, plus a status text and colour chosen by state.
 */
package com.welbedor.xbwawa.bill.recharge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appUtil.DateUtil;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.bill.recharge.net_result.Data;

import java.util.Date;
import java.util.Locale;

public class RechargeViewHolder extends RecyclerView.ViewHolder {
    private TextView weekday, day, price, currency,status;
    private ImageView image;

    public RechargeViewHolder( View itemView ) {
        super(itemView);
    }

    /**
     * Views are looked up again by id on every bind instead of being cached.
     */
    public void init( Data data ) {
        weekday = (TextView) getView(R.id.weekday);
        day = (TextView) getView(R.id.day);
        image = (ImageView) getView(R.id.icon);
        price = (TextView) getView(R.id.price);
        currency = (TextView) getView(R.id.currency);
        status=(TextView)getView(R.id.status);
        // Only pay types 0 and 1 set an icon; for any other value, a recycled row keeps the
        // previous item's icon.
        switch (data.getPay_type()){
            case 0:
                image.setImageDrawable(itemView.getResources().getDrawable(R.mipmap.wx));
                break;
            case 1:
                image.setImageDrawable(itemView.getResources().getDrawable(R.mipmap.zfb));
                break;
        }
        Date d = new Date(data.getTime());
        // time is the same millisecond value as data.getTime(), converted to a string for
        // dateFormat3.
        String time = "" + d.getTime();
        String language = Locale.getDefault().getLanguage();
        weekday.setText(DateUtil.getWeekDay(d, language));
        day.setText(Common.dateFormat3(time));
        // A cost of 12 shows as "-12" followed by the yuan string.
        price.setText("-" + data.getCost() + itemView.getResources().getString(R.string.yuan));
        currency.setText(data.getName());
        // States 1 to 3 set text; state 3 is red, the others keep the layout's grey.
        status.setTextColor(itemView.getContext().getResources().getColor(R.color.colorGray));
        // Grey is set before the switch so a row reused from a state 3 item does not stay red. A
        // state outside 1 to 3 leaves the previous item's status text in place.
        switch (data.getState()){
            case 1:
                status.setText(itemView.getResources().getString(R.string.paynocomplete));
                break;
            case 2:
                status.setText(itemView.getResources().getString(R.string.payerror));
                break;
            case 3:
                status.setText(itemView.getResources().getString(R.string.payok));
                status.setTextColor(itemView.getContext().getResources().getColor(R.color.colorTextRed));
                break;
        }
    }

    /**
     * Looks the id up within this row's view only.
     */
    private View getView( int id ) {
        return itemView.findViewById(id);
    }
}

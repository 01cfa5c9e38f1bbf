/*
 * Fills one tracking row: it sets the time and location text, then picks the marker icon and its
 * scale from the row's position.
 */
package com.welbedor.xbwawa.user.myorder.express.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.BaseViewHolder;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.user.myorder.net_result.ExpressData;

public class ExpressViewHolder extends BaseViewHolder {
    private TextView day;
    private TextView time;
    private TextView address;
    private ImageView icon;

    public ExpressViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Looks up the row's views on each bind, then writes the text and icon. Position 1 gets
     * express_up at full size, position 2 gets express_up at 0.92, and position 0 or 3 and above
     * gets express_gray at 0.9.
     */
    public void init(final ExpressData expressData,int position) {
        day=(TextView)findView(R.id.day);
        time=(TextView)findView(R.id.time);
        address=(TextView)findView(R.id.address);
        icon=(ImageView)findView(R.id.icon);

        time.setText(expressData.gettime());
        address.setText(expressData.getcontext());
        // The && skips indexOf unless position is 0, so only the first row needs a non-null
        // context here.
        if(position==0&&expressData.getcontext().indexOf("签收")!=-1){
            icon.setImageResource(R.mipmap.express_address);
        }
        // Scales are set outright, so a recycled holder does not keep shrinking.
        switch (position){
            case 2:
                icon.setImageResource(R.mipmap.express_up);
                icon.setScaleX(0.92f);
                icon.setScaleY(0.92f);
                break;
            case 1:
                icon.setImageResource(R.mipmap.express_up);
                icon.setScaleX(1f);
                icon.setScaleY(1f);
                break;
            default:
                icon.setImageResource(R.mipmap.express_gray);
                icon.setScaleX(0.9f);
                icon.setScaleY(0.9f);
        }
    }
}

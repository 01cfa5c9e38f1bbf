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
     * Views are looked up again on every bind, so a recycled holder always refers to its own item
     * view.
     */
    public void init(final ExpressData expressData,int position) {
        day=(TextView)findView(R.id.day);
        time=(TextView)findView(R.id.time);
        address=(TextView)findView(R.id.address);
        icon=(ImageView)findView(R.id.icon);

        time.setText(expressData.gettime());
        address.setText(expressData.getcontext());
        // The first row gets a separate icon when its text contains "签收", but the switch below
        // sets the icon again for every position, so this image does not stay.
        if(position==0&&expressData.getcontext().indexOf("签收")!=-1){
            icon.setImageResource(R.mipmap.express_address);
        }
        // Scale changes subtract from the current scale, so a holder that is recycled and bound
        // again keeps shrinking: a default row bound twice ends at 0.8.
        switch (position){
            case 2:
                icon.setImageResource(R.mipmap.express_up);
                icon.setScaleX(icon.getScaleX()-0.08f);
                icon.setScaleY(icon.getScaleY()-0.08f);
                break;
            case 1:
                icon.setImageResource(R.mipmap.express_up);
                break;
            default:
                icon.setImageResource(R.mipmap.express_gray);
                icon.setScaleX(icon.getScaleX()-0.1f);
                icon.setScaleY(icon.getScaleY()-0.1f);
        }
    }
}

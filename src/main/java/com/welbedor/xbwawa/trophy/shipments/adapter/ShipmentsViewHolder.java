/*
 * Shows one exchange row: the trophy image, its name, the remaining count and the chosen quantity.
 * The minus and plus buttons step the chosen quantity by one within the range 1 to the remaining
 * count. Each step is passed to ShipmentsView.chanage with the wrapper and the new count, and the
 * holder never writes the count back into the wrapper itself. init must run before any click,
 * because it sets the wrapper, both bounds and the listeners.
 */
package com.welbedor.xbwawa.trophy.shipments.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import appUtil.BaseViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.trophy.shipments.ShipmentsView;

/**
 * 多数换货适配器
 */

public class ShipmentsViewHolder extends BaseViewHolder implements View.OnClickListener{
    private ImageView sum,sub;
    private TextView name,num,mTvFuli,exchangNum;
    private SimpleDraweeView simpleDraweeView;
    private ShipmentChangge shipmentChangge;
    private ShipmentsView shipmentsView;
    /**
     * Both values are reloaded on every bind, so a recycled holder does not carry counts over from
     * an earlier row.
     */
    private int initQuantity,absoluteQuantity;//选择的数量和剩余可换的数量
    public ShipmentsViewHolder(View itemView, ShipmentsView shipmentsView) {
        super(itemView);
        this.shipmentsView = shipmentsView;
    }


    public void init(ShipmentChangge shipmentChangge) {
        // The remaining count is total minus change_num. For example, total 5 and change_num 2
        // give 3, which is the cap for the plus button.
        absoluteQuantity  = shipmentChangge.getTrophy().getTotal()-shipmentChangge.getTrophy().getChange_num();
        initQuantity = shipmentChangge.getInitQuantity();
        name = (TextView) findView(R.id.name);
        num = (TextView) findView(R.id.num);
        mTvFuli = (TextView) findView(R.id.item_tv_fuli);
        exchangNum = (TextView) findView(R.id.exchange);
        // A null image path sets a null URI, which clears the view so a recycled row does not keep
        // the previous trophy's picture.
        simpleDraweeView = (SimpleDraweeView) findView(R.id.icon);
        //判断照片是否存在
        if(shipmentChangge.getTrophy().getImg()!=null)
            simpleDraweeView.setImageURI(Uri.parse(shipmentChangge.getTrophy().getImg()));
        else
            simpleDraweeView.setImageURI((Uri) null);
        this.shipmentChangge = shipmentChangge;
        name.setText(shipmentChangge.getTrophy().getName());
        num.setText(absoluteQuantity + MyApplication.getContext().getString(R.string.piece_hint));
        exchangNum.setText(initQuantity + "");
        sub = (ImageView) findView(R.id.sub);
        sum = (ImageView) findView(R.id.sum);
        sub.setOnClickListener(this);
        sum.setOnClickListener(this);
        // Only good_type 4 shows the label.
        mTvFuli.setVisibility(4==shipmentChangge.getTrophy().getGood_type() ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sub:
                // At 1 only a toast is shown and nothing is reported.
                if(initQuantity==1) {
                    //最小数量为1
                    Toast.makeText(getContext(), MyApplication.getContext().getString(R.string.Minimum_quantity_is_1), Toast.LENGTH_SHORT).show();
                }else {
                    initQuantity--;
                    // The local count is changed before the callback, so the next click starts
                    // from the new value even if the row is not rebound.
                    shipmentsView.chanage(shipmentChangge, initQuantity);
                }
                break;
            case R.id.sum:
                Log.i("ypz","dianjile");
                // For example, with 3 remaining, a count of 3 shows the max toast, while a count
                // of 2 becomes 3 and is reported.
                if(initQuantity==absoluteQuantity){
                    //不能比本来的值大
                    Toast.makeText(getContext(), MyApplication.getContext().getString(R.string.MaxValue_hint), Toast.LENGTH_SHORT).show();
                }else {
                    initQuantity++;
                    shipmentsView.chanage(shipmentChangge, initQuantity);
                }
                break;

        }
    }
}

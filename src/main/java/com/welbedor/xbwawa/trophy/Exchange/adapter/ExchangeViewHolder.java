/*
 * Shows one trophy row with its name, image, remaining stock and chosen quantity, plus minus and
 * plus buttons. A click changes the holder's local copy of the quantity within its limits and
 * reports it through ExchanggeView. The presenter then stores it in the Exchangge and recomputes
 * the total, and the activity's notifyDataSetChanged rebinds the row, so init reloads initQuantity
 * from the model. Because holders are recycled, init looks up the views and resets the listeners
 * on every bind.
 */
package com.welbedor.xbwawa.trophy.Exchange.adapter;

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
import com.welbedor.xbwawa.trophy.Exchange.Exchangge;
import com.welbedor.xbwawa.trophy.Exchange.ExchanggeView;

public class ExchangeViewHolder extends BaseViewHolder implements View.OnClickListener {
    private TextView name;
    private TextView num;
    private TextView exchangNum;
    private SimpleDraweeView simpleDraweeView;
    private ImageView sub;
    private ImageView sum;
    //剩余可兑换个数
    private int absoluteQuantity;
    //初始化兑换多少个
    private int initQuantity;
    private Exchangge exchangge;
    private ExchanggeView exchanggeView;

    public ExchangeViewHolder(View itemView, ExchanggeView exchanggeView) {
        super(itemView);
        this.exchanggeView = exchanggeView;
    }

    public void init(Exchangge e) {
        // Stock still available, for example a total of 10 with 3 already exchanged leaves 7,
        // which is the most the plus button allows.
        absoluteQuantity = e.getTrophy().getTotal() - e.getTrophy().getChange_num();
        initQuantity = e.getInitQuantity();
        name = (TextView) findView(R.id.name);
        num = (TextView) findView(R.id.num);
        exchangNum = (TextView) findView(R.id.exchange);
        simpleDraweeView = (SimpleDraweeView) findView(R.id.icon);
        if (e.getTrophy().getImg()!=null)
        {
            simpleDraweeView.setImageURI(Uri.parse(e.getTrophy().getImg()));
        }
        this.exchangge=e;
        name.setText(e.getTrophy().getName());
        num.setText(absoluteQuantity+getContext().getResources().getString(R.string.piece_hint));
        exchangNum.setText("" + initQuantity);
        sub = (ImageView) findView(R.id.sub);
        sum = (ImageView) findView(R.id.sum);
        sub.setOnClickListener(this);
        sum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sub:
                // Stops at 1, so the minus button never asks for zero items.
                if (initQuantity==1)
                {
                    Toast.makeText(getContext(), MyApplication.getContext().getString(R.string.Minimum_quantity_is_1),Toast.LENGTH_SHORT).show();
                    return;
                }
                initQuantity-=1;
                exchanggeView.chanage(exchangge,initQuantity);
                break;
            case R.id.sum:
                Log.i("ypz","dianjile");
                // Stops at the remaining stock. The check is for equality, so it relies on the
                // quantity moving up one step at a time from 1.
                if (initQuantity==absoluteQuantity)
                {
                    Toast.makeText(getContext(),MyApplication.getContext().getString(R.string.MaxValue_hint),Toast.LENGTH_SHORT).show();
                    return;
                }
                initQuantity+=1;
                exchanggeView.chanage(exchangge,initQuantity);
                break;

        }
    }

}

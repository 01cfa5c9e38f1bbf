/*
 * Binds each Trophy to a trophy_item row in the user's doll list. A row shows the check state, the
 * name, how many remain in storage, the points and gold-coin exchange values per doll times that
 * remaining count, and the image through Fresco. The remaining count is total minus change_num
 * throughout. Label strings default to the application context and are replaced by the adapter's
 * own context once setContext is called. Checkbox clicks are registered as item-child clicks for
 * the hosting screen.
 */
package com.welbedor.xbwawa.ui.mydoll.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.trophy.net_result.Trophy;

import java.util.List;

public class MydollAdapter extends BaseQuickAdapter<Trophy, BaseViewHolder> {

    /**
     * These view fields are reassigned on every convert call, so between calls they point at the
     * views of the most recently bound row.
     */
    private SimpleDraweeView simpleDraweeView;
    private TextView name;
    private TextView num;
    private CheckBox checkBox;
    private TextView exchange, exchange_coins_TV;
    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public MydollAdapter(List<Trophy> models) {
        super(R.layout.trophy_item, models);
    }


    @Override
    protected void convert(BaseViewHolder helper, Trophy item) {
        simpleDraweeView = helper.getView(R.id.icon);
        name = helper.getView(R.id.name);
        num = helper.getView(R.id.num);
        exchange = helper.getView(R.id.exchange);
        exchange_coins_TV = helper.getView(R.id.exchange_coins_TV);
        checkBox = helper.getView(R.id.checkbox);
        checkBox.setChecked(item.ischeck());
        name.setText(item.getName());

        String piece = MyApplication.getContext().getString(R.string.piece_hint);
        String consign = MyApplication.getContext().getString(R.string.consign_hint);
        if(context!=null) {
            piece=getContext().getResources().getString(R.string.piece_hint);
            consign=getContext().getResources().getString(R.string.consign_hint);
        }
        // The %d receives the remaining count; for example total 5 and change_num 2 format as
        // consign, then 3, then piece.
        num.setText(String.format(consign+"%d"+piece,item.getTotal()-item.getChange_num()));
        String hint = MyApplication.getContext().getResources().getString(R.string.exchange_integral_hint)+":";
        // Shows the per-doll points value and the remaining count as a text expression, not a
        // product; for example points 100 with 2 left reads as hint, 100*2.
        exchange.setText(hint+item.getExchange_integral()+"*"+(item.getTotal()-item.getChange_num()));
        String hint2 = MyApplication.getContext().getResources().getString(R.string.exchange_gold_coins_hint)+":";
        exchange_coins_TV.setText(hint2+item.getChange_coins()+"*"+(item.getTotal()-item.getChange_num()));
        simpleDraweeView.setImageURI(Uri.parse(item.getImg()));
        // The tag view is visible only when good_type equals 4; otherwise it is made invisible.
        helper.setVisible(R.id.item_tv_fuli, 4 == item.getGood_type());
        helper.addOnClickListener(R.id.checkbox);
        int i=helper.getItemViewType();
    }
}

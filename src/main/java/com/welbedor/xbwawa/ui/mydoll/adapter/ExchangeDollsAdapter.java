/*
 * Binds each Trophy to an item_mywawa row for choosing dolls to exchange: the image, the coin
 * value, the count still in storage, the chosen quantity and the check state. Clicks on the number
 * button and the checkbox are registered as item-child clicks, so the hosting screen's listener
 * handles them. The row only reflects the Trophy's checknum and ischeck fields.
 */
package com.welbedor.xbwawa.ui.mydoll.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.trophy.net_result.Trophy;
import com.welbedor.xbwawa.util.NumberButton;

import java.util.List;

public class ExchangeDollsAdapter extends BaseQuickAdapter<Trophy, BaseViewHolder> {
    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ExchangeDollsAdapter(List<Trophy> models) {
        super(R.layout.item_mywawa, models);
    }

    @Override
    protected void convert(BaseViewHolder helper, Trophy item) {
        ImageView imageView = helper.getView(R.id.item_iv_image);
        NumberButton numberButton = helper.getView(R.id.item_numbtn);
        Common.glideimage(imageView, item.getImg());
        // Fallback literals used when setContext was never called; otherwise both come from string
        // resources.
        String consign="寄存中";
        String piece="个";
        if(context!=null) {
            consign=getContext().getResources().getString(R.string.consign_hint);
            piece=getContext().getResources().getString(R.string.piece_hint);
        }
        // The view with id item_tv_name receives change_coins, not a name. The stored count is
        // total minus change_num, for example 5 - 2 = 3.
        helper.setText(R.id.item_tv_name, item.getChange_coins() + "")
                .setText(R.id.item_tv_num,consign+ (item.getTotal() - item.getChange_num())+piece)
                .setText(R.id.tv_num, item.getChecknum()+"")
                .setChecked(R.id.item_cb_checkbox, item.ischeck())
                .addOnClickListener(R.id.item_numbtn)
                .addOnClickListener(R.id.item_cb_checkbox);


    }
}

/*
 * Binds each chip of the horizontal filter list to its name; MycardbagActivity fills the list with
 * either card types or the two usage states.
 */
package com.welbedor.xbwawa.ui.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.my.bean.CardTypeBean;

import java.util.List;

public class MyCardhorAdapter extends BaseQuickAdapter<CardTypeBean, BaseViewHolder> {
    public MyCardhorAdapter(List<CardTypeBean> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardTypeBean item) {
        helper.setText(R.id.item_title,item.getName());
    }
}

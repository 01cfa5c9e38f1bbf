/*
 * Binds a list of plain strings to rows of the item_text layout, writing each string into the
 * item_title view of its row.
 */
package com.welbedor.xbwawa.games.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.R;

import java.util.List;

public class DanMakuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DanMakuAdapter(List<String> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_title,item);
    }
}

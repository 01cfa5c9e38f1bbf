/*
 * Adapter for string items with the given layout; convert writes nothing, so each row shows its
 * layout as inflated, whatever its string.
 */
package com.welbedor.xbwawa.ui.comment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PublishCommentActivityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PublishCommentActivityAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}

/*
 * Wraps a list of ExchangeRecordBean with the data-only BaseQuickAdapter constructor, and its
 * convert writes nothing into the row views.
 */
package com.welbedor.xbwawa.ui.mydoll.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.ui.mydoll.bean.ExchangeRecordBean;

import java.util.List;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordBean,BaseViewHolder> {
    public ExchangeRecordAdapter(List<ExchangeRecordBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordBean item) {

    }
}

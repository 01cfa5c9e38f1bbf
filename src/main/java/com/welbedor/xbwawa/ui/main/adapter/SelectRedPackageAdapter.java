/*
 * Binds red-envelope records into item_selectredpackage rows for the timed red-envelope selection
 * dialog. Each row shows the mark, total and remaining numbers, and total and remaining times. Its
 * send icon goes to the child-click listener.
 */
package com.welbedor.xbwawa.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.bean.RedpackageBean;

import java.util.List;

/**
 * 红包雨定时发红包对话框选着对话框 适配器
 */
public class SelectRedPackageAdapter extends BaseQuickAdapter<RedpackageBean, BaseViewHolder> {

    public SelectRedPackageAdapter(List<RedpackageBean> data) {
        super(R.layout.item_selectredpackage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedpackageBean item) {

        // Total_num and remain_num fill the coin fields, and total_time and remain_time fill the
        // count fields.
        helper.setText(R.id.item_tv_type, item.getMark())
                .setText(R.id.item_tv_allcoins, String.valueOf(item.getTotal_num()))
                .setText(R.id.item_tv_allnum, String.valueOf(item.getTotal_time()))
                .setText(R.id.item_tv_residuecoins, String.valueOf(item.getRemain_num()))
                .setText(R.id.item_tv_residuenum, String.valueOf(item.getRemain_time()))
                .addOnClickListener(R.id.item_iv_send);
    }
}

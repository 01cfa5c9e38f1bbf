/*
 * Binds the floating home buttons, setting each row's image from the drawable resource id held in
 * its FloatBean.
 */
package com.welbedor.xbwawa.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.bean.FloatBean;

import java.util.List;

/**
 * 首页悬浮按钮
 */

public class HomeFloatAdapter extends BaseQuickAdapter<FloatBean, BaseViewHolder> {

    public HomeFloatAdapter(List<FloatBean> data) {
        super(R.layout.item_float, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FloatBean item) {
        ImageView mIvImage = helper.getView(R.id.item_iv_image);
        // getImage must return a drawable resource id, which is set directly without any
        // image-loading library.
        mIvImage.setImageResource(item.getImage());
    }
}

/*
 * Binds detail-image rows: each image gets the screen width minus 100 pixels and a height that
 * keeps the item's width-to-height ratio, then is loaded with Common.glide1.
 */
package com.welbedor.xbwawa.ui.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.bean.BabyDetailsBean;

import java.util.List;

/**
 * 娃娃详情图片
 */

public class BabyDetailsAdapter extends BaseQuickAdapter<BabyDetailsBean.DetailBean, BaseViewHolder> {
    public BabyDetailsAdapter(List<BabyDetailsBean.DetailBean> data) {
        super(R.layout.item_babydeetails, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyDetailsBean.DetailBean item) {
        ImageView imageView = helper.getView(R.id.item_iv_image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = Common.getScreenWidth(mContext) - 100;
        // Both branches work out width times height divided by width in floating point. On a
        // 1080-pixel screen the row is 980 wide, so a 600x800 item gets 1306 and an 800x600 item
        // gets 735; width and height must both be positive for a finite height.
        if (item.getHeight() > item.getWidth()) {
            params.height = (int) ((Common.getScreenWidth(mContext) - 100)
                    * (Double.valueOf(item.getHeight()) / Double.valueOf(item.getWidth())));
        } else {
            params.height = (int) ((Common.getScreenWidth(mContext) - 100)
                    / (Double.valueOf(item.getWidth()) / Double.valueOf(item.getHeight())));
        }

        Common.glide1(imageView, item.getUrl());
    }
}

/*
 * Binds NewWelfareBean rows into square cards of half the screen width, showing the image, message
 * and name. A check mark appears when the bean's isSelect flag is nonzero. A tap on item_ll_layout
 * goes to the child-click listener.
 */
package com.welbedor.xbwawa.ui.main.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.bean.NewWelfareBean;
import com.welbedor.xbwawa.util.WidgetController;

import java.util.List;

public class NewWelfareAdapter extends BaseQuickAdapter<NewWelfareBean, BaseViewHolder> {

    ImageView mIvShopImage;

    ImageView mIvSelect;
    RelativeLayout mRlayout;

    public NewWelfareAdapter(List<NewWelfareBean> data) {
        super(R.layout.item_newwelfare, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewWelfareBean item) {
        mIvShopImage = helper.getView(R.id.item_iv_image);
        mIvSelect = helper.getView(R.id.item_iv_select);
        mRlayout = helper.getView(R.id.item_rl_layout);
        // The image is requested at 300 by 300 px, with the app icon shown until it loads.
        Glide.with(MyApplication.getContext()).load(item.getImg()).placeholder(R.mipmap.app_icon).override(300, 300).into(mIvShopImage);
        WidgetController.setViewSize(mRlayout, Common.getScreenWidth(mContext) / 2, Common.getScreenWidth(mContext) / 2);
        helper.setText(R.id.item_tv_msg, item.getWawa_msg())
                .setText(R.id.item_tv_name, item.getName())
                .setVisible(R.id.item_iv_select, 0 != item.getIsSelect())
                .addOnClickListener(R.id.item_ll_layout);
        // The flag is cleared right after it is shown, so the next rebind of this row hides the
        // check mark unless isSelect is set nonzero again first.
        item.setIsSelect(0);
    }
}

/*
 * Binds the nav entries of MyScoreHeadBean into item_mena cells, each one fifth of the screen
 * wide, with an image loaded from class_img through Common.glideimage and the entry name.
 */
package com.welbedor.xbwawa.ui.mydoll.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.mydoll.bean.MyScoreHeadBean;

import java.util.List;

public class MyScoreMeanAdapter extends BaseQuickAdapter<MyScoreHeadBean.NavListBean, BaseViewHolder> {

    public MyScoreMeanAdapter(List<MyScoreHeadBean.NavListBean> models) {
        super(R.layout.item_mena, models);
    }



    @Override
    protected void convert(BaseViewHolder helper, MyScoreHeadBean.NavListBean item) {
        LinearLayout layout_item = helper.getView(R.id.layout);
        ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) layout_item.getLayoutParams();
        // Only the width is set, so five cells span the screen and the height stays as inflated.
        // For example 1080 / 5 = 216, and integer division drops any remainder.
        linearParams.width = (Common.getScreenWidth(mContext)) / 5 ;

        layout_item.setLayoutParams(linearParams);
        Common.glideimage((ImageView) helper.getView(R.id.item_iv_iamge),item.getClass_img());
        helper.setText(R.id.item_tv_name, item.getName());

    }
}

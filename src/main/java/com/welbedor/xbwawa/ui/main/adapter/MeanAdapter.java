/*
 * Binds navigation entries into item_mena cells, each one fifth of the screen wide, showing the
 * entry's class image through Common.glideimage and its name.
 */
package com.welbedor.xbwawa.ui.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.bean.MainFragmentBean;

import java.util.List;

public class MeanAdapter extends BaseQuickAdapter<MainFragmentBean.NavArrBean, BaseViewHolder> {
    public MeanAdapter(List<MainFragmentBean.NavArrBean> data) {
        super(R.layout.item_mena, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFragmentBean.NavArrBean item) {
        LinearLayout layout = helper.getView(R.id.layout);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Five entries fill one screen width: a 1080 px screen gives 216 px per cell.
        layoutParams.width = Common.getScreenWidth(mContext) / 5;
        layout.setLayoutParams(layoutParams);
        Common.glideimage((ImageView) helper.getView(R.id.item_iv_iamge), item.getClass_img());
        helper.setText(R.id.item_tv_name, item.getName());
    }
}

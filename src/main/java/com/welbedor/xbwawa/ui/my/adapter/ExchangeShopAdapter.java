/*
 * Binds exchange-shop items into cells whose width follows the screen width, each with an image, a
 * name and owned/needed counts.
 */
package com.welbedor.xbwawa.ui.my.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.my.bean.ExchangeShopBean;

import java.util.List;

public class ExchangeShopAdapter extends BaseQuickAdapter<ExchangeShopBean.ListBean, BaseViewHolder> {
    private LinearLayout layout;
    public ExchangeShopAdapter(List<ExchangeShopBean.ListBean> data){
        super(R.layout.item_exchangeshop,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ExchangeShopBean.ListBean item) {
        // The field holds only the most recently bound cell's layout and is overwritten on each
        // bind.
        layout = (LinearLayout) helper.getView(R.id.layout);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        int width = Common.getScreenWidth(mContext);
        // Dividing the screen width by 3.3 fits about three cells with part of a fourth showing;
        // on a 1080-pixel screen each cell is 1080/3.3, or 327 pixels.
        layoutParams.width=(int)(width/3.3);
        // The 10 is in raw pixels, not dp.
        layout.setPadding(10,0,10,0);
        layout.setLayoutParams(layoutParams);
        helper.setText(R.id.item_tv_name, item.getName())
                .setText(R.id.item_tv_num,  item.getHasCount() + "/")
                .setText(R.id.item_tv_allnum, item.getNeed() + "");
        Common.glide((ImageView) helper.getView(R.id.item_iv_image),item.getImg());
    }
}

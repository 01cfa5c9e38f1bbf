/*
 * Shows each notice image at the full screen width, with a height scaled from the bean's own width
 * and height so the aspect ratio is kept. The image is loaded through Common.glide1.
 */
package com.welbedor.xbwawa.ui.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.bean.NotsBean;

import java.util.List;

public class NotsAdapter extends BaseQuickAdapter<NotsBean.DataBean, BaseViewHolder> {

    public NotsAdapter(List<NotsBean.DataBean> data) {
        super(R.layout.item_nots, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotsBean.DataBean item) {
        ImageView mIvImage = helper.getConvertView().findViewById(R.id.item_iv_image);
        ViewGroup.LayoutParams layoutParams = mIvImage.getLayoutParams();
        layoutParams.width = Common.getScreenWidth(mContext);
        // Both branches compute screen width × height ÷ width. On a 1080 px screen, a 400×800
        // image gives 1080 × 2 = 2160 px, and an 800×400 image gives 1080 ÷ 2 = 540 px.
        if (item.getHeight() > item.getWidth()) {
            layoutParams.height = (int) (Common.getScreenWidth(mContext) * ((Double.valueOf(item.getHeight())) / (Double.valueOf(item.getWidth()))));
        } else {
            layoutParams.height = (int) (Common.getScreenWidth(mContext) / ((Double.valueOf(item.getWidth())) / (Double.valueOf(item.getHeight()))));
        }
        Common.glide1(mIvImage, item.getImg_url());
    }
}

/*
 * Binds each ScoreDollBean to an item_scoreshop card with a square image, the item name and its
 * score.
 */
package com.welbedor.xbwawa.ui.mydoll.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.mydoll.bean.ScoreDollBean;

import java.util.List;

public class MyScoreShopAdapter extends BaseQuickAdapter<ScoreDollBean, BaseViewHolder> {

    public MyScoreShopAdapter(List<ScoreDollBean> models) {
        super(R.layout.item_scoreshop, models);
    }



    @Override
    protected void convert(BaseViewHolder helper, ScoreDollBean item) {
        ImageView imageView = helper.getView(R.id.item_iv_image);
        ViewGroup.LayoutParams p = imageView.getLayoutParams();
        // The square side is half the screen width minus 10, so two cards fit across; for example
        // a width of 1080 gives 530.
        p.width = (Common.getScreenWidth(mContext)) / 2 -10;
        p.height = (Common.getScreenWidth(mContext)) / 2-10;
        imageView.setLayoutParams(p);
        Common.glide(imageView,item.getImg());
        // The score goes into the view with id item_tv_time, prefixed with a space.
        helper.setText(R.id.item_tv_name, item.getName())
                .setText(R.id.item_tv_time,String.valueOf(" "+item.getScore()));
    }
}

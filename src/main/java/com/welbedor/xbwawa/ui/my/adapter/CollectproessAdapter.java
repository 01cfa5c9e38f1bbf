/*
 * Binds collection-progress rows, each with an image, a name, the owned count over the needed
 * count, and a progress bar that animates from empty up to the owned count every time the row is
 * bound.
 */
package com.welbedor.xbwawa.ui.my.adapter;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.my.bean.CollectprogressBean;
import com.welbedor.xbwawa.util.MySeekBar;

import java.util.List;

public class CollectproessAdapter extends BaseQuickAdapter<CollectprogressBean, BaseViewHolder> {


    public CollectproessAdapter(List<CollectprogressBean> data) {
        super(R.layout.item_collectprogress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectprogressBean item) {
        ImageView imageView = helper.getView(R.id.item_iv_image);
        final MySeekBar seekBar = helper.getView(R.id.item_sb_seekbar);

        Common.glide(imageView, item.getImg());
        helper.setText(R.id.item_tv_name, item.getName())
                .setText(R.id.item_tv_num, item.getHasCount() + "/")
                .setText(R.id.item_tv_allnum, item.getNeed() + "")
                .setMax(R.id.item_sb_seekbar, item.getNeed() * 1000);

        // Counts are scaled by 1000 so the integer progress moves smoothly over the one-second
        // animation. For example, 3 owned of 5 needed gives a max of 5000 and animates from 0 to
        // 3000, which is 60% full. A new animator starts on every bind, so a recycled row replays
        // the fill.
        final ValueAnimator animator = ValueAnimator.ofInt(0, item.getHasCount() * 1000);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                seekBar.setProgress((int) animation.getAnimatedValue());
            }
        });
        animator.start();


    }
}

/*
 * Binds danmaku rows: it sets the sender name and the message text, starts a right-to-left
 * animation on the message and a left-to-right one on the name, and gives the name one of five
 * colors at random. Animators are loaded fresh on every bind, so a recycled row replays its entry
 * animation each time it is bound again.
 */
package com.welbedor.xbwawa.ui.main.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.bean.DanMaKuListBean;

import java.util.List;

/**
 * 游戏弹幕
 */

public class DanMakuListAdapter extends BaseQuickAdapter<DanMaKuListBean, BaseViewHolder> {
    public DanMakuListAdapter(List<DanMaKuListBean> data) {
        super(R.layout.item_danmaku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DanMaKuListBean item) {

        helper.setText(R.id.item_tv_name, item.getName()).setText(R.id.item_tv_content, item.getContent());

        TextView mTvName = helper.getView(R.id.item_tv_name);
        Animator animator = AnimatorInflater.loadAnimator(mContext, R.animator.set_right_to_left);
        animator.setTarget(helper.getView(R.id.item_tv_content));
        animator.start();
        Animator animator1 = AnimatorInflater.loadAnimator(mContext, R.animator.set_left_to_right);
        animator1.setTarget(helper.getView(R.id.item_tv_name));
        animator1.start();

        // Math.random() falls in [0,1), so the cast gives 0 to 4 and every value matches a case;
        // each bind draws again, so a row's name color can change when it is rebound.
        int random = (int) (Math.random() * (5));
        switch (random) {
            case 0:
                mTvName.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                break;
            case 1:
                mTvName.setTextColor(mContext.getResources().getColor(R.color.colorOrange));
                break;
            case 2:
                mTvName.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
                break;
            case 3:
                mTvName.setTextColor(mContext.getResources().getColor(R.color.colorStatusMain));
                break;
            case 4:
                mTvName.setTextColor(mContext.getResources().getColor(R.color.colorGlod));
                break;
        }
    }
}

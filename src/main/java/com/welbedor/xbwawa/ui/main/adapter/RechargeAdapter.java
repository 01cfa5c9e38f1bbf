/*
 * Binds recharge packages into two-column item_recharge cells. Each cell shows a gift-bag caption
 * picked by shop_id, the package name and its price in yuan. The colours and background depend on
 * whether the package is checked.
 */
package com.welbedor.xbwawa.ui.main.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.bean.RechargeBean;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeBean.DataBean, BaseViewHolder> {

    /**
     * Caption text whose wording depends on the package's shop_id.
     */
    private TextView mTvStatus;

    private RelativeLayout mLayout;
    private TextView mTvCoins;
    private TextView mTvMoney;

    public RechargeAdapter(List<RechargeBean.DataBean> data) {
        super(R.layout.item_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean.DataBean item) {
        mTvStatus = helper.getView(R.id.dialog_tv_fc);
        mLayout = helper.getView(R.id.item_ll_layout);
        mTvCoins = helper.getView(R.id.item_tv_coins);
        mTvMoney = helper.getView(R.id.item_tv_money);
        if (item != null) {
            // Shop ids 7, 8 and 9 map to the novice first-charge, daily first-charge and
            // single-recharge captions. Any other id leaves the caption as the recycled view had
            // it.
            if (7 == item.getShop_id()) {
                mTvStatus.setText(MyApplication.getContext().getString(R.string.Novice_first_charge_gift_bag));
            } else if (8 == item.getShop_id()) {
                mTvStatus.setText(MyApplication.getContext().getString(R.string.Daily_first_charge_gift_bag));
            } else if (9 == item.getShop_id()) {
                mTvStatus.setText(MyApplication.getContext().getString(R.string.Single_recharge));
            }
            ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();
            // The 20 px are taken off before halving: a 1080 px screen gives (1080 - 20) / 2 = 530
            // px per cell.
            layoutParams.width = (Common.getScreenWidth(mContext) - 20) / 2;
            mLayout.setLayoutParams(layoutParams);
            // A check value of exactly 1 marks the selected package, giving white text and the
            // selected background. Every other value gets black text and the regular background.
            helper.setText(R.id.item_tv_coins, item.getName())
                    .setTextColor(R.id.item_tv_coins, 1 == item.getCheck() ? mContext.getResources().getColor(R.color.colorWhite) : mContext.getResources().getColor(R.color.colorBlack))
                    .setTextColor(R.id.item_tv_money, 1 == item.getCheck() ? mContext.getResources().getColor(R.color.colorWhite) : mContext.getResources().getColor(R.color.colorBlack))
                    .setText(R.id.item_tv_money, item.getPrice() + mContext.getResources().getString(R.string.yuan))
                    .setBackgroundRes(R.id.item_ll_layout_bg, 1 == item.getCheck() ? R.drawable.zaza_app_chongzhi_mianban2_xuanzhong : R.drawable.zaza_app_chongzhi_mianban2_changgui);
        }
    }
}

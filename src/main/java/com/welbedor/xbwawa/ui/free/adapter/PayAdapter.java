/*
 * Binds recharge options (RechargeBean.DataBean) into rows of the item_new_recharge layout;
 * BaseQuickAdapter calls convert once for each row it shows. Each row is sized to half the screen
 * width and shows the item's name and its price followed by the yuan string. Its panel background
 * is the selected drawable when getCheck() is 1 and the regular one otherwise.
 */
package com.welbedor.xbwawa.ui.free.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.bean.RechargeBean;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<RechargeBean.DataBean, BaseViewHolder> {
    public PayAdapter(List<RechargeBean.DataBean> items){
        super(R.layout.item_new_recharge,items);
    }

    private LinearLayout mLayout;
    private LinearLayout mLayoutBg;
    private TextView mTvCoins, mTvMoney;
    @Override
    protected void convert(BaseViewHolder helper, RechargeBean.DataBean item) {
        mLayout = helper.getView(R.id.item_ll_layout);
        //设置父布局宽度
        ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();
        // Integer division: a 1080-px-wide screen gives 540 px per row, and an odd 1081 also gives
        // 540 because the remainder is dropped.
        layoutParams.width = Common.getScreenWidth(mContext) / 2;
        mLayout.setLayoutParams(layoutParams);
        mLayoutBg = helper.getView(R.id.item_ll_layout_bg);
        mTvCoins = helper.getView(R.id.item_tv_coins);
        mTvMoney = helper.getView(R.id.item_tv_money);
        helper.setText(R.id.item_tv_coins, item.getName())        // coins
        .setText(R.id.item_tv_money, item.getPrice()+mContext.getResources().getString(R.string.yuan));
        if (1 == item.getIsStamp()){
            mLayoutBg.setBackgroundResource(1 == item.getCheck()
                    ?  R.drawable.zaza_app_chongzhi_mianban_xuanzhong
                    : R.drawable.zaza_app_chongzhi_mianban_changgui);
        }else {
            mLayoutBg.setBackgroundResource(1 == item.getCheck()
                    ?  R.drawable.zaza_app_chongzhi_mianban_xuanzhong
                    : R.drawable.zaza_app_chongzhi_mianban_changgui);
        }
    }
}

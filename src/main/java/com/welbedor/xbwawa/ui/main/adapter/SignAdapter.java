/*
 * Lays out the seven-day sign-in row: days 1 to 6 take a quarter of the usable width and day 7
 * takes three quarters. Each cell shows a localized day title and the coin reward. Its background
 * is chosen by comparing the bean's type with its day.
 */
package com.welbedor.xbwawa.ui.main.adapter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.bean.SigninBean;

import java.util.List;

public class SignAdapter extends BaseQuickAdapter<SigninBean, BaseViewHolder> {

    private LinearLayout linearLayout;

    public SignAdapter(List<SigninBean> data) {
        super(R.layout.item_sign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SigninBean item) {

        linearLayout = helper.getView(R.id.item_ll);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();

        // Usable width is the screen minus 22 dp, with integer division. On a 1080 px screen at
        // density 3, 22 dp is 66 px, so (1080 - 66) / 4 = 253 px per normal day. Day 7 gets 253 ×
        // 3 = 759 px.
        if (item.getDay() ==7){
            layoutParams.width = (Common.getScreenWidth(mContext)
                    - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, MyApplication.getContext().getResources().getDisplayMetrics())) / 4 *3;
        }else{
            layoutParams.width = (Common.getScreenWidth(mContext)
                    - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, MyApplication.getContext().getResources().getDisplayMetrics())) / 4;
        }
        linearLayout.setLayoutParams(layoutParams);

        // Days outside 1 to 7 keep the empty title.
        String date = "";
        switch (item.getDay()) {
            case 1:
                date = MyApplication.getContext().getString(R.string.First_days);
                break;
            case 2:
                date = MyApplication.getContext().getString(R.string.Second_days);
                break;
            case 3:
                date = MyApplication.getContext().getString(R.string.Third_days);
                break;
            case 4:
                date = MyApplication.getContext().getString(R.string.Fourth_days);
                break;
            case 5:
                date = MyApplication.getContext().getString(R.string.Fifth_days);
                break;
            case 6:
                date = MyApplication.getContext().getString(R.string.Sixth_days);
                break;
            case 7:
                date = MyApplication.getContext().getString(R.string.Seventh_days);
                break;
        }

        // The coins text is prefixed with "+". When type is at least the day number, the 2box
        // background is used, so type 3 gives it to days 1 to 3 and the plain box to later days.
        helper.setText(R.id.item_tv_title, date)
                .setText(R.id.item_tv_coins, "+"+item.getGift_coins())
                .setBackgroundRes(R.id.item_ll2, item.getType() >= item.getDay() ? R.drawable.shape_sign_bg_2box_ghj : R.drawable.shape_sign_bgbox_ghj);
    }
}

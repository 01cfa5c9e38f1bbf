/*
 * Shows a prize-won dialog whose picture and background depend on a prize level from 1 to 3, taken
 * from the matching list entry. onCreate sizes the picture as a square relative to the layout and
 * calls showPrize. The share button opens an OpenShareDialog and then closes this one; the confirm
 * button only closes it.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.bean.WinPrizeBean;
import com.welbedor.xbwawa.util.WidgetController;

import java.util.List;

public class WinPrize extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView mIvShare;
    private ImageView mIvConfirm;
    private int mPrize;
    private ImageView mIvImage;
    List<WinPrizeBean.DataBean> winPrizeBeans;
    private LinearLayout mLayout;

    public WinPrize(Context context, int themeResId, int prize, List<WinPrizeBean.DataBean> winPrizeBean) {
        super(context, themeResId);
        mContext = context;
        winPrizeBeans = winPrizeBean;
        mPrize = prize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_winprize);
        mLayout = findViewById(R.id.dialog_ll_yout);
        mIvShare = findViewById(R.id.dialog_iv_share);
        mIvConfirm = findViewById(R.id.dialog_iv_confirm);
        mIvImage = findViewById(R.id.dialog_iv_image);
        ViewGroup.LayoutParams layoutParams = mIvImage.getLayoutParams();
        // Both sides are 0.515 of the layout width, truncated to int, so a layout 600 wide gives a
        // 309 by 309 picture.
        layoutParams.width = (int) (WidgetController.getWidth(mLayout)*0.515);
        layoutParams.height = (int) (WidgetController.getWidth(mLayout)*0.515);
        mIvImage.setLayoutParams(layoutParams);
        mIvShare.setOnClickListener(this);
        mIvConfirm.setOnClickListener(this);
        showPrize(mPrize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_iv_share:
                // The share dialog is shown first, and this dialog is dismissed after it.
                new OpenShareDialog(mContext,R.style.dialog_bottom_to_center_fullscreen).show();
                dismiss();
                break;
            case R.id.dialog_iv_confirm:
                dismiss();
                break;
        }
    }

    /**
     * Prize n reads list index n-1, so the list needs at least n entries. Any value outside 1 to 3
     * leaves the picture and background as the layout defines them.
     */
    public void showPrize(int prize){
        switch (prize){
            case 1:
                Common.glide(mIvImage,winPrizeBeans.get(0).getImg());
                mLayout.setBackgroundResource(R.mipmap.win_prize_1);
                break;
            case 2:
                Common.glide(mIvImage,winPrizeBeans.get(1).getImg());
                mLayout.setBackgroundResource(R.mipmap.win_prize_2);
                break;
            case 3:
                Common.glide(mIvImage,winPrizeBeans.get(2).getImg());
                mLayout.setBackgroundResource(R.mipmap.win_prize_3);
                break;
        }
    }

}

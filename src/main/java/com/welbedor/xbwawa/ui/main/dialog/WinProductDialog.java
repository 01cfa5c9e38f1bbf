/*
 * Shows the result of a game round with one or two product prizes. onCreate widens the window to
 * the display width, finds the views and calls showPrize. showPrize sizes the prize frames, loads
 * the first two list entries, and switches between a single-prize and a two-prize layout. The
 * close button only dismisses. Share reuses one OpenShareDialog across clicks with the latest
 * share URL, and try-again posts a PlayGameSubscribe event for the machine id before dismissing.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appUtil.PlayGameSubscribe;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.bean.WinPrizeBean;
import com.welbedor.xbwawa.util.WidgetController;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WinProductDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private int mLuckPrize;
    private ImageView mIvPrizeBg;
    private RelativeLayout mRlCenter1;
    private RelativeLayout mRlCenter2;
    private ImageView mIvCenter1;
    private ImageView mIvImage1;
    private TextView mTvName1;
    private ImageView mIvCenter2;
    private ImageView mIvImage2;
    private TextView mTvName2;
    private List<WinPrizeBean.DataBean> winPrizeBean;
    private TextView mTvName3;
    private String mac_id;
    private String mShareUrl = "";
    /**
     * Created on the first share click and then kept, so later clicks only update its URL.
     */
    OpenShareDialog shareDialog;

    public WinProductDialog(Context context, int themeResId, List<WinPrizeBean.DataBean> winPrizeBeans,int luckPrize,String macId,String shareUrl) {
        super(context, themeResId);
        mLuckPrize = luckPrize;
        winPrizeBean = winPrizeBeans;
        mContext = context;
        mac_id = macId;
        mShareUrl = shareUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_winproduct);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Makes the window as wide as the default display; only the width attribute is changed.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        mIvPrizeBg = findViewById(R.id.dialog_iv_prize);
        mRlCenter1 = findViewById(R.id.dialog_rl_layout1);
        mIvImage1 = findViewById(R.id.dialog_iv_image1);
        mTvName1 = findViewById(R.id.dialog_tv_name1);
        mIvCenter1 = findViewById(R.id.dialog_iv_center1);
        mRlCenter2 = findViewById(R.id.dialog_rl_layout2);
        mIvImage2 = findViewById(R.id.dialog_iv_image2);
        mTvName2 = findViewById(R.id.dialog_tv_name2);
        mIvCenter2 = findViewById(R.id.dialog_iv_center2);
        mTvName3 = findViewById(R.id.dialog_tv_name3);
        showPrize(mLuckPrize,mShareUrl);
        findViewById(R.id.dialog_iv_close).setOnClickListener(this);
        findViewById(R.id.dialog_iv_tryagin).setOnClickListener(this);
        findViewById(R.id.dialog_iv_share).setOnClickListener(this);

    }

    /**
     * Needs the views found in onCreate and a list of at least two entries. It can be called again
     * to switch the layout and the share URL, and the next share click uses that URL.
     */
    public void showPrize(int luckPrize,String shareUrl){
        mShareUrl = shareUrl;
        WidgetController.setViewSize(mRlCenter1, WidgetController.getWidth(mIvCenter1), WidgetController.getHeight(mIvCenter1));
        WidgetController.setViewSize(mRlCenter2, WidgetController.getWidth(mIvCenter2), WidgetController.getHeight(mIvCenter2));
        // Each inner image is 10 smaller than its frame in both directions, so a 200 by 200 frame
        // gives a 190 by 190 image.
        WidgetController.setViewSize(mIvImage1, WidgetController.getWidth(mIvCenter1)-10, WidgetController.getHeight(mIvCenter1)-10);
        WidgetController.setViewSize(mIvImage2, WidgetController.getWidth(mIvCenter2)-10, WidgetController.getHeight(mIvCenter2)-10);
        Common.glide(mIvImage1, winPrizeBean.get(0).getImg());
        Common.glide(mIvImage2, winPrizeBean.get(1).getImg());
        mTvName1.setText(winPrizeBean.get(0).getName());
        mTvName2.setText(winPrizeBean.get(1).getName());
        // The third name view also shows the second entry's name; it is the only name shown in the
        // single-prize layout.
        mTvName3.setText(winPrizeBean.get(1).getName());
        switch (luckPrize){
            // 0 hides the first prize frame, the add icon and both upper names; 1 shows them and
            // hides the third name. Any other value leaves visibility as set by the layout or the
            // previous call.
            case 0:
                mRlCenter1.setVisibility(View.GONE);
                findViewById(R.id.dialog_iv_add).setVisibility(View.GONE);
                mTvName1.setVisibility(View.GONE);
                mTvName2.setVisibility(View.GONE);
                mTvName3.setVisibility(View.VISIBLE);
                mIvPrizeBg.setImageResource(R.mipmap.ge_product_ordinary_bg);
                break;
            case 1:
                mRlCenter1.setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_iv_add).setVisibility(View.VISIBLE);
                mTvName1.setVisibility(View.VISIBLE);
                mTvName2.setVisibility(View.VISIBLE);
                mTvName3.setVisibility(View.GONE);
                mIvPrizeBg.setImageResource(R.mipmap.ge_product_luck_bg);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_iv_close:
                dismiss();
                break;
            case R.id.dialog_iv_share:
                if (shareDialog==null){
                    shareDialog = new OpenShareDialog(mContext,R.style.dialog_bottom_to_center,mShareUrl);
                }else {
                    // Passes the URL most recently given to showPrize or the constructor.
                    shareDialog.updataShareUrl(mShareUrl);
                }
                shareDialog.show();
                dismiss();
                break;
            case R.id.dialog_iv_tryagin:
                // A null machine id is replaced with a fixed id before the event is posted; the
                // other two arguments are constants.
                EventBus.getDefault().post(new PlayGameSubscribe(mac_id==null?"123":mac_id,0,""));
                dismiss();
                break;

        }
    }






}

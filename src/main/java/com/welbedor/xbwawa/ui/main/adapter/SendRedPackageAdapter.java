/*
 * Lays out falling red-envelope cells at a fixed width and starts an endless swing animation on
 * each. It then reports the image's position on screen to a listener. Because convert calls that
 * listener on every bind, setSendRedpackageCallbackListener must be called before any item is
 * bound.
 */
package com.welbedor.xbwawa.ui.main.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.plattysoft.leonids.ParticleSystem;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;

import java.util.List;

/**
 * 红包雨下落
 */
public class SendRedPackageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private LinearLayout mLayout;
    private ImageView mIvImage;
    /**
     * Cell width in pixels, set by the constructor and applied to every cell.
     */
    private int width;

    private SendRedpackageCallbackListener mSendRedpackageCallbackListener;
    private ParticleSystem particleSystem;

    public SendRedPackageAdapter(List<String> data, int width) {
        super(R.layout.item_sendredpackage, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, String datas) {
        mLayout = helper.getView(R.id.item_ll_layout);
        ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();
        layoutParams.width = width;
        mLayout.setLayoutParams(layoutParams);

        mIvImage = helper.getView(R.id.item_iv_image);

        // Swings the whole cell with a one-second cycle that repeats without end.
        YoYo.with(Techniques.Swing)
                .duration(1000)
                .repeat(YoYo.INFINITE)
                .playOn(helper.getView(R.id.item_ll_layout));

        // 获取控件在屏幕中的位置
        int[] locations = new int[2];
        // Fills locations with the image's top-left corner in screen pixels, x first and then y.
        mIvImage.getLocationOnScreen(locations);

        int x = locations[0];
        int y = locations[1];

        Log.e("mika红包坐标系", x + "----" + y);

        //执行回调
        mSendRedpackageCallbackListener.CallBack(x, y);
    }

    private void startCoinShower() {
        particleSystem = new ParticleSystem((Activity) mContext, 1000, R.mipmap.top_prize_jinbi, 2500);
        particleSystem.setSpeedModuleAndAngleRange(0.05f, 0.2f, 88, 92)
                .setRotationSpeed(30)
                .setAcceleration(0.0f, 90)
                .emit(Common.getScreenWidth(mContext) / 2, 0, 50);
    }

    /**
     * Receives the screen coordinates of each bound red-envelope image.
     */
    public interface SendRedpackageCallbackListener {

        void CallBack(int x, int y);
    }

    /**
     * Must be set before the list binds, since convert calls the listener without checking it.
     */
    public void setSendRedpackageCallbackListener(SendRedpackageCallbackListener sendRedpackageCallbackListener) {
        mSendRedpackageCallbackListener = sendRedpackageCallbackListener;
    }
}

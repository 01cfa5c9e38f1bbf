/*
 * Shows the top three prizes in a full-width dialog pinned to the top of the window, then closes
 * itself. onCreate sizes the containers from the screen and from each slot's center frame image.
 * It then starts entry animations on two layouts and fills each slot with a prize image and a
 * ranked name. Finally it posts two delayed steps on mRlayout0: exit animations after 3000 ms,
 * then dismiss 1500 ms later. The list given to the constructor is read only in onCreate, at
 * indices 0 to 2.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.bean.WinPrizeBean;
import com.welbedor.xbwawa.util.WidgetController;

import java.util.List;

public class PrizeDisplayDialog extends Dialog{

    private ImageView mIvCenter1,mIvCenter2,mIvCenter3,mIvImage1,mIvImage2,mIvImage3;
    private TextView mTvName1,mTvName2,mTvName3;
    private RelativeLayout mRlayout,mRlayout0,mRlCenter3,mRlCenter2,mRlCenter1;
    private Context mContext;
    /**
     * Prize entries in display order, where index 0 fills slot 1. The list needs at least three
     * items, or the get calls in onCreate throw.
     */
    private  List<WinPrizeBean.DataBean> winPrizeBean;

    public PrizeDisplayDialog(@NonNull Context context, int themeResId, List<WinPrizeBean.DataBean> data) {
        super(context, themeResId);
        mContext=context;
        winPrizeBean =data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win=getWindow();
        // Anchors the dialog to the top edge of the screen instead of the default centered
        // position.
        win.setGravity(Gravity.TOP);
        setContentView(R.layout.dialog_prizedisplay);
        Display d=getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams para = getWindow().getAttributes();
        //设置对话框的宽
        para.width = (int) (d.getWidth());
        // Writes the display's full width back to the window, so the layout sizes set below span
        // the whole screen horizontally.
        getWindow().setAttributes(para);

        //一定要在setContentView之后调用
        mRlayout0=(RelativeLayout) findViewById(R.id.dialog_rl_layout0);
        mRlayout = (RelativeLayout) findViewById(R.id.dialog_rl_layout);
        mRlCenter1 = (RelativeLayout) findViewById(R.id.dialog_rl_layout1);
        mIvImage1 = (ImageView)findViewById(R.id.dialog_iv_image1);
        mTvName1 = (TextView)findViewById(R.id.dialog_tv_name1);
        mIvCenter1 = (ImageView) findViewById(R.id.dialog_iv_center1);

        mRlCenter2 = (RelativeLayout) findViewById(R.id.dialog_rl_layout2);
        mIvImage2 = (ImageView)findViewById(R.id.dialog_iv_image2);
        mTvName2 = (TextView)findViewById(R.id.dialog_tv_name2);
        mIvCenter2 = (ImageView) findViewById(R.id.dialog_iv_center2);

        mRlCenter3 = (RelativeLayout) findViewById(R.id.dialog_rl_layout3);
        mIvImage3 = (ImageView)findViewById(R.id.dialog_iv_image3);
        mTvName3 = (TextView)findViewById(R.id.dialog_tv_name3);
        mIvCenter3 = (ImageView) findViewById(R.id.dialog_iv_center3);

        // The outer layout gets the full screen width and 80% of the screen height, e.g. 1080x1920
        // gives 1080x1536. The animated middle layout gets half the height, 960 in that example.
        WidgetController.setViewSize(mRlayout0, Common.getScreenWidth(mContext),(int)(Common.getScreenHeight(mContext)*0.8));
        WidgetController.setViewSize(mRlayout, Common.getScreenWidth(mContext),Common.getScreenHeight(mContext)/2);
        // Each slot container takes the size of its frame image, so the frame and the prize image
        // inside it share one box.
        WidgetController.setViewSize(mRlCenter1, WidgetController.getWidth(mIvCenter1),WidgetController.getHeight(mIvCenter1));
        WidgetController.setViewSize(mRlCenter2, WidgetController.getWidth(mIvCenter2),WidgetController.getHeight(mIvCenter2));
        WidgetController.setViewSize(mRlCenter3, WidgetController.getWidth(mIvCenter3),WidgetController.getHeight(mIvCenter3));

        // The first prize image is inset 34 in width and 36 in height from its frame, e.g. a
        // 200x220 frame gives 166x184. The second and third images are inset 10 each way.
        WidgetController.setViewSize(mIvImage1, WidgetController.getWidth(mIvCenter1)-34,WidgetController.getHeight(mIvCenter1)-36);//补间图片大小
        WidgetController.setViewSize(mIvImage2, WidgetController.getWidth(mIvCenter2)-10,WidgetController.getHeight(mIvCenter2)-10);//补间图片大小
        WidgetController.setViewSize(mIvImage3, WidgetController.getWidth(mIvCenter3)-10,WidgetController.getHeight(mIvCenter3)-10);//补间图片大小
        //显示动画
        Animator animator = AnimatorInflater.loadAnimator(mContext, R.animator.set_bottom_to_center);
        // dialog_rl_layout enters from the bottom and dialog_rl_layout4 from the top. Both
        // animations are started back to back, so they play together.
        animator.setTarget(findViewById(R.id.dialog_rl_layout));
        animator.start();
        Animator animator1 = AnimatorInflater.loadAnimator(mContext, R.animator.set_top_to_center);
        animator1.setTarget(findViewById(R.id.dialog_rl_layout4));
        animator1.start();

        // Slot order follows list order, entries 0, 1 and 2. Each name is prefixed with its rank
        // string resource.
        Common.glide(mIvImage1,winPrizeBean.get(0).getImg());
        Common.glide(mIvImage2,winPrizeBean.get(1).getImg());
        Common.glide(mIvImage3,winPrizeBean.get(2).getImg());
        mTvName1.setText(mContext.getString(R.string.oneprize)+winPrizeBean.get(0).getName());
        mTvName2.setText(mContext.getString(R.string.twoprize)+winPrizeBean.get(1).getName());
        mTvName3.setText(mContext.getString(R.string.threeprize)+winPrizeBean.get(2).getName());
        // Both timers run on the UI thread through mRlayout0. After 3000 ms the exit animations
        // start, and a second post gives them 1500 ms before dismissing. The dialog therefore
        // closes about 4.5 s after onCreate.
        mRlayout0.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The exit mirrors the entry: the middle layout leaves toward the top and layout4
                // toward the bottom.
                Animator animator = AnimatorInflater.loadAnimator(mContext, R.animator.set_exit_top);
                animator.setTarget(findViewById(R.id.dialog_rl_layout));
                animator.start();
                Animator animator1 = AnimatorInflater.loadAnimator(mContext, R.animator.set_exit_bottom);
                animator1.setTarget(findViewById(R.id.dialog_rl_layout4));
                animator1.start();
                mRlayout0.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Calls the override below, which only forwards to Dialog.dismiss.
                        dismiss();
                    }
                }, 1500);
            }
        }, 3000);


    }

    @Override
    public void dismiss() {
        super.dismiss();

    }
}

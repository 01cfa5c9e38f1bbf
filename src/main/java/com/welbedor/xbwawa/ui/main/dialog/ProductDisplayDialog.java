/*
 * Shows a full-screen dialog with a message and prize images in four framed slots, and stays open
 * until the user taps either close control. onCreate expands the window to the display size and
 * sizes each slot container and image from its frame image. It then fills the slots from the prize
 * list and sets the message text, both passed to the constructor. The list is read only at indices
 * 0 and 1, so it needs at least two entries.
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

import androidx.annotation.NonNull;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.bean.WinPrizeBean;
import com.welbedor.xbwawa.util.WidgetController;

import java.util.List;

public class ProductDisplayDialog extends Dialog {

    private ImageView mIvCenter4,mIvCenter1,mIvCenter2,mIvCenter3,mIvImage1,mIvImage2,mIvImage3,mIvImage4;
    private TextView mTvMsg,mTvName1,mTvName2,mTvName3;
    private Context mContext;
    private  List<WinPrizeBean.DataBean> winPrizeBean;
    /**
     * Text for dialog_tv_msg, applied once in onCreate.
     */
    private String mMsg;
    private RelativeLayout mRlCenter1, mRlCenter2, mRlCenter3, mRlCenter4;

    public ProductDisplayDialog(@NonNull Context context, int themeResId,  List<WinPrizeBean.DataBean> data,String msg) {
        super(context, themeResId);
        mContext=context;
        winPrizeBean =data;
        mMsg=msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_productdisplay);
        Display d=getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams para = getWindow().getAttributes();
        //设置对话框的高与宽
        para.height= (int) (d.getHeight());
        para.width = (int) (d.getWidth());
        // Applies a width and height equal to the display's, so the window covers the whole
        // screen.
        getWindow().setAttributes(para);
        //一定要在setContentView之后调用
        mTvMsg = (TextView) findViewById(R.id.dialog_tv_msg);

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

        // The fourth slot uses the _1_1 ids and has no name label.
        mRlCenter4 = (RelativeLayout) findViewById(R.id.dialog_rl_layout1_1);
        mIvImage4 = (ImageView)findViewById(R.id.dialog_iv_image1_1);
        mIvCenter4 = (ImageView) findViewById(R.id.dialog_iv_center1_1);

        // Slots one to three match their frame's full size, while slot four's container is 40
        // smaller in each direction.
        WidgetController.setViewSize(mRlCenter1, WidgetController.getWidth(mIvCenter1),WidgetController.getHeight(mIvCenter1));
        WidgetController.setViewSize(mRlCenter2, WidgetController.getWidth(mIvCenter2),WidgetController.getHeight(mIvCenter2));
        WidgetController.setViewSize(mRlCenter3, WidgetController.getWidth(mIvCenter3),WidgetController.getHeight(mIvCenter3));
        WidgetController.setViewSize(mRlCenter4, WidgetController.getWidth(mIvCenter4)-40,WidgetController.getHeight(mIvCenter4)-40);

        WidgetController.setViewSize(mIvImage1, WidgetController.getWidth(mIvCenter1)-10,WidgetController.getHeight(mIvCenter1)-10);//补间图片大小
        WidgetController.setViewSize(mIvImage2, WidgetController.getWidth(mIvCenter2)-10,WidgetController.getHeight(mIvCenter2)-10);//补间图片大小
        WidgetController.setViewSize(mIvImage3, WidgetController.getWidth(mIvCenter3)-10,WidgetController.getHeight(mIvCenter3)-10);//补间图片大小
        // Slot four's image is inset 110 from its frame, e.g. a 300x300 frame gives a 260x260
        // container and a 190x190 image. Slots one to three are inset by 10.
        WidgetController.setViewSize(mIvImage4, WidgetController.getWidth(mIvCenter4)-110,WidgetController.getHeight(mIvCenter4)-110);//补间图片大小

        // Entry 0 feeds slots one and four, and entry 1 feeds slots two and three. The name labels
        // follow the same mapping.
        Common.glide(mIvImage1,winPrizeBean.get(0).getImg());
        Common.glide(mIvImage2,winPrizeBean.get(1).getImg());
        Common.glide(mIvImage3,winPrizeBean.get(1).getImg());
        Common.glide(mIvImage4,winPrizeBean.get(0).getImg());

        mTvName1.setText(winPrizeBean.get(0).getName());
        mTvName2.setText(winPrizeBean.get(1).getName());
        mTvName3.setText(winPrizeBean.get(1).getName());
        mTvMsg.setText(mMsg);
        // The close icon and dialog_ll_close both dismiss the dialog. Nothing closes it on a
        // timer.
        findViewById(R.id.dialog_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}

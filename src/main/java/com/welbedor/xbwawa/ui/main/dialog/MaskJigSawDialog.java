/*
 * Shows a square popup of a picture with one jigsaw piece marked on it. The picture is loaded in
 * grayscale, and a line overlay of the piece grid is drawn on top. A MaskImageView renders the
 * same picture cut by a piece-shaped mask. The constructor stores the picture URL, the mask type
 * and the piece number; onCreate binds the views, sizes the square and then applies the mask
 * through setMask. A type value of 9 selects the mask_* family of mask and line images, and any
 * other value selects the mask_4_* family where one exists.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.util.MaskImageView;

/**
 * des : 显示拼图效果的dialog
 */
public class MaskJigSawDialog extends Dialog {

    private Context mContext;
    private ImageView mIvImage, mIvMaskLine;
    private MaskImageView mIvMaskImage;
    private RelativeLayout mRlayout;
    private String imageUrl;
    /**
     * Mask family selector: 9 picks the mask_* drawables, any other value the mask_4_* drawables
     * where such a variant exists.
     */
    private int mMaskType = 0;
    /**
     * Piece number handed to setMask during onCreate; only 1 to 9 select a mask, and any other
     * value makes setMask do nothing.
     */
    private int mMaskNum = 0;

    public MaskJigSawDialog(Context context, int themeResId, String mImageUrl, int mask, int num) {
        super(context, themeResId);
        this.mContext = context;
        this.mMaskType = mask;
        this.imageUrl = mImageUrl;
        this.mMaskNum = num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_maskjigsaw);

        mRlayout = (RelativeLayout) findViewById(R.id.rl_layout);
        mIvImage = (ImageView) findViewById(R.id.dialog_iv_image);
        mIvMaskLine = (ImageView) findViewById(R.id.dialog_iv_maskxian);
        mIvMaskImage = (MaskImageView) findViewById(R.id.dialog_iv_maskimage);

        // The square side is 52% of the screen width, truncated to an int: on a 1080-pixel-wide
        // screen that is 561 pixels. setMask passes the same size to the mask view so both layers
        // line up.
        ViewGroup.LayoutParams lp = mRlayout.getLayoutParams();
        lp.width = (int) (Common.getScreenWidth(mContext) * 0.52);
        lp.height = (int) (Common.getScreenWidth(mContext) * 0.52);
        mRlayout.setLayoutParams(lp);

        // The grid overlay follows the same type rule as the masks, so the lines match the piece
        // shapes chosen in setMask.
        mIvMaskLine.setBackgroundResource(9 == mMaskType ? R.mipmap.mask_xian : R.mipmap.mask_4_xian);

        // Setting a listener, even an empty one, makes the view clickable, so taps on the masked
        // piece are consumed there instead of reaching the views below.
        mIvMaskImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setMask(mMaskNum);
        // Saturation 0 drains all colour, so the full picture underneath appears gray.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        mIvImage.setColorFilter(filter);
        Common.glide(mIvImage, imageUrl);
        findViewById(R.id.dialog_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Needs onCreate to have run, since it calls the mask view bound there. Each case passes the
     * picture URL, a mask drawable and the square size. For a non-9 type, piece 4 uses mask_nine,
     * and pieces 5 to 9 use the same drawables as type 9. A number outside 1 to 9 matches no case
     * and leaves the mask view untouched.
     */
    public void setMask(int num) {
        switch (num) {
            case 1:
                mIvMaskImage.mask(imageUrl, 9 == mMaskType ? R.mipmap.mask_one : R.mipmap.mask_4_one, (int) (Common.getScreenWidth(mContext) * 0.52));
                break;
            case 2:
                mIvMaskImage.mask(imageUrl, 9 == mMaskType ? R.mipmap.mask_two : R.mipmap.mask_4_two, (int) (Common.getScreenWidth(mContext) * 0.52));
                break;
            case 3:
                mIvMaskImage.mask(imageUrl, 9 == mMaskType ? R.mipmap.mask_three : R.mipmap.mask_4_three, (int) (Common.getScreenWidth(mContext) * 0.52));
                break;
            case 4:
                mIvMaskImage.mask(imageUrl, 9 == mMaskType ? R.mipmap.mask_four : R.mipmap.mask_nine, (int) (Common.getScreenWidth(mContext) * 0.52));
                break;
            case 5:
                mIvMaskImage.mask(imageUrl, R.mipmap.mask_five, (int) (Common.getScreenWidth(mContext) * 0.52));
                break;
            case 6:
                mIvMaskImage.mask(imageUrl, R.mipmap.mask_six, (int) (Common.getScreenWidth(mContext) * 0.52));
                break;
            case 7:
                mIvMaskImage.mask(imageUrl, R.mipmap.mask_seven, (int) (Common.getScreenWidth(mContext) * 0.52));
                break;
            case 8:
                mIvMaskImage.mask(imageUrl, R.mipmap.mask_eight, (int) (Common.getScreenWidth(mContext) * 0.52));
                break;
            case 9:
                mIvMaskImage.mask(imageUrl, R.mipmap.mask_nine, (int) (Common.getScreenWidth(mContext) * 0.52));
                break;
        }
    }
}

/*
 * Crops an image loaded from a path into the shape of a drawable mask resource and shows the
 * result in this view. The constructor keeps the styled attributes, which mask uses only to
 * describe the view's position in its error message. mask scales both the loaded bitmap and the
 * mask to about size by size, draws the source, then draws the mask over it.
 */
package com.welbedor.xbwawa.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;

public class MaskImageView extends ImageView {
	
	private Context mContext;
	int mImageSource = 0;
	int mMaskSource = 0;
	TypedArray styledAttributes;
	
	public MaskImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.MaskImageView, 0, 0);
	}
	
	/**
	 * Once set, this is never cleared, so after one call with a zero mask id every later call
	 * throws too.
	 */
	RuntimeException mException;
	
	public void mask(String path, int mMaskSource, int size) {
		this.mMaskSource = mMaskSource;
		if (this.mMaskSource == 0){
			mException = new IllegalArgumentException(styledAttributes.getPositionDescription() + ": The content attribute is required and must refer to a valid image.");
		}   
        if (mException != null) {
            throw mException;
        }
        Bitmap bitmap = Common.returnBitMap(path);
        // A null bitmap returns early and leaves the current image unchanged.
        if (bitmap == null)
        {
        	return;
        }
		int source_w = bitmap.getWidth();
		int source_h = bitmap.getHeight();
		float scale_1 = size;
	    Matrix matrix_source = new Matrix();
	    // The axes scale separately: a 200x100 source with size 50 scales by 0.25 and 0.5 to
	    // 50x50, so the aspect ratio is not kept.
	    matrix_source.postScale(scale_1/source_w,scale_1/source_h);
		Bitmap bitmap_source_scaled = Bitmap.createBitmap(bitmap, 0, 0, source_w, source_h, matrix_source, true);
		
		Bitmap bitmap_mask = BitmapFactory.decodeResource(getResources(), this.mMaskSource);
		int mask_w = bitmap_mask.getWidth();
		int mask_h = bitmap_mask.getHeight();
	    Matrix matrix_mask = new Matrix();
	    matrix_mask.postScale(scale_1/mask_w,scale_1/mask_h);
		Bitmap bitmap_mask_scaled = Bitmap.createBitmap(bitmap_mask, 0, 0, mask_w, mask_h, matrix_mask, true);
		// The result takes the scaled mask's dimensions.
		Bitmap bitmap_result = Bitmap.createBitmap(bitmap_mask_scaled.getWidth(), bitmap_mask_scaled.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(bitmap_result);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Keep only the parts of the source that lie under the mask's opaque pixels
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		// The source is drawn first with no paint, so it becomes the destination that DST_IN then
		// trims.
		mCanvas.drawBitmap(bitmap_source_scaled, 0, 0, null);
		mCanvas.drawBitmap(bitmap_mask_scaled, 0, 0, mPaint);
		mPaint.setXfermode(null);
		this.setImageBitmap(bitmap_result);
		// CENTER shows the bitmap at its own pixel size without rescaling it.
		this.setScaleType(ImageView.ScaleType.CENTER);
		
	}

}

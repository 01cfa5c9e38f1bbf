/*
 * Animates type-1 particles as circles with ARGB 170, 247, 134, 134 (kin 1). init fills the shared
 * list, move steps each particle, and drawsub paints them. All three override BaseView hooks.
 */
package com.welbedor.xbwawa.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class RainplayBg extends BaseView {


    List<RainItem> list = new ArrayList<RainItem>();
    private int num = 1;

    public RainplayBg(Context context) {
        super(context);
    }

    public RainplayBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RainView);
        // The count defaults to 5 here. The one-argument constructor leaves num at 1.
        num = a.getInteger(0, 5);
        a.recycle();

    }


    @Override
    protected void drawsub(Canvas canvas) {

        try {
            for (RainItem de : list) {

                de.draw(canvas, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void move() {
        for (RainItem item : list) {

            item.movestep();
        }
    }

    @Override
    protected void init() {

        // Type 1 calls nextInt(width - 20), so the view must be wider than 20 px when this runs,
        // or the constructor throws.
        for (int i = 0; i < num; i++) {
            RainItem item = new RainItem(this.getHeight(), this.getWidth(), 1);

            list.add(item);
        }
    }
}

/*
 * Animates type-0 particles drawn as bitmaps. init fills the shared list with num particles sized
 * to the view, move steps each one, and drawsub paints each with kin 0. All three override
 * BaseView hooks and work on the same list.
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

public class Rainplay extends BaseView {


    List<RainItem> list = new ArrayList<RainItem>();
    private int num = 1;

    public Rainplay(Context context) {
        super(context);
    }

    public Rainplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RainView);
        // Index 0 of the RainView styleable sets the count, with 50 if it is unset. The
        // one-argument constructor leaves num at 1.
        num = a.getInteger(0, 50);
        a.recycle();

    }


    @Override
    protected void drawsub(Canvas canvas) {

        try {
            for (RainItem de : list) {

                de.draw(canvas, 0);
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

        // Each call appends num particles to whatever the list already holds. Each particle keeps
        // the view size read at that moment.
        for (int i = 0; i < num; i++) {
            RainItem item = new RainItem(this.getHeight(), this.getWidth(), 0);

            list.add(item);
        }
    }
}

/*
 * A ViewPager that swallows IllegalArgumentException and ArrayIndexOutOfBoundsException thrown
 * while dispatching a touch, treating that event as unhandled instead of crashing.
 */
package com.welbedor.xbwawa.util.gallery.third.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class GFViewPager extends ViewPager {

    public GFViewPager(Context context) {
        super(context);
    }

    public GFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        }catch (IllegalArgumentException e){
            // Returning false reports the event as not consumed.
            return false;
        }catch (ArrayIndexOutOfBoundsException e){
            return false;
        }
    }

}

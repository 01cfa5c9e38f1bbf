/*
 * Routes touch events to a ViewDragHelper so that the first child can be dragged with no clamping
 * on either axis. Both touch interception and touch handling go through the helper, which calls
 * back into the anonymous callback. That callback records the last drag step in mX and mY and, on
 * each new capture, rewrites the child's layout margins from those values.
 */
package com.welbedor.xbwawa.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Lets the single child held in mView, the first child inflated, be dragged freely with
 * ViewDragHelper. No other child is ever captured.
 */
public class VDHLayout extends RelativeLayout {
    private View mView;
    /**
     * Hold the dx and dy of the latest position change, not an absolute position.
     */
    private int mX, mY;

    private void setPosition(int x, int y) {
        mX = x;
        mY = y;
    }

    /**
     * A sensitivity of 1.0 keeps the platform's normal touch slop.
     */
    private ViewDragHelper mDragger = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mView;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper start horizontal drags even over a clickable child;
            // the vertical range keeps the default of zero.
            return mView == child ? child.getWidth() : 0;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            setPosition(dx, dy);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(capturedChild.getLayoutParams());
            // Margins come from the last step; for example, a final move of dx 5 and dy -3 gives a
            // left margin of 5 and a top margin of -3.
            params.setMargins(mX, mY, mX + params.width, mY + params.height);
            LayoutParams layoutParams = new LayoutParams(params);
            capturedChild.setLayoutParams(layoutParams);
        }
    });

    public VDHLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read after inflation so the captured view is the first child declared in the layout.
        mView = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragger.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragger.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees each move
        // and the final up.
        return true;
    }

}

/*
 * Abstract view animated by a background thread. The first onDraw only starts the control thread;
 * each later draw delegates to drawsub. The thread calls init, then repeatedly calls move and
 * postInvalidate so that onDraw runs again, until detaching interrupts it.
 */
package com.welbedor.xbwawa.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseView extends View {
    /**
     * Created on the first draw and never reset to null, so a view attached again after
     * interruption gets no new thread.
     */
    private control thread;

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    ;

    public BaseView(Context context) {
        super(context);
    }

    ;

    @Override
    protected final void onDraw(Canvas canvas) {
        // drawsub is skipped on the call that creates the thread, so the first frame is blank.
        if (thread == null) {
            thread = new control();
            thread.start();
        } else {
            drawsub(canvas);
        }
    }

    /**
     * The thread ends when the view leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (thread != null) {
            thread.interrupt();
        }
    }

    protected abstract void init();

    protected abstract void drawsub(Canvas c);

    protected abstract void move();

    /**
     * Calls init once on this thread, then loops until interrupted: move, request a redraw, sleep
     * about 10 ms.
     */
    public class control extends Thread {
        @Override
        public void run() {
            BaseView.this.init();
            while (true) {
                BaseView.this.move();
                // postInvalidate can be called off the UI thread and schedules onDraw on it.
                BaseView.this.postInvalidate();
                try {
                    // An interrupt, even one that arrives during move, makes the next sleep throw
                    // and so ends the loop.
                    sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}

/*
 * Draws outlined text by pairing this TextView with a second TextView that is never added to a
 * layout and whose paint strokes the glyphs in black at width 3. This view keeps the second one in
 * step: it forwards layout params, copies the text in onMeasure, measures and lays it out with the
 * same values, and draws it first in onDraw.
 */
package com.welbedor.xbwawa.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbedor.xbwawa.R;

/**
 * TextView with a stroked outline drawn by a second TextView behind it.
 */
public class StrokeTextViewG extends TextView {
    private TextView borderText = null;

    public StrokeTextViewG(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }

    public StrokeTextViewG(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public StrokeTextViewG(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    /**
     * Gravity is copied only once, here, so later setGravity calls on this view do not reach the
     * outline. Text size and style come only from the shared constructor arguments.
     */
    public void init() {
        TextPaint paint1 = borderText.getPaint();
        paint1.setStrokeWidth(3);
        paint1.setStyle(Paint.Style.STROKE);//设置空心
        borderText.setTextColor(getResources().getColor(R.color.colorBlack));
        borderText.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the text is synced, and only here. When the text changes, postInvalidate requests a
        // redraw so the outline shows the new text.
        CharSequence txt = borderText.getText();
        if (txt == null || !txt.equals(getText())) {
            borderText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The outline gets the same bounds as this view, so both texts line up on one canvas.
        borderText.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline must be drawn first. Drawing it after super would paint the outline over the
        // normal text instead of under it.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }
}

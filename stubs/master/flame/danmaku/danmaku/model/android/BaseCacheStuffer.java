// Stand-in for DanmakuFlameMaster's BaseCacheStuffer: measures and draws one danmaku; Proxy hooks before drawing and on release.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    public abstract static class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    /** Sets danmaku.paintWidth / paintHeight for the paint's current text size. */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    public abstract void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint);

    public abstract void drawText(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint);

    public abstract void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top);

    /** Background, optional stroke in textShadowColor, text in textColor, then the border if borderColor is set. */
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint, float strokeWidth) {
        drawBackground(danmaku, canvas, left, top);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(danmaku.textShadowColor);
            drawStroke(danmaku, danmaku.text.toString(), canvas, left, top, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(danmaku.textColor);
        drawText(danmaku, canvas, left, top, paint);
        if (danmaku.borderColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(danmaku.borderColor);
            canvas.drawRect(left, top, left + danmaku.paintWidth, top + danmaku.paintHeight, paint);
        }
    }
}

// Stand-in for DanmakuFlameMaster's DanmakuView: a View that scrolls each added danmaku right-to-left across its width,
// one item per free line, while started.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView, IDisplayer {
    /** Time an item takes to cross the view at scroll speed factor 1. */
    private static final long DURATION = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final List<BaseDanmaku> items = new ArrayList<>();
    /** Line of each item on screen. */
    private final Map<BaseDanmaku, Integer> lines = new IdentityHashMap<>();
    private DanmakuContext config = DanmakuContext.create();
    private DrawHandler.Callback callback;
    private boolean prepared, started, paused;
    private long baseTime, pausedTime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    /** Loads the parser's items; Callback.prepared() follows on the main thread. */
    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        parser.setDisplayer(this);
        synchronized (items) {
            // Items are copied in at once on the calling thread and only prepared() is posted,
            // while the library parses and prepares on its own drawing thread.
            items.addAll(parser.getDanmakus().getCollection());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    /** This view draws no FPS counter. */
    @Override
    public void showFPS(boolean show) {
    }

    /** Items are always drawn directly each frame. */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        baseTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void pause() {
        if (started && !paused) {
            pausedTime = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public void resume() {
        if (paused) {
            baseTime = SystemClock.uptimeMillis() - pausedTime;
            paused = false;
            invalidate();
        }
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        prepared = started = paused = false;
        synchronized (items) {
            for (BaseDanmaku item : lines.keySet()) {
                if (config.cacheStufferProxy != null) {
                    config.cacheStufferProxy.releaseResource(item);
                }
            }
            items.clear();
            lines.clear();
        }
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return paused ? pausedTime : SystemClock.uptimeMillis() - baseTime;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        synchronized (items) {
            items.add(item);
        }
        postInvalidate();
    }

    private float left(BaseDanmaku item, long now) {
        return getWidth() - (now - item.getTime()) * (getWidth() + item.paintWidth) / (DURATION * config.scrollSpeedFactor);
    }

    /** First line whose last item has fully entered the view, or -1 when every allowed line is busy. */
    private int freeLine(BaseDanmaku item, long now) {
        Integer max = config.maximumLines.get(item.type);
        int count = Math.max(1, (int) (getHeight() / (item.paintHeight + config.danmakuMargin)));
        if (max != null) {
            count = Math.min(count, max);
        }
        for (int line = 0; line < count; line++) {
            boolean free = true;
            for (Map.Entry<BaseDanmaku, Integer> e : lines.entrySet()) {
                BaseDanmaku other = e.getKey();
                if (e.getValue() == line && left(other, now) + other.paintWidth + config.danmakuMargin > getWidth()) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return line;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        float stroke = config.danmakuStyle == 2 && config.danmakuStyleValues.length > 0 ? config.danmakuStyleValues[0] : 0;
        synchronized (items) {
            for (Iterator<BaseDanmaku> it = items.iterator(); it.hasNext(); ) {
                BaseDanmaku item = it.next();
                if (item.getTime() > now) {
                    continue;
                }
                paint.setTextSize(item.textSize * config.scaleTextSize);
                if (!lines.containsKey(item)) {
                    // Waits off screen until a line is free, then enters at the right edge.
                    config.cacheStuffer.measure(item, paint, false);
                    int line = freeLine(item, now);
                    if (line < 0) {
                        continue;
                    }
                    // The item's time is overwritten with the moment it enters, so after this
                    // getTime() no longer returns the time it was added with; the library leaves
                    // it unchanged.
                    item.setTime(now);
                    lines.put(item, line);
                    if (config.cacheStufferProxy != null) {
                        config.cacheStufferProxy.prepareDrawing(item, false);
                    }
                    if (callback != null) {
                        callback.danmakuShown(item);
                    }
                }
                float left = left(item, now);
                if (left + item.paintWidth < 0) {
                    it.remove();
                    lines.remove(item);
                    if (config.cacheStufferProxy != null) {
                        config.cacheStufferProxy.releaseResource(item);
                    }
                    if (items.isEmpty() && callback != null) {
                        callback.drawingFinished();
                    }
                    continue;
                }
                float top = lines.get(item) * (item.paintHeight + config.danmakuMargin);
                config.cacheStuffer.drawDanmaku(item, canvas, left, top, paint, stroke);
            }
            if (!paused && !items.isEmpty()) {
                postInvalidateOnAnimation();
            }
        }
    }
}

// Stand-in for DanmakuFlameMaster's IDanmakuView: the calls the game screen makes on its danmaku view.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {
    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    void showFPS(boolean show);

    void enableDanmakuDrawingCache(boolean enable);

    void setCallback(DrawHandler.Callback callback);

    void start();

    boolean isPrepared();

    boolean isPaused();

    void pause();

    void resume();

    void release();

    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);
}

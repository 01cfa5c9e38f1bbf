// Stand-in for DanmakuFlameMaster's BaseDanmakuParser: supplies the initial danmaku items and the view's displayer.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;

public abstract class BaseDanmakuParser {
    private IDisplayer mDisp;

    protected abstract IDanmakus parse();

    /**
     * Re-parses each call; the library parses once, then reuses it.
     */
    public IDanmakus getDanmakus() {
        return parse();
    }

    public IDisplayer getDisplayer() {
        return mDisp;
    }

    public BaseDanmakuParser setDisplayer(IDisplayer disp) {
        mDisp = disp;
        return this;
    }
}

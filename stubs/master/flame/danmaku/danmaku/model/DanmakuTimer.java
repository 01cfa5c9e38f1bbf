// Stand-in for DanmakuFlameMaster's DanmakuTimer: the danmaku view's play time in milliseconds.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}

// Stand-in for DanmakuFlameMaster's IDisplayer: the screen density of the view that shows the danmaku.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    float getDensity();
}

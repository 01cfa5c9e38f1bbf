// Stand-in for DanmakuFlameMaster's IDanmakus: a collection of danmaku items.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    Collection<BaseDanmaku> getCollection();
}

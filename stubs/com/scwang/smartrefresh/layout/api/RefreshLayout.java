// Stand-in for SmartRefreshLayout 1.x api.RefreshLayout: the refresh layout as handed to its listener.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}

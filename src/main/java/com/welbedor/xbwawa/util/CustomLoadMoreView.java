/*
 * Tells the load-more footer which layout to inflate and which child view to show for each state:
 * loading, failed, or no more data. These ids must exist in view_load_more.
 */
package com.welbedor.xbwawa.util;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.welbedor.xbwawa.R;

/**
 * Load-more footer of the lists, from view_load_more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}

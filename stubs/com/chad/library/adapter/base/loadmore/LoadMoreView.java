// Stand-in for BaseRecyclerViewAdapterHelper 2.x LoadMoreView: the load-more footer row; a subclass names
// its layout and the views shown while loading, after a failure and at the end of the list.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /** True hides the footer once loadMoreEnd() is called instead of showing the end view. */
    public boolean isLoadEndGone() {
        return false;
    }

    public void convert(BaseViewHolder holder, int status) {
        // STATUS_DEFAULT shows the loading view here, while the library's LoadMoreView hides all
        // three views in that state.
        show(holder, getLoadingViewId(), status == STATUS_DEFAULT || status == STATUS_LOADING);
        show(holder, getLoadFailViewId(), status == STATUS_FAIL);
        show(holder, getLoadEndViewId(), status == STATUS_END);
    }

    private void show(BaseViewHolder holder, int viewId, boolean visible) {
        View view = holder.getView(viewId);
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

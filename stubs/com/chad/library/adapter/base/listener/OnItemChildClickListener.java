// Stand-in for BaseRecyclerViewAdapterHelper 2.x listener.OnItemChildClickListener: added with RecyclerView.
// addOnItemTouchListener, it reports taps on child views registered with addOnClickListener, with the data index.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }
}

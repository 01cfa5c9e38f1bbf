// Part of the stand-in for BaseRecyclerViewAdapterHelper 2.x listeners: watches taps and long presses on a
// RecyclerView of a BaseQuickAdapter and reports them with the data index (header rows not counted).
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The hooks here are package-private no-ops and there is no child long-click hook, while the
 * library's public SimpleClickListener declares onItemClick, onItemLongClick, onItemChildClick and
 * onItemChildLongClick as abstract.
 */
abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mGestureDetector;
    private RecyclerView mRecyclerView;

    void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mGestureDetector == null) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return dispatch(e, false);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dispatch(e, true);
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean dispatch(MotionEvent e, boolean longPress) {
        View row = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(mRecyclerView.getAdapter() instanceof BaseQuickAdapter)) return false;
        BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
        BaseViewHolder holder = (BaseViewHolder) mRecyclerView.getChildViewHolder(row);
        int position = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) return false;
        if (longPress) {
            onItemLongClick(adapter, row, position);
            return true;
        }
        for (int id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            if (child == null || !child.isShown()) continue;
            Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
            mRecyclerView.offsetDescendantRectToMyCoords(child, rect);
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                onItemChildClick(adapter, child, position);
                return true;
            }
        }
        onItemClick(adapter, row, position);
        return true;
    }
}

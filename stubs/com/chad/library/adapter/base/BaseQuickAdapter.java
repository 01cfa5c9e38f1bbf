// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: binds a data list into rows through
// convert(), with an optional header row, an empty view and a load-more footer that asks for the next page.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int SCALEIN = 0x00000002;
    /**
     * No footer view type exists here, unlike the library's adapter, which also supports footer
     * rows.
     */
    private static final int HEADER_VIEW = 0x00000111;
    private static final int LOADING_VIEW = 0x00000222;
    private static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private LoadMoreView mLoadMoreView;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoading;
    private int mLoadStatus = LoadMoreView.STATUS_DEFAULT;
    private int mAnimationType;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) mLoadMoreEnable = true;
        mLoadStatus = LoadMoreView.STATUS_DEFAULT;
        mLoading = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        addData(java.util.Collections.singletonList(item));
    }

    public void addData(Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(newData);
        if (wasEmpty) notifyDataSetChanged();
        else notifyItemRangeInserted(getHeaderLayoutCount() + mData.size() - newData.size(), newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) notifyDataSetChanged();
        else notifyItemRemoved(getHeaderLayoutCount() + position);
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) notifyItemInserted(0);
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        setLoadMore(true, LoadMoreView.STATUS_DEFAULT);
    }

    public void loadMoreComplete() {
        setLoadMore(mLoadMoreEnable, LoadMoreView.STATUS_DEFAULT);
    }

    /**
     * The library's no-argument loadMoreEnd() keeps the end view showing. Here the footer drops
     * out when no LoadMoreView is set or its end view is marked gone.
     */
    public void loadMoreEnd() {
        setLoadMore(mLoadMoreEnable, LoadMoreView.STATUS_END);
    }

    /** Shows the footer's failure view; a tap on it asks for the page again. */
    public void loadMoreFail() {
        setLoadMore(mLoadMoreEnable, LoadMoreView.STATUS_FAIL);
    }

    public void setEnableLoadMore(boolean enable) {
        setLoadMore(enable, LoadMoreView.STATUS_DEFAULT);
    }

    /** True from the end of an onLoadMoreRequested() call until the page is reported complete or ended. */
    public boolean isLoading() {
        return mLoading;
    }

    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    private void setLoadMore(boolean enable, int status) {
        int before = getItemCount();
        mLoadMoreEnable = enable;
        mLoadStatus = status;
        mLoading = false;
        int after = getItemCount();
        if (after > before) notifyItemInserted(before);
        else if (after < before) notifyItemRemoved(after);
        else if (getLoadMoreViewCount() == 1) notifyItemChanged(after - 1);
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) return 0;
        boolean endGone = mLoadMoreView == null || mLoadMoreView.isLoadEndGone();
        return mLoadStatus == LoadMoreView.STATUS_END && endGone ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The header row stays beside the empty view here; the library hides it unless
        // setHeaderAndEmpty(true) is called.
        if (mData.isEmpty() && mEmptyLayout != null) return getHeaderLayoutCount() + 1;
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        if (mData.isEmpty() && mEmptyLayout != null) return EMPTY_VIEW;
        int index = position - headers;
        return index < mData.size() ? getDefItemViewType(index) : LOADING_VIEW;
    }

    int getDefItemViewType(int position) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        // Without a LoadMoreView the footer is a bare ProgressBar with no end or failure state;
        // the library falls back to its SimpleLoadMoreView.
        if (viewType == HEADER_VIEW) view = mHeaderLayout;
        else if (viewType == EMPTY_VIEW) view = mEmptyLayout;
        else if (viewType == LOADING_VIEW && mLoadMoreView == null) view = new ProgressBar(mContext);
        else view = LayoutInflater.from(mContext).inflate(
                viewType == LOADING_VIEW ? mLoadMoreView.getLayoutId() : getLayoutId(viewType), parent, false);
        // Always a plain BaseViewHolder cast to K, whereas the library instantiates the adapter's
        // own holder subclass by reflection.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == EMPTY_VIEW) return;
        if (type == LOADING_VIEW) {
            if (mLoadStatus == LoadMoreView.STATUS_DEFAULT) {
                mLoadStatus = LoadMoreView.STATUS_LOADING;
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                        mLoading = mLoadStatus == LoadMoreView.STATUS_LOADING;
                    }
                });
            }
            holder.itemView.setOnClickListener(mLoadStatus != LoadMoreView.STATUS_FAIL ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLoadMore(mLoadMoreEnable, LoadMoreView.STATUS_DEFAULT);
                }
            });
            if (mLoadMoreView != null) mLoadMoreView.convert(holder, mLoadStatus);
            return;
        }
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        int index = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (mAnimationType == 0 || index < 0 || index >= mData.size() || index <= mLastAnimatedPosition) return;
        mLastAnimatedPosition = index;
        View view = holder.itemView;
        if (mAnimationType == SCALEIN) {
            view.setScaleX(0.5f);
            view.setScaleY(0.5f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        } else {
            view.setTranslationX(-view.getRootView().getWidth());
            view.animate().translationX(0f).setDuration(300).start();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == HEADER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}

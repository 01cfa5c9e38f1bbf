/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more. Both gestures only
 * change intPage and call getOrderList, which asks the server for that page with the saved
 * account. On the main thread it then either replaces or extends the adapter's rows. The shared
 * intPage decides replace versus append and is read when the reply arrives, so it must not change
 * between a request and its reply.
 */
package com.welbedor.xbwawa.user.myorder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.myorder.adapter.MyOrderAdapterG;
import com.welbedor.xbwawa.user.myorder.net_result.OrderItem;
import com.welbedor.xbwawa.util.CustomLoadMoreView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * My orders: a paged list from get_order_list; tapping a row opens OrderItemActivity (done by the
 * adapter).
 */
public class MyOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSrFresh;
    private MyOrderAdapterG mAdapter;
    /**
     * 1-based; page 1 replaces the list, later pages are appended.
     */
    private int intPage = 1;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.myOrder));
        mRecyclerView = findViewById(R.id.recyclerview);
        mSrFresh = findViewById(R.id.sr_fresh);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first page fills it once the request from initData returns.
        mAdapter = new MyOrderAdapterG(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Scrolling to the footer calls onLoadMoreRequested; pulling down calls onRefresh.
        mAdapter.setOnLoadMoreListener(this);
        mSrFresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        getOrderList();
    }

    @Override
    protected void initEvent() {

    }

    private void getOrderList() {
        final ApiCallBack<List<OrderItem>> callBack = new ApiCallBack<List<OrderItem>>() {
            @Override
            protected void onSuccess(List<OrderItem> data, String msg) {
                mSrFresh.setRefreshing(false);
                // Page 1 replaces every row, so a refresh drops earlier pages; an empty first page
                // also shows the base class's empty view.
                if (intPage == 1) {
                    mAdapter.setNewData(data);
                    if (data == null || data.size() == 0) {
                        mAdapter.setEmptyView(emptyView());
                    }
                } else if (data != null) {
                    mAdapter.addData(data);
                }
                // An empty page marks the list as ended, while loadMoreComplete lets the next
                // scroll to the footer ask for intPage + 1. Example: page 3 returns 10 rows, so
                // loading completes; page 4 returns none, so the list ends.
                if (data == null || data.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            protected void onFailure(String message) {
                mSrFresh.setRefreshing(false);
                showToast(message);
                // Only the first page shows the empty view on failure; a failed later page keeps
                // the rows already shown and just ends loading.
                if (intPage == 1) {
                    mAdapter.setEmptyView(emptyView());
                }
                mAdapter.loadMoreEnd();
            }
        };
        // The account is read under the same key text as MyConstants.account. The network call
        // runs on IO and the reply comes back on the main thread, so the callback can update
        // views.
        ApiUtils.getApi().myOrderResultCall(UserSaveDate.getSaveDate().getDate("account"), intPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<OrderItem>>>() {
                    @Override
                    public void accept(ResponseBean<List<OrderItem>> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        callBack.onFailure(e);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before the request makes the reply replace the list.
        intPage = 1;
        getOrderList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments first, so the request asks for the next page and its reply is appended.
        intPage++;
        getOrderList();
    }
}

/*
 * Sets up the exchange record screen inside the shared include_recyclerview layout: a title, a
 * vertical RecyclerView and an ExchangeRecordAdapter. All of it is created in initView; initData
 * and initEvent add nothing.
 */
package com.welbedor.xbwawa.ui.mydoll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.ui.mydoll.adapter.ExchangeRecordAdapter;

public class ExChangeRecordActivity extends BaseActivity {
    private RecyclerView mRecyclerview;
    private SwipeRefreshLayout mSrFresh;
    private ExchangeRecordAdapter mAdapter;

    @Override
    protected void initView() {
        setTitle(getString(R.string.exchange_record_hint));
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mSrFresh = (SwipeRefreshLayout) findViewById(R.id.sr_fresh);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Created with null data, so the list shows nothing until the adapter is given items.
        mAdapter = new ExchangeRecordAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.include_recyclerview;
    }
}

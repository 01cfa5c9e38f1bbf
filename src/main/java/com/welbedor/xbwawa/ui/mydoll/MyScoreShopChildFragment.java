/*
 * An activity that shows a two-column grid of ScoreDollBean items for the category passed in the
 * "score_class_id" extra, titled by the "title" extra. MyScoreShopChildPresenter fetches pages for
 * the saved account. getShopListSuccess replaces the data for page 1 and appends later pages,
 * while onFail shows an empty view only on page 1 and ends load-more. Tapping an item opens
 * BabyDetailsActivity with that item's score and good id.
 */
package com.welbedor.xbwawa.ui.mydoll;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.ui.main.BabyDetailsActivity;
import com.welbedor.xbwawa.ui.mydoll.adapter.MyScoreShopAdapter;
import com.welbedor.xbwawa.ui.mydoll.bean.ScoreDollBean;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.MyScoreShopChildContract;
import com.welbedor.xbwawa.ui.mydoll.mvp.presenter.MyScoreShopChildPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;

import java.util.List;

public class MyScoreShopChildFragment extends BaseActivity implements MyScoreShopChildContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecyclerView;
    private MyScoreShopChildPresenter mPresenter;
    /**
     * Page counter: 1 at start and on refresh, raised by one on each load-more; it decides between
     * replacing and appending in getShopListSuccess and whether onFail shows the empty view.
     */
    private int intPage = 1;
    private MyScoreShopAdapter mAdapter;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.fragment_free;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
        mPresenter = new MyScoreShopChildPresenter(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mSrFresh = findViewById(R.id.sr_fresh);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new MyScoreShopAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // The first page is requested straight from initView, so the presenter and adapter must
        // already be created above this line.
        mPresenter.getShopList(UserSaveDate.getSaveDate().getDate("account"), intPage, getIntent().getStringExtra("score_class_id"));
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void initData() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read by position from the adapter's data; type "1", the score and
                // the good id are all passed as strings.
                Intent intent = new Intent(MyScoreShopChildFragment.this, BabyDetailsActivity.class);
                intent.putExtra("name", getResources().getString(R.string.babyDetails));
                intent.putExtra("type", "1");
                intent.putExtra("score", String.valueOf(mAdapter.getData().get(position).getScore()));
                intent.putExtra("goodid", String.valueOf(mAdapter.getData().get(position).getGood_id()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void getShopListSuccess(List<ScoreDollBean> scoreDollBeans) {
        if (intPage == 1) {
            mAdapter.setNewData(scoreDollBeans);
        } else {
            mAdapter.addData(scoreDollBeans);
        }
        // Load-more is marked complete after both replace and append, so reaching the footer can
        // request the next page.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onFail() {
        if (intPage == 1) {
            // The empty view is set only when page 1 fails; a later page failing just ends
            // load-more and keeps the items already loaded.
            View view = getLayoutInflater().inflate(R.layout.empty_layout, null);
            mAdapter.setEmptyView(view);
        }
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onRefresh() {
        // The refresh waits 1000 ms, then resets to page 1 and requests it; the spinner stops as
        // soon as the request is sent, not when the response arrives.
        mSrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {

                intPage = 1;
                mPresenter.getShopList(UserSaveDate.getSaveDate().getDate("account"), intPage, getIntent().getStringExtra("score_class_id"));
                mSrFresh.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number goes up before the request, so after page 1 the first load-more asks for
        // page 2.
        intPage += 1;
        mPresenter.getShopList(UserSaveDate.getSaveDate().getDate("account"), intPage, getIntent().getStringExtra("score_class_id"));
    }
}

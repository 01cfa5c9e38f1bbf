/*
 * Shows a two-column, paged grid of exchangeable dolls fetched through BigDollsPresenter for the
 * saved account, and opens ExchangeDollsActivity for a tapped item. intPage is the shared page
 * counter. initData requests page 1, load-more increments it before each request, and
 * pull-to-refresh resets it to 1. ongetBigdollsSuccess reads it to choose between replacing and
 * appending rows. initView must run before initData, because initData uses the presenter and views
 * that initView creates.
 */
package com.welbedor.xbwawa.ui.mydoll;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseFragmnet;
import com.welbedor.xbwawa.ui.mydoll.adapter.BigDollAdapter;
import com.welbedor.xbwawa.ui.mydoll.bean.BigdollsBean;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.BigDollsContract;
import com.welbedor.xbwawa.ui.mydoll.mvp.presenter.BigDollsPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;

import java.util.List;

public class BigDollsFragment extends BaseFragmnet implements BigDollsContract.View, BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {
    private RecyclerView mRecyclerview;
    private SwipeRefreshLayout mSrFresh;
    private BigDollAdapter mAdapter;
    /**
     * Page number sent to the presenter as a string; 1 makes the next result replace the list.
     */
    private int intPage = 1;
    private BigDollsPresenter mPresenter;
    private TextView mTvExchangeRecord;

    public static BigDollsFragment newInstance() {
        BigDollsFragment fragment = new BigDollsFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        mPresenter = new BigDollsPresenter(this);
        setTitle(getString(R.string.exchange_toy_baby_hint));
        mTvExchangeRecord = (TextView) view.findViewById(R.id.tv_click);
        mTvExchangeRecord.setText(getString(R.string.exchange_record_hint));
        // The exchange record link starts hidden; onClick opens ExChangeRecordActivity when it is
        // tapped.
        mTvExchangeRecord.setVisibility(View.GONE);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        mSrFresh = (SwipeRefreshLayout) view.findViewById(R.id.sr_fresh);
        mRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mTvExchangeRecord.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starts with no data; the first page arrives in ongetBigdollsSuccess.
        mAdapter = new BigDollAdapter(null);
        mAdapter.setContext(getContext());
        mRecyclerview.setAdapter(mAdapter);
        mPresenter.getBigdolls(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage));
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mSrFresh.setOnRefreshListener(this);
    }

    @Override
    protected void initEvent() {
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped item's image, name, coin cost (as text under "diamond") and
                // goods id (as text under "gift_id"); ExchangeDollsActivity parses "diamond" as an
                // integer target cost.
                Intent mIntent = new Intent(getActivity(), ExchangeDollsActivity.class);
                mIntent.putExtra("image", mAdapter.getItem(position).getImg());
                mIntent.putExtra("name", mAdapter.getItem(position).getName());
                mIntent.putExtra("diamond", "" + mAdapter.getItem(position).getChange_coins());
                mIntent.putExtra("gift_id", "" + mAdapter.getItem(position).getGood_id());
                startActivity(mIntent);
            }
        });
    }

    @Override
    public void ongetBigdollsSuccess(List<BigdollsBean> mList) {
        // Page 1 replaces the rows, so a refresh drops old ones; later pages append, e.g. page 3
        // adds to the rows of pages 1 and 2.
        if (intPage == 1){
            mAdapter.setNewData(mList);
        }else {
            mAdapter.addData(mList);
        }
        // A null or empty page is read as the end of the data, which stops further load-more;
        // otherwise the footer is reset for the next page.
        if (mList == null || mList.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onFail() {
        // A failed request ends load-more the same way an empty page does.
        mAdapter.loadMoreEnd();
    }


    @Override
    public void onLoadMoreRequested() {
        // Increments before requesting, so the counter names the page last asked for.
        intPage++;
        mPresenter.getBigdolls(UserSaveDate.getSaveDate().getDate("account"),  String.valueOf(intPage));
    }
    @Override
    public void onRefresh() {
        // Waits one second, then resets to page 1 and re-requests; the spinner is hidden as soon
        // as the request is sent, not when data arrives.
        mSrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                intPage = 1;
                mPresenter.getBigdolls(UserSaveDate.getSaveDate().getDate("account"),  String.valueOf(intPage));
                mSrFresh.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_exchangedolls;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_click:
                startActivity(new Intent(getActivity(), ExChangeRecordActivity.class));
                break;
        }
    }
}

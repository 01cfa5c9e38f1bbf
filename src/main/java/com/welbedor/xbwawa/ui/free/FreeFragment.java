/*
 * Shows a paged two-column grid of free-play machines. initView creates the presenter and finds
 * the views, and initData builds the adapter, asks for page 1 and registers the listeners, so
 * initView has to run first. Refresh and load-more both go through FreeFragmentPresenter.getInDex,
 * and its results return through getInDexSuccess or onFail. Both callbacks read the shared intPage
 * field to decide whether to replace the rows or add to them. Tapping a row opens a category, a
 * machine game or a web game, and tapping the details child opens BabyDetailsActivity.
 */
package com.welbedor.xbwawa.ui.free;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseFragmnet;
import com.welbedor.xbwawa.games.WawaGameActivity;
import com.welbedor.xbwawa.ui.free.bean.FreeBean;
import com.welbedor.xbwawa.ui.free.mvp.contract.FreeFragmentContract;
import com.welbedor.xbwawa.ui.free.mvp.presenter.FreeFragmentPresenter;
import com.welbedor.xbwawa.ui.main.BabyDetailsActivity;
import com.welbedor.xbwawa.ui.main.CattleGameWebActivity;
import com.welbedor.xbwawa.ui.main.MeanContentActivity;
import com.welbedor.xbwawa.ui.main.adapter.MainFragmentAdapter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;

import java.util.List;

public class FreeFragment extends BaseFragmnet implements SwipeRefreshLayout.OnRefreshListener, FreeFragmentContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    private FreeFragmentPresenter mPresent;
    private MainFragmentAdapter mAdapter;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSrFresh;

    /**
     * Page of the latest request, starting at 1. onRefresh resets it to 1 and onLoadMoreRequested
     * raises it before asking for the next page.
     */
    private int intPage = 1;

    public static FreeFragment newInstance() {
        return new FreeFragment();
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_free;
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.leCatchZone));
        mPresent = new FreeFragmentPresenter(this);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mSrFresh = view.findViewById(R.id.sr_fresh);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    protected void initData() {
        // Starts with no rows; getInDexSuccess fills it once the first page arrives.
        mAdapter = new MainFragmentAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // First request: the saved "account" value, page "1", and the constant "2", which every
        // request in this class also sends.
        mPresent.getInDex(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), "2");

        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A negative state means the machine is under maintenance: a toast is shown and
                // nothing is opened.
                if (mAdapter.getItem(i).getState() < 0) {
                    Toast.makeText(getActivity(), getString(R.string.machine_maintenance_in_progres_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A positive class_id makes the row a category that opens MeanContentActivity.
                // Otherwise game_type picks the screen: 0 opens WawaGameActivity, 1 opens
                // CattleGameWebActivity, and any other value does nothing.
                if (mAdapter.getItem(i).getClass_id() > 0) {
                    Intent intent = new Intent(getActivity(), MeanContentActivity.class);
                    intent.putExtra("name", mAdapter.getItem(i).getName());
                    intent.putExtra("classid", "" + mAdapter.getItem(i).getClass_id());
                    startActivity(intent);
                } else {
                    if (mAdapter.getItem(i).getGame_type() == 0) {
                        Intent intent = new Intent(getActivity(), WawaGameActivity.class);
                        intent.putExtra("mac_add", mAdapter.getItem(i).getMac_addr());
                        intent.putExtra("mac_id", mAdapter.getItem(i).getMac_id());
                        intent.putExtra("good_id", "" + mAdapter.getItem(i).getGood_id());
                        intent.putExtra("mac_no", mAdapter.getItem(i).getMac_no());
                        intent.putExtra("name", mAdapter.getItem(i).getName());
                        intent.putExtra("img", mAdapter.getItem(i).getImg());
                        intent.putExtra("url1", mAdapter.getItem(i).getRd_url1());
                        intent.putExtra("url2", mAdapter.getItem(i).getRd_url2());
                        intent.putExtra("state", mAdapter.getItem(i).getState());
                        intent.putExtra("msg", mAdapter.getItem(i).getMsg());
                        // The price is sent twice, as a String under "pirce" and as the raw value
                        // under "priceValue", so the key names must match what WawaGameActivity
                        // reads.
                        intent.putExtra("pirce", String.valueOf(mAdapter.getItem(i).getPrice()));
                        intent.putExtra("classify", mAdapter.getItem(i).getClassify());
                        intent.putExtra("priceValue", mAdapter.getItem(i).getPrice());
                        intent.putExtra("boll", String.valueOf(mAdapter.getItem(i).getBall()));
                        startActivity(intent);

                    } else if (mAdapter.getItem(i).getGame_type() == 1) {
                        Intent intent = new Intent(getActivity(), CattleGameWebActivity.class);
                        intent.putExtra("macid",String.valueOf(mAdapter.getItem(i).getMac_id()));
                        intent.putExtra("image",mAdapter.getItem(i).getImg());
                        intent.putExtra("title",mAdapter.getItem(i).getName());
                        startActivity(intent);
                    }

                }
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only the details child view is handled; taps on other child views are ignored.
                switch (view.getId()) {
                    case R.id.item_tv_babydetails:
                        Intent intent = new Intent(getActivity(), BabyDetailsActivity.class);
                        intent.putExtra("goodid", String.valueOf(mAdapter.getItem(i).getGood_id()));
                        intent.putExtra("price", String.valueOf(mAdapter.getItem(i).getPrice()));
                        intent.putExtra("ball", String.valueOf(mAdapter.getItem(i).getBall()));
                        // The first escaped title is used when classify is below 3 and game_type
                        // is not 1, and the second otherwise. For example, classify 2 with
                        // game_type 0 gets the first, while classify 3 or game_type 1 gets the
                        // second.
                        intent.putExtra("name", 3 > mAdapter.getItem(i).getClassify() && 1 != mAdapter.getItem(i).getGame_type() ? "\u5b9d\u8d1d\u8be6\u60c5" : "\u73a9\u6cd5\u8bf4\u660e");
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes getInDexSuccess replace the whole list instead of appending.
        intPage = 1;
        mPresent.getInDex(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), "2");
        // The spinner is stopped as soon as the request is sent, not when the response arrives.
        mSrFresh.setRefreshing(false);
    }

    @Override
    public void getInDexSuccess(List<FreeBean> list) {
        // Page 1 replaces the whole list; a later page is added after the earlier rows.
        if (intPage == 1) {
            mAdapter.setNewData(list);
        } else if (list != null) {
            mAdapter.addData(list);
        }
        // Load-more is marked finished only when a page comes back empty.
        if (list == null || list.isEmpty()) {
            // loadMoreEnd stops further load-more calls, while loadMoreComplete lets the next
            // scroll to the bottom call onLoadMoreRequested again.
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onFail(String str) {
        // The empty layout is set only when the first page fails, so rows already shown stay on
        // screen after a later page fails.
        if (intPage == 1) {
            View view = getLayoutInflater().inflate(R.layout.empty_layout, null);
            mAdapter.setEmptyView(view);
        }
        // Every failure ends load-more, so later pages are not requested after an error.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so that getInDexSuccess sees a page above 1 and appends; for
        // example, after page 1 the next call asks for "2".
        intPage++;
        mPresent.getInDex(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), "2");
    }
}

/*
 * Lists the user's trophies page by page, under a header with avatar, name and stamp taken from
 * UserSaveDate, and lets the user tick items and send them to the exchange or shipping screens.
 * MydollPresenter fetches one page for the saved account and page number. ongetMydollSuccess
 * replaces the list for page 1 and appends later pages, and turns load-more off once a page has
 * fewer than 10 items. Ticked items are collected in the static list save through issave, which is
 * emptied on resume, refresh, after launching exchange or shipping, and on destroy.
 */
package com.welbedor.xbwawa.ui.mydoll;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseFragmnet;
import com.welbedor.xbwawa.trophy.Exchange.ExchangeActivity;
import com.welbedor.xbwawa.trophy.net_result.Trophy;
import com.welbedor.xbwawa.trophy.shipments.ShipmentsActivity;
import com.welbedor.xbwawa.ui.mydoll.adapter.MydollAdapter;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.MydollContract;
import com.welbedor.xbwawa.ui.mydoll.mvp.presenter.MydollPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class MyDollsFragment extends BaseFragmnet implements View.OnClickListener, MydollContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_mydoll;
    }

    private RecyclerView mRecyclerview;
    private MydollAdapter mAdapter;
    /**
     * Next page to request: reset to 1 on resume and refresh, raised by one on each load-more;
     * page 1 responses replace the adapter data and later pages are appended.
     */
    private int intPage = 1;
    private SwipeRefreshLayout mSrFresh;
    private MydollPresenter mPresent;
    private ImageView mIvAvator;
    private TextView mTvName;
    private TextView mTvMyStamp;
    private TextView mTvGameRecord;
    /**
     * Built by onClick or exchangeType and then filled and launched by startActivity(), so it must
     * be assigned before that call.
     */
    private Intent intent;
    private TextView mTvNum;
    private TextView exchange;


    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.MyWawa));
        mPresent = new MydollPresenter(this);
        mTvGameRecord = view.findViewById(R.id.tv_click);
        mTvGameRecord.setText(getResources().getString(R.string.selectAll));
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mSrFresh = view.findViewById(R.id.sr_fresh);
        view.findViewById(R.id.exchange).setOnClickListener(this);
        view.findViewById(R.id.toredeem).setOnClickListener(this);
        view.findViewById(R.id.shipments).setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTvGameRecord.setOnClickListener(this);
        exchange = view.findViewById(R.id.exchange);
    }

    @Override
    protected void initData() {
        exchange.setText(R.string.exchangeScore);
        // The adapter starts empty; the header added below stays above the trophy rows.
        mAdapter = new MydollAdapter(null);
        mAdapter.setContext(getContext());
        mRecyclerview.setAdapter(mAdapter);
        // This local view shadows the fragment's view field, so the header widgets are found in
        // the inflated header, not in the fragment layout.
        View view = getLayoutInflater().inflate(R.layout.headview_mydoll, null);
        mTvMyStamp = view.findViewById(R.id.a_num);
        mIvAvator = view.findViewById(R.id.icon);
        mTvName = view.findViewById(R.id.name);
        mTvNum = view.findViewById(R.id.num);
        mAdapter.addHeaderView(view);

        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The header is filled once here from saved values; onHiddenChanged fills it again when
        // the fragment is shown after being hidden.
        Common.glideimage(mIvAvator, UserSaveDate.getSaveDate().getDate("weixin_icon"));
        mTvName.setText(UserSaveDate.getSaveDate().getDate("name"));
        mTvMyStamp.setText(UserSaveDate.getSaveDate().getDate("stamp"));


    }

    /**
     * 防止切换过来头像、MyStamp 和name 不刷新
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Any exception while refilling the header is printed instead of being thrown out of
        // onHiddenChanged.
        try {
            Common.glideimage(mIvAvator, UserSaveDate.getSaveDate().getDate("weixin_icon"));
            mTvName.setText(UserSaveDate.getSaveDate().getDate("name"));
            mTvMyStamp.setText(UserSaveDate.getSaveDate().getDate("stamp"));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static MyDollsFragment newInstance() {
        return new MyDollsFragment();
    }

    @Override
    protected void initEvent() {

        mRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        // The flag is toggled first, and issave then reads it to add or remove the
                        // item, keeping save in step with the ticked rows.
                        mAdapter.getItem(position).setIscheck(!mAdapter.getItem(position).ischeck());
                        issave(mAdapter.getItem(position));
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The shown list, the page counter and the selection are all reset before page 1 is
        // requested, so each resume starts from a fresh first page with nothing ticked.
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }
        intPage = 1;
        save.removeAll(save);
        mSrFresh.setRefreshing(true);
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), "" + intPage);
    }


    @Override
    public void ongetMydollSuccess(List<Trophy> mydoll) {
        mSrFresh.setRefreshing(false);
        // A null result ends paging and shows the end footer; nothing else is updated.
        if (mydoll == null) {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
            return;
        }
        // A short page is taken as the last one; for example, 7 items turn load-more off, while
        // exactly 10 leave it on so the next request asks for page + 1.
        if (mydoll.size() < 10) {
            mAdapter.setEnableLoadMore(false);
        }
        // New items arrive unticked, which matches the selection being empty after a reset.
        for (int i = 0; i < mydoll.size(); i++) {
            mydoll.get(i).setIscheck(false);
        }

        mAdapter.notifyDataSetChanged();
        // The header count comes from getSum() of the first item; if the list is empty, the first
        // item is null or its sum is null, "0" is placed between the two string resources.
        if (mydoll.size() > 0 && mydoll.get(0) != null) {
            if (mydoll.get(0).getSum() != null) {
                mTvNum.setText(getResources().getString(R.string.gongzhuadao) + mydoll.get(0).getSum() + getResources().getString(R.string.time_hint));
            } else {
                mTvNum.setText(getResources().getString(R.string.gongzhuadao) + "0" + getResources().getString(R.string.time_hint));
            }
        } else {
            mTvNum.setText(getResources().getString(R.string.gongzhuadao) + "0" + getResources().getString(R.string.time_hint));
        }

        if (intPage == 1) {
            mAdapter.setNewData(mydoll);
        } else {
            mAdapter.addData(mydoll);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onFail(String Msg) {
        // A failure turns load-more off; only onRefresh switches it back on.
        mAdapter.setEnableLoadMore(false);
        mSrFresh.setRefreshing(false);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onGetMydollFail() {
        mAdapter.setEnableLoadMore(false);
        Log.e("wcm", "onGetMydollFail time:" + System.currentTimeMillis());
        mSrFresh.setRefreshing(false);
        mAdapter.loadMoreComplete();
    }

    /**
     * Being static, this list is shared by every instance of the fragment; it holds the same
     * Trophy objects as the adapter, and remove() finds them through equals.
     */
    public static List<Trophy> save = new ArrayList<>();

    @Override
    public void onRefresh() {
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }
        intPage = 1;
        save.removeAll(save);
        mSrFresh.setRefreshing(true);
        // Load-more may have been turned off by a short page or a failure, so a refresh turns it
        // back on.
        mAdapter.setEnableLoadMore(true);
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), "" + intPage);
    }

    @Override
    public void onLoadMoreRequested() {
        Log.e("wcm", "~~~onLoadMoreRequested~~~ time:" + System.currentTimeMillis());
        // A request is skipped while the adapter reports one in progress; otherwise the page
        // number goes up first, so after page 1 the first call asks for page 2.
        if (!mAdapter.isLoading()) {
            intPage++;
            mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), "" + intPage);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Exchange and redeem share exchangeType and differ only in the "type" extra, "1" or
            // "2".
            case R.id.exchange:
                exchangeType("1");
                break;
            case R.id.toredeem:
                exchangeType("2");
                break;
            case R.id.shipments:

                // With nothing ticked, a toast is shown and no screen is opened.
                if (getSave().size() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.fahuoduihuantishi), Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(getActivity(), ShipmentsActivity.class);

                List<Trophy> shipments = getSave();//获取当前选择着发货的物品
                for (int i = 0; i < shipments.size(); i++) {
                    // Any selected item with getGood_type() equal to 4 sets the "gametype" extra
                    // to "true"; if that item is the only selection, a toast is shown and nothing
                    // is launched.
                    if (4 == shipments.get(i).getGood_type()) {
                        intent.putExtra("gametype", "true");
                        if (getSave().size() == 1) {
                            showToast("福利娃娃不能单独发货");
                            return;
                        }

                    }
                }
                // After launching, the selection is cleared and every loaded item is unticked, so
                // the list matches the now-empty save.
                startActivity();
                getSave().clear();
                for (int i = 0; i < this.mAdapter.getData().size(); i++) {
                    this.mAdapter.getData().get(i).setIscheck(false);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_click:
                // Each loaded item's flag is inverted, not set to true; with 3 items of which one
                // is ticked, the result is two ticked and one unticked, and issave keeps save in
                // step.
                for (int i = 0; i < this.mAdapter.getData().size(); i++) {
                    mAdapter.getItem(i).setIscheck(!mAdapter.getItem(i).ischeck());
                    issave(mAdapter.getItem(i));
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because save is static, it is emptied here so selections do not carry over to a later
        // instance.
        getSave().clear();
    }

    /**
     * Reads the flag that the caller has just set, so it must be called after setIscheck.
     */
    public void issave(Trophy trophy) {
        if (trophy.ischeck()) {
            save.add(trophy);
        } else {
            save.remove(trophy);
        }
    }

    public List<Trophy> getSave() {
        return save;
    }

    /**
     * Attaches the selected items under "data_ss" as a parcelable ArrayList and starts the
     * prepared intent; the cast holds because save is an ArrayList. Any exception is logged, not
     * thrown.
     */
    private void startActivity() {
        try {
            Log.i("ypz", String.valueOf(getSave() == null));
            List<Trophy> shipments = getSave();//获取当前选择着发货的物品
            ArrayList<Trophy> arrlist = (ArrayList) shipments;
            Log.i("ypz", String.valueOf(arrlist == null) + arrlist.size());
            intent.putParcelableArrayListExtra("data_ss", arrlist);
            Log.i("ypz", String.valueOf(intent));
            startActivity(intent);
        } catch (Exception e) {
            Log.i("ypz", e.getMessage());
        }
    }

    /**
     * Refuses when nothing is ticked, or when any selected item has getType() equal to 1, showing
     * the outBigDoll toast in that case; otherwise it opens ExchangeActivity with the given type
     * and clears the selection.
     */
    private void exchangeType(String type) {
        if (getSave().size() == 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.fahuoduihuantishi), Toast.LENGTH_SHORT).show();
            return;
        }
        List<Trophy> exchange = getSave();//获取当前选择着发货的物品
        for (int i = 0; i < exchange.size(); i++) {
            if (1 == exchange.get(i).getType()) {
                showToast(getResources().getString(R.string.outBigDoll));
                return;
            }

        }
        intent = new Intent(getActivity(), ExchangeActivity.class);
        intent.putExtra("type", type);
        startActivity();
        getSave().clear();
        for (int i = 0; i < this.mAdapter.getData().size(); i++) {
            this.mAdapter.getData().get(i).setIscheck(false);
        }
        mAdapter.notifyDataSetChanged();
    }


}

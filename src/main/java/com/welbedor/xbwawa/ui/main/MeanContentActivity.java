/*
 * Shows one category's items, picked by the "classid" extra, in a two-column grid that loads page
 * by page. MeanContentPresenter performs each fetch and reports back through
 * ongetClassIfcationSuccess or onFail. Pull-to-refresh and onResume reset intPage to 1, and
 * load-more raises it. Those callbacks read intPage to decide between replacing and appending.
 * Tapping a card routes by its state and game_type to a game screen, while the details button
 * inside a card opens BabyDetailsActivity.
 */
package com.welbedor.xbwawa.ui.main;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.games.WawaGameActivity;
import com.welbedor.xbwawa.ui.free.bean.FreeBean;
import com.welbedor.xbwawa.ui.main.adapter.MainFragmentAdapter;
import com.welbedor.xbwawa.ui.main.mvp.contract.MeanContentContract;
import com.welbedor.xbwawa.ui.main.mvp.presenter.MeanContentPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;
import com.welbedor.xbwawa.util.MyConstants;

import java.util.List;

public class MeanContentActivity extends BaseActivity implements MeanContentContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecyclerview;

    private MeanContentPresenter mPresnter;
    private MainFragmentAdapter mAdapter;

    /**
     * Page number sent to the presenter, starting at 1. It is shared by the fetch triggers, which
     * write it, and the result callbacks, which read it to tell a first page from a later one.
     */
    private int intPage = 1;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_mean;
    }

    @Override
    protected void initView() {
        // The title comes from the "name" extra; the "classid" extra is reread from the intent on
        // every fetch rather than stored.
        setTitle(getIntent().getStringExtra("name"));
        mPresnter = new MeanContentPresenter(this);
        mSrFresh = findViewById(R.id.sr_fresh);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts with no data and is filled by the first successful callback.
        mAdapter = new MainFragmentAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void initData() {
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A negative state blocks the item: only the maintenance toast is shown and no
                // screen opens.
                if (mAdapter.getItem(position).getState() < 0) {
                    Toast.makeText(MeanContentActivity.this, getString(R.string.machine_maintenance_in_progres_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                // game_type 0 opens WawaGameActivity and 1 opens CattleGameWebActivity; any other
                // value makes the tap do nothing.
                if ((mAdapter.getItem(position)).getGame_type() == 0) {
                    //娃娃游戏
                    Intent intent = new Intent(MeanContentActivity.this, WawaGameActivity.class);
                    intent.putExtra("mac_add", mAdapter.getItem(position).getMac_addr());
                    intent.putExtra("mac_id", mAdapter.getItem(position).getMac_id());
                    intent.putExtra("good_id", mAdapter.getItem(position).getGood_id() + "");
                    intent.putExtra("mac_no", mAdapter.getItem(position).getMac_no());
                    intent.putExtra("name", mAdapter.getItem(position).getName());
                    intent.putExtra("img", mAdapter.getItem(position).getImg());
                    intent.putExtra("url1", mAdapter.getItem(position).getRd_url1());
                    intent.putExtra("url2", mAdapter.getItem(position).getRd_url2());
                    intent.putExtra("state", mAdapter.getItem(position).getState());
                    intent.putExtra("msg", mAdapter.getItem(position).getMsg());
                    // The price is sent twice: as a string under "pirce" and as the raw value
                    // under "priceValue".
                    intent.putExtra("pirce", String.valueOf(mAdapter.getItem(position).getPrice()));
                    intent.putExtra("classify", mAdapter.getItem(position).getClassify());
                    intent.putExtra("priceValue", mAdapter.getItem(position).getPrice());
                    intent.putExtra("boll", String.valueOf(mAdapter.getItem(position).getBall()));
                    intent.putExtra("lucky", String.valueOf(mAdapter.getItem(position).getLucky()));
                    // The user id comes from saved user data, not from the tapped item.
                    intent.putExtra("userId", UserSaveDate.getSaveDate().getDate(MyConstants.userid));
                    intent.putExtra(MyConstants.demoStatus, mAdapter.getItem(position).getDemo());
                    intent.putExtra(MyConstants.turntable, mAdapter.getItem(position).getTurntable());
                    startActivity(intent);
                } else if ((mAdapter.getItem(position)).getGame_type() == 1) {
                    Intent intent = new Intent(MeanContentActivity.this, CattleGameWebActivity.class);
                    // This path passes mac_id as a string under "macid", unlike the game_type 0
                    // path, which passes the raw value under "mac_id".
                    intent.putExtra("macid", String.valueOf(mAdapter.getItem(position).getMac_id()));
                    intent.putExtra("image", mAdapter.getItem(position).getImg());
                    intent.putExtra("title", mAdapter.getItem(position).getName());
                    startActivity(intent);
                }
            }
        });
        mRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_tv_babydetails) {
                    Intent intent = new Intent(MeanContentActivity.this, BabyDetailsActivity.class);
                    intent.putExtra("goodid", String.valueOf(mAdapter.getItem(position).getGood_id()));
                    intent.putExtra("price", String.valueOf(mAdapter.getItem(position).getPrice()));
                    intent.putExtra("ball", String.valueOf(mAdapter.getItem(position).getBall()));
                    Resources resources = getResources();
                    // The label is babyDetails only when classify is below 3 and game_type is not
                    // 1. For example, classify 2 with game_type 0 gives babyDetails, while
                    // classify 3, or classify 1 with game_type 1, gives gameShows.
                    if (3 > (mAdapter.getItem(position)).getClassify() && 1 != (mAdapter.getItem(position)).getGame_type()) {
                        intent.putExtra("name", resources.getString(R.string.babyDetails));
                    } else
                        intent.putExtra("name", resources.getString(R.string.gameShows));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void ongetClassIfcationSuccess(List<FreeBean> freeBeans) {
        // Page 1 replaces the list, later pages are appended; an empty page ends load-more.
        if (intPage == 1) {
            mAdapter.setNewData(freeBeans);
        } else if (freeBeans != null) {
            mAdapter.addData(freeBeans);
        }
        // A null or empty page stops further load-more requests until intPage is reset; any other
        // page re-enables them.
        if (freeBeans == null || freeBeans.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onFail() {
        // The empty view is set only when the first page fails. Any failure also ends load-more
        // for the current listing.
        if (intPage == 1) {
            mAdapter.setEmptyView(emptyView());
        }
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onRefresh() {
        intPage = 1;
        mPresnter.getClassIfcationList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), getIntent().getStringExtra("classid"));
        // The spinner is cleared right after the request is sent, so it stops before the result
        // arrives.
        mSrFresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request and stays raised whether the fetch succeeds or
        // fails.
        intPage++;
        mPresnter.getClassIfcationList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), getIntent().getStringExtra("classid"));
    }

    @Override
    protected void initEvent() {

    }

    /**
     * initView and initData send no request, so this is also where the first page is loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The list is refetched from page 1 every time the screen comes back to the foreground.
        intPage = 1;
        mPresnter.getClassIfcationList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), getIntent().getStringExtra("classid"));
    }
}

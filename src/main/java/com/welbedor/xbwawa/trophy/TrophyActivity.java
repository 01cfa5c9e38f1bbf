/*
 * Lists the signed-in user's won trophies page by page and lets the user tick items to exchange,
 * redeem or ship them. The presenter loads a page for the account stored in UserSaveDate and
 * answers through ongetMydollSuccess or onGetMydollFail, and intPage decides whether that page
 * replaces or extends the adapter's data. Ticked items are mirrored in the static save list, which
 * the action buttons check before opening ExchangeActivity or ShipmentsActivity with the selection
 * attached as data_ss. The selection is emptied on resume, refresh, destroy and after each launch
 * attempt.
 */
package com.welbedor.xbwawa.trophy;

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
import com.welbedor.xbwawa.base.BaseActivity;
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

public class TrophyActivity extends BaseActivity implements View.OnClickListener,MydollContract.View,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private ImageView mIvAvator;
    private TextView mTvName;
    private Intent intent;
    private TextView mTvNum;
    private TextView mTvMyStamp;
    private MydollPresenter mPresent;
    private MydollAdapter mAdapter;
    private RecyclerView mRecyclerview;
    private SwipeRefreshLayout mSrFresh;
    private TextView mTvGameRecord;
    /**
     * Page number sent to the presenter as a string; 1 means the next result replaces the list,
     * anything higher appends to it.
     */
    private int intPage = 1;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.fragment_mydoll;
    }

    /**
     * Trophies currently ticked, kept in step with each item's check flag by issave; being static,
     * every instance of this screen shares this one selection.
     */
    public static List<Trophy> save = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.MyWawa));
        mPresent = new MydollPresenter(this);
        mTvGameRecord = findViewById(R.id.tv_click);
        mTvGameRecord.setText(getResources().getString(R.string.selectAll));
        mRecyclerview = findViewById(R.id.recyclerview);
        mSrFresh = findViewById(R.id.sr_fresh);
        findViewById(R.id.exchange).setOnClickListener(this);
        findViewById(R.id.toredeem).setOnClickListener(this);
        findViewById(R.id.shipments).setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        mTvGameRecord.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The adapter starts with no data; the header holding avatar, name, stamp count and total
        // is added before the adapter is attached, so it sits above the first page, and its total
        // is filled in later from the first loaded item.
        mAdapter = new MydollAdapter(null);
        View view = getLayoutInflater().inflate(R.layout.headview_mydoll, null);
        mTvMyStamp = view.findViewById(R.id.a_num);
        mIvAvator = view.findViewById(R.id.icon);
        mTvName = view.findViewById(R.id.name);
        mTvNum = view.findViewById(R.id.num);
        mAdapter.addHeaderView(view);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerview.setAdapter(mAdapter);
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        Common.glideimage(mIvAvator, UserSaveDate.getSaveDate().getDate("weixin_icon"));
        mTvName.setText(UserSaveDate.getSaveDate().getDate("name"));
        mTvMyStamp.setText(UserSaveDate.getSaveDate().getDate("stamp"));
    }

    @Override
    protected void initEvent() {
        mRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        // Flips the tapped item's flag first, so issave sees the new state and
                        // adds or removes the item to match.
                        mAdapter.getItem(position).setIscheck(!mAdapter.getItem(position).ischeck());
                        issave(mAdapter.getItem(position));
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen reloads from page 1: the list and the selection are emptied
        // before the request, so ticks from an earlier visit cannot reach an action.
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }
        intPage = 1;
        save.removeAll(save);
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), intPage + "");
        // Hides the refresh spinner right after the request is dispatched, not when its result
        // arrives.
        mSrFresh.setRefreshing(false);
    }


    @Override
    public void ongetMydollSuccess(List<Trophy> mydoll) {
        // Every incoming item starts unticked, matching the emptied selection on page 1 and
        // leaving appended pages unselected.
        for (int i = 0; i < mydoll.size(); i++) {
            mydoll.get(i).setIscheck(false);
        }
        // The total comes on the first item; an empty page leaves it as it was.
        if (!mydoll.isEmpty())
            mTvNum.setText((getResources().getString(R.string.gongzhuadao)) + mydoll.get(0).getSum() + (getResources().getString(R.string.time_hint)));
        // With intPage 1 the page replaces the data; after two load-more requests intPage is 3, so
        // the page is appended and the load-more footer is told it finished.
        if (intPage == 1) {
            mAdapter.setNewData(mydoll);
        } else {
            mAdapter.addData(mydoll);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetMydollFail() {
        // Any failed load marks load-more as ended, so the footer stops requesting pages.
        mAdapter.loadMoreEnd();
    }


    @Override
    public void onRefresh() {
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }
        intPage = 1;
        save.removeAll(save);
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), intPage + "");
        mSrFresh.setRefreshing(false);

    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request and is not stepped back if the request
        // fails.
        intPage += 1;
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), intPage + "");
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_click:
                // Inverts every item's tick rather than setting it: with A ticked and B not, A is
                // unticked and removed from the selection while B is ticked and added.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getItem(i).setIscheck(!mAdapter.getItem(i).ischeck());
                    issave(mAdapter.getItem(i));
                }
                mAdapter.notifyDataSetChanged();
                break;
            // Redeem and exchange share one flow and differ only in the type passed on, 2 and 1.
            case R.id.toredeem:
                exchangeType("2");
                break;
            case R.id.exchange:
                exchangeType("1");
                break;
            case R.id.shipments:
                if (getSave().size() == 0) {
                    Toast.makeText(TrophyActivity.this, getResources().getString(R.string.fahuoduihuantishi), Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(TrophyActivity.this, ShipmentsActivity.class);
                List<Trophy> list = getSave();
                for (int i = 0; i < list.size(); i++) {
                    // good type 4 cannot be shipped on its own
                    if (4 == list.get(i).getGood_type()) {
                        // Any ticked item of good type 4 marks the whole shipment with gametype
                        // true; that one item alone is refused, while the same item plus any other
                        // goes ahead.
                        intent.putExtra("gametype", "true");
                        if (getSave().size() == 1) {
                            showToast(getString(R.string.fulibudandufahuo));
                            return;
                        }
                    }
                }
                startActivity();
                // After the launch the selection and every item's tick are cleared, so the list
                // shows nothing selected on return.
                getSave().clear();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setIscheck(false);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static selection would otherwise carry over into the next instance of this screen.
        getSave().clear();
    }

    /**
     * Keeps save in step with a trophy's flag: ticked adds it, unticked removes it; callers flip
     * the flag before calling, so each tick adds the item once and each untick removes it.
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
     * Attaches the shared selection under data_ss and starts whichever Intent the caller built;
     * the cast holds because save is created as an ArrayList, and any exception is only logged,
     * after which the caller still clears the selection.
     */
    private void startActivity() {
        try {
            Log.i("ypz", String.valueOf(getSave() == null));
            ArrayList<Trophy> list = (ArrayList<Trophy>) getSave();
            Log.i("ypz", String.valueOf(list == null) + list.size());
            intent.putParcelableArrayListExtra("data_ss", list);
            Log.i("ypz", String.valueOf(intent));
            startActivity(intent);
        } catch (Exception e) {
            Log.i("ypz", e.getMessage());
        }

    }

    /**
     * Refuses an empty selection, refuses any selection holding an item of type 1 with the
     * outBigDoll message, and otherwise opens ExchangeActivity with the given type.
     */
    private void exchangeType(String type) {
        if (getSave().size() == 0) {
            Toast.makeText(TrophyActivity.this, getResources().getString(R.string.fahuoduihuantishi), Toast.LENGTH_SHORT).show();
            return;
        }
        List<Trophy> list = getSave();
        for (int i = 0; i < list.size(); i++) {
            // type 1 cannot be exchanged
            if (1 == list.get(i).getType()) {
                showToast(getResources().getString(R.string.outBigDoll));
                return;
            }
        }
        intent = new Intent(TrophyActivity.this, ExchangeActivity.class);
        intent.putExtra("type", type);
        startActivity();
        getSave().clear();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setIscheck(false);
        }
        mAdapter.notifyDataSetChanged();
    }
}

/*
 * Shows a player's catch records in a two-column grid with pull-to-refresh and paged loading. The
 * header shows the avatar, a name(userid) label and a total count. Every request goes through the
 * presenter with the saved account, the userid extra and intPage. Results come back to
 * ongetGamePinfoSuccess or onFail, which keep intPage and the adapter's load-more state in step.
 */
package com.welbedor.xbwawa.games;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.games.adapter.GamePeopleInfoAdapter;
import com.welbedor.xbwawa.games.mvp.contract.GamePeopleinfoContract;
import com.welbedor.xbwawa.games.mvp.presenter.GamePeopleinfoPresenter;
import com.welbedor.xbwawa.games.net_result.GamePeopleinfoBean;
import com.welbedor.xbwawa.user.UserSaveDate;

import java.util.List;

public class GamePeopleInfoActivity extends BaseActivity implements GamePeopleinfoContract.View, SwipeRefreshLayout.OnRefreshListener,
	BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout msrFresh;
    private GamePeopleInfoAdapter mAdapter;
    private ImageView mIvAvator;
    private TextView mTvNum,mTvName;
    /**
     * One-based number of the page most recently requested. Refresh resets it to 1 and load-more
     * raises it by one.
     */
    private int intPage = 1;
    GamePeopleinfoPresenter mPresent;

    @Override
    protected void initView() {
	setTitle(getResources().getString(R.string.gamepeopleinfo));
	mPresent = new GamePeopleinfoPresenter(this);
	msrFresh = findViewById(R.id.sr_fresh);
	mIvAvator = findViewById(R.id.iv_image);
	mTvNum = findViewById(R.id.tv_num);
	mTvName = findViewById(R.id.tv_name);
	mRecyclerView = findViewById(R.id.recycleView);
	mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
	mIvAvator.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		Common.parTicleSmasher(mIvAvator, GamePeopleInfoActivity.this);
	    }
	});
    }

    @Override
    protected void initData() {
	// Starts with no data. The first page arrives through the request sent a few lines below.
	mAdapter = new GamePeopleInfoAdapter(null);
	mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
	mRecyclerView.setAdapter(mAdapter);
	Common.glideimage(mIvAvator, getIntent().getStringExtra("image"));
	// Builds the title as name(userid), for example "nick(1024)".
	mTvName.setText(String.format("%s(%s)", getIntent().getStringExtra("name"), getIntent().getStringExtra("userid")));
	mPresent.onGetGamePinfo(UserSaveDate.getSaveDate().getDate("account"), getIntent().getStringExtra("userid"), String.valueOf(intPage));
	msrFresh.setOnRefreshListener(this);
	mAdapter.setOnLoadMoreListener(this);

	mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
	    @Override
	    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
		Common.parTicleSmasher(view, GamePeopleInfoActivity.this);
	    }
	});
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
	return R.layout.activity_gamepeopleinfo;
    }

    @Override
    public void onFail(String msg) {
	// Only load-more failures roll the page back and report a failed load. A failed first page or
	// refresh just shows the toast.
	if (intPage > 1) {
	    intPage--;
	    mAdapter.loadMoreFail();
	}
	showToast(msg);
    }

    @Override
    public void ongetGamePinfoSuccess(List<GamePeopleinfoBean> list) {
	// Page 1 replaces the list or shows the empty layout. Later pages are appended.
	if (intPage == 1) {
	    if (list.size() == 0) {
		View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, null);
		mAdapter.setEmptyView(emptyView);
	    } else {
		mAdapter.setNewData(list);
		// The total comes from the first record's getCnt, so every record is expected to carry the
		// same count.
		mTvNum.setText(String.format(getResources().getString(R.string.gongzhuadao) + "：%d" + getResources().getString(R.string.ci), list.get(0).getCnt()));


		// Ten is treated as a full page. For example, 7 items end paging, while 10 items allow
		// another request.
		if (list.size() < 10) {
		    mAdapter.loadMoreEnd();
		} else {
		    mAdapter.loadMoreComplete();
		}

	    }
	} else {
	    mAdapter.addData(list);
	    if (list.size() < 10) {
		mAdapter.loadMoreEnd();
	    } else {
		mAdapter.loadMoreComplete();
	    }
	}
    }

    @Override
    public void onRefresh() {
	// Waits 1.5 s, then reloads from page 1. The spinner is cleared as soon as the request is
	// sent, not when its result arrives.
	msrFresh.postDelayed(new Runnable() {
	    @Override
	    public void run() {
		intPage = 1;

		mPresent.onGetGamePinfo(UserSaveDate.getSaveDate().getDate("account"), getIntent().getStringExtra("userid"), String.valueOf(intPage));



		msrFresh.setRefreshing(false);
	    }
	}, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
	// The page is incremented before the request; onFail steps it back so a failed page can be
	// retried.
	intPage++;
	mPresent.onGetGamePinfo(UserSaveDate.getSaveDate().getDate("account"), getIntent().getStringExtra("userid"), String.valueOf(intPage));

    }
    @Override
    public boolean isSupportSwipeBack() {
	// Swipe-back is off only when the launcher passed isSwiperBack = "gamewawa".
	return !"gamewawa".equals(getIntent().getStringExtra("isSwiperBack"));
    }
}

/*
 * Shows one ranking board. The top three entries go into a list header with their own tap targets,
 * and the rest fill a RecyclerView. The status argument picks which ranking is requested. The
 * presenter fetches it for the saved account on start and on pull-to-refresh, then calls
 * ongetRankingSuccess. That method numbers the entries, fills the header, then drops the leaders
 * from the list. Tapping a row or a header slot opens the user info screen.
 */
package com.welbedor.xbwawa.ui.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseFragmnet;
import com.welbedor.xbwawa.games.GamePeopleInfoActivity;
import com.welbedor.xbwawa.ui.ranking.adapter.RankingChildAdapter;
import com.welbedor.xbwawa.ui.ranking.bean.RankingChildBean;
import com.welbedor.xbwawa.ui.ranking.mvp.contract.RankingChildContract;
import com.welbedor.xbwawa.ui.ranking.mvp.presenter.RankingChildPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;

import java.util.List;

/**
 * Implements the contract's View so presenter results come back here, and acts as its own refresh
 * and header click listener.
 */
public class RankingChildFragment extends BaseFragmnet implements RankingChildContract.View, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * 网络数据
     */
    private RankingChildPresenter mPresent;
    private RankingChildAdapter mAdapter;

    /**
     * View
     */
    private RecyclerView mRecyclerview;
    private SwipeRefreshLayout mSrFresh;
    private ImageView mIvRankOne, mIvRankTwo, mIvRankThree;
    private TextView mTvRankOneName, mTvRankTwoName, mTvRankThreeName;
    private TextView mTvRankOneNum, mTvRankTwoNum, mTvRankThreeNum, mTvName;

    /**
     * Headview赋值需要的对象
     */
    private String userid1 = "";
    private String userid2 = "";
    private String userid3 = "";
    /**
     * Kept as fields because onClick runs after the data callback has finished; they stay empty
     * strings until a response with that many entries has arrived, so an earlier tap passes empty
     * values.
     */
    private String image1 = "";
    private String image2 = "";
    private String image3 = "";

    /**
     * status selects the ranking requested from the server and type is handed to the row adapter;
     * both live in the arguments Bundle so they come back if the fragment is re-created.
     */
    public static RankingChildFragment newInstance(String text, String type) {
        Bundle args = new Bundle();
        args.putString("status", text);
        args.putString("type", type);
        RankingChildFragment fragment = new RankingChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取传递过来的status值
     */
    private String getStatus() {
        // Concatenating with an empty string always yields a String: a missing key becomes the
        // text "null" rather than a null reference.
        return "" + getArguments().getString("status");
    }


    @Override
    protected void initView() {
        // The presenter is given this fragment as its View, so its results arrive in
        // ongetRankingSuccess or onFail.
        mPresent = new RankingChildPresenter(this);
        mTvName = view.findViewById(R.id.tv_name);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mSrFresh = view.findViewById(R.id.sr_fresh);

        //列表和Adapter
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no rows; data arrives later through setNewData in ongetRankingSuccess.
        mAdapter = new RankingChildAdapter(null, getArguments().getString("type"));
        mAdapter.openLoadAnimation(2);
        mRecyclerview.setAdapter(mAdapter);

        //头部分的定义和初始化
        View view = getLayoutInflater().inflate(R.layout.headview_rank, null);
        // From here on, view means the inflated header layout, which shadows the fragment's root
        // view field used above.
        mIvRankOne = view.findViewById(R.id.headview_iv_oneimage);
        mIvRankTwo = view.findViewById(R.id.headview_iv_twoimage);
        mIvRankThree = view.findViewById(R.id.headview_iv_threeimage);
        mTvRankOneName = view.findViewById(R.id.headview_tv_onename);
        mTvRankTwoName = view.findViewById(R.id.headview_tv_twoname);
        mTvRankThreeName = view.findViewById(R.id.headview_tv_threename);
        mTvRankOneNum = view.findViewById(R.id.headview_tv_onenum);
        mTvRankTwoNum = view.findViewById(R.id.headview_tv_twonum);
        mTvRankThreeNum = view.findViewById(R.id.headview_tv_threenum);

        //headview前三名点击加监听
        view.findViewById(R.id.headview_ll_one).setOnClickListener(this);
        // All three header slots share this fragment as listener; onClick tells them apart by view
        // id.
        view.findViewById(R.id.headview_ll_two).setOnClickListener(this);
        view.findViewById(R.id.headview_ll_three).setOnClickListener(this);

        //Adapter添加headview
        mAdapter.addHeaderView(view);

        //Loadmore
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        //刷新的监听
        mSrFresh.setOnRefreshListener(this);

        //拿到数据
        mPresent.getRanking(UserSaveDate.getSaveDate().getDate("account"), getStatus());

        //列表条目点击，打开用户信息
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the clicked row's id, name and avatar from the adapter; the "" + prefix
                // turns each into a String, with null becoming "null".
                Intent intent = new Intent(getActivity(), GamePeopleInfoActivity.class);
                intent.putExtra("userid", "" + mAdapter.getItem(position).getUser_id());
                intent.putExtra("name", "" + mAdapter.getItem(position).getName());
                intent.putExtra("image", "" + mAdapter.getItem(position).getHeadimg());
                intent.putExtra("isSwiperBack", "gamewawa");
                startActivity(intent);
            }
        });

        //根据status，设置类型名称
        if ("4".equals(getStatus())) {
            // Only status 4 changes the column heading; every other status keeps the text from the
            // layout.
            mTvName.setText("豪气值");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void ongetRankingSuccess(List<RankingChildBean> list) {
        //给网络数据，加位置编号
        for (int i = 0; i < list.size(); i++) {
            // Ranks are zero-based here; the adapter shows getRanking() + 1, so the first entry
            // reads 1.
            list.get(i).setRanking(i);

            //前三名赋值给headview
            if (0 == i) {
                // Only indices 0 to 2 fill the header; with fewer than three entries the remaining
                // slots keep whatever they showed before.
                Common.glideimage(mIvRankOne, list.get(i).getHeadimg());
                mTvRankOneName.setText(list.get(i).getName());
                mTvRankOneNum.setText(String.valueOf(list.get(i).getCnt()));

                //前三名的id、图片，点击headview启动用户信息页时传递
                userid1 = "" + list.get(i).getUser_id();
                image1 = list.get(i).getHeadimg();
            }
            if (1 == i) {
                Common.glideimage(mIvRankTwo, list.get(i).getHeadimg());
                mTvRankTwoName.setText(list.get(i).getName());
                mTvRankTwoNum.setText(String.valueOf(list.get(i).getCnt()));
                userid2 = "" + list.get(i).getUser_id();
                image2 = list.get(i).getHeadimg();
            }
            if (2 == i) {
                Common.glideimage(mIvRankThree, list.get(i).getHeadimg());
                mTvRankThreeName.setText(list.get(i).getName());
                mTvRankThreeNum.setText(String.valueOf(list.get(i).getCnt()));
                userid3 = "" + list.get(i).getUser_id();
                image3 = list.get(i).getHeadimg();
            }
        }

        //前三名已显示在headview，从列表中移除
        mAdapter.setNewData(list);
        // The whole list is installed first, then up to three leaders are removed from the front.
        // For five entries the rows show indices 3 and 4, labelled 4 and 5. An empty list removes
        // nothing.
        if (list.size() == 1) {
            mAdapter.remove(0);
        } else if (list.size() == 2) {
            mAdapter.remove(0);
            mAdapter.remove(0);
        } else if (list.size() >= 3) {
            mAdapter.remove(0);
            mAdapter.remove(0);
            mAdapter.remove(0);
        }
    }

    /**
     * Failures are ignored, so the header and list keep their previous content.
     */
    @Override
    public void onFail(String message) {

    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_rankingchild;
    }

    @Override
    public void onRefresh() {
        // Reloads with the same account and status as the first load; the spinner is turned off
        // right away, not when the response arrives.
        mPresent.getRanking(UserSaveDate.getSaveDate().getDate("account"), getStatus());
        mSrFresh.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        // Each slot passes the id and image stored by ongetRankingSuccess, plus the name its
        // TextView currently shows.
        switch (view.getId()) {
            case R.id.headview_ll_one:
                headviewStartA(userid1, mTvRankOneName.getText().toString(), image1);
                break;
            case R.id.headview_ll_two:
                headviewStartA(userid2, mTvRankTwoName.getText().toString(), image2);
                break;
            case R.id.headview_ll_three:
                headviewStartA(userid3, mTvRankThreeName.getText().toString(), image3);
                break;
        }
    }

    /**
     * 启动用户信息页
     */
    private void headviewStartA(String userid, String name, String image) {
        // Uses the same extra keys as the row click, so the info screen receives the same data
        // from both paths.
        Intent intent = new Intent(getActivity(), GamePeopleInfoActivity.class);
        intent.putExtra("userid", userid);
        intent.putExtra("name", name);
        intent.putExtra("image", image);
        intent.putExtra("isSwiperBack", "gamewawa");
        startActivity(intent);
    }
}

/*
 * Shows the saved account's game records one page at a time and opens a detail screen when a row
 * is tapped. initView sets up the toolbar, the presenter and pull-to-refresh. initData then
 * attaches GameRecordAdapter and requests page 1, so it depends on mPresent and recyclerView
 * already being set. intPage is shared by refresh, load-more and the success callback: refresh
 * sets it to 1, load-more raises it, and onGameRecordSuccess replaces the rows when it is 1 and
 * appends them otherwise.
 */
package com.welbedor.xbwawa.games.record;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.games.mvp.contract.GameRecordContract;
import com.welbedor.xbwawa.games.mvp.presenter.GameRecordPresenter;
import com.welbedor.xbwawa.games.net_result.GameRecordBean;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;

import java.util.List;

public class GameRecordActivity extends BaseActivity implements GameRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    private GameRecordPresenter mPresent;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * This is the page number sent to the presenter, always as a String built with +"". It starts
     * at 1.
     */
    private int intPage=1;
    private Adapter adapter;
    GameRecordAdapter madaprer;
    @Override
    protected void initView() {

        new BaseBarLayoutUtil().initBar(this, R.id.toolbar, R.id.title, getResources().getString(R.string.myGameRecord), getResources().getDrawable(R.drawable.icon_white_back_h), new BaseBarNavigation() {
            @Override
            public void navigationToDo() {
                finish();
            }
        });
        mPresent=new GameRecordPresenter(this);
        smartRefreshLayout = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //刷新时禁止操作内容
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reload runs 1500 ms after the pull. finishRefresh is called as soon as the
                // request is sent, not when the data comes back.
                smartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting intPage to 1 here makes the next success replace the rows
                        // instead of appending them.
                        intPage=1;
                        mPresent.getGameRecord(UserSaveDate.getSaveDate().getDate("account"),intPage+"");
                        smartRefreshLayout.finishRefresh();
                    }
                }, 1500);

            }
        });

    }

    @Override
    protected void initData() {
        // The adapter starts with no rows, and the first page fills it through setNewData in
        // onGameRecordSuccess.
        madaprer=new GameRecordAdapter(null);
        recyclerView.setAdapter(madaprer);
        mPresent.getGameRecord(UserSaveDate.getSaveDate().getDate("account"),intPage+"");
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data. state and play_records_id are
                // turned into Strings because GameRecordContentActivity reads every extra with
                // getStringExtra, and it expects status "0" to mean "not caught".
                Intent intent=new Intent(GameRecordActivity.this,GameRecordContentActivity.class);
                intent.putExtra("image",madaprer.getItem(position).getImg());
                intent.putExtra("name",madaprer.getItem(position).getName());
                intent.putExtra("status",madaprer.getItem(position).getState()+"");
                intent.putExtra("time",madaprer.getItem(position).getTime());
                intent.putExtra("record_id",madaprer.getItem(position).getPlay_records_id()+"");
                startActivity(intent);
            }
        });
        // Once a listener is registered, BaseQuickAdapter calls onLoadMoreRequested when the list
        // is scrolled near its end.
        madaprer.setOnLoadMoreListener(this);
        madaprer.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_game_record;
    }

    @Override
    public void onGameRecordSuccess(List<GameRecordBean> list) {
        // intPage is checked when the response arrives, so a refresh that reset it to 1 will
        // replace any earlier data.
        if(intPage==1){
            madaprer.setNewData(list);
        }else{
            madaprer.addData(list);
        }
        // Marking the load as complete lets the adapter ask for the next page on a later scroll.
        madaprer.loadMoreComplete();
    }

    @Override
    public void onFail(String msg) {
        // Any failure, including one on page 1, puts the load-more footer into its end state.
        madaprer.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request is sent. For example, after page 1 has
        // loaded, scrolling to the bottom requests "2".
        intPage++;
        mPresent.getGameRecord(UserSaveDate.getSaveDate().getDate("account"),intPage+"");
    }
}

/*
 * Shows the stored account's card bag as a paged vertical list, with a horizontal chip list above
 * it that filters by card type or by usage state. Every list request goes through the presenter
 * with the account, the current page and the two filter ids. Replies come back through the
 * contract callbacks, which replace the list on page 1 and append on later pages. Tapping a chip
 * restarts at page 1 with the new filter, pull-to-refresh clears both filters, and tapping a
 * card's password field asks the presenter to activate that card.
 */
package com.welbedor.xbwawa.ui.my;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.ui.my.adapter.MyCardbagAdapter;
import com.welbedor.xbwawa.ui.my.adapter.MyCardhorAdapter;
import com.welbedor.xbwawa.ui.my.bean.CardTypeBean;
import com.welbedor.xbwawa.ui.my.bean.CardbagBean;
import com.welbedor.xbwawa.ui.my.mvp.contract.MyCardbagContract;
import com.welbedor.xbwawa.ui.my.mvp.presenter.MyCardbagPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class MycardbagActivity extends BaseActivity implements MyCardbagContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView;
    private RecyclerView mHorRecyclerView;
    private SwipeRefreshLayout mSrFresh;
    private TextView mTvnumCard;
    private TextView mTvCardType;
    private TextView mTvCardusage;


    /**
     * Page of the pending list request; the success and fail callbacks read it to choose between
     * replacing and appending.
     */
    private int intPage = 1;
    private MyCardbagPresenter mPresent;
    private MyCardbagAdapter myCardbagAdapter;
    private MyCardhorAdapter myCardhorAdapter;

    /**
     * The two usage-state chips, built on the first usage tap and reused after that.
     */
    private List<CardTypeBean> list = new ArrayList<>();
    /**
     * Filter ids sent with each list request; empty strings mean no filter, which is what the
     * first load and a refresh send.
     */
    private String good_id="";
    private String state_id="";
    /**
     * True while the chip list shows card types, false while it shows usage states; decides which
     * filter a chip tap sets.
     */
    private boolean isType=true;
    /**
     * Set just before the activation request so that changeCardTypeSuccess knows which row to
     * mark.
     */
    private int intPosition=0;//选中的第几个
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.mycardbag));
        mPresent = new MyCardbagPresenter(this);
        mTvnumCard = ((TextView) findViewById(R.id.tv_numcard));
        mTvCardType = ((TextView) findViewById(R.id.tv_cardtype));
        mTvCardusage = ((TextView) findViewById(R.id.tv_cardusage));

        mRecyclerView = ((RecyclerView) findViewById(R.id.recyclerview));
        mHorRecyclerView = ((RecyclerView) findViewById(R.id.recyclerview_hor));

        mSrFresh = ((SwipeRefreshLayout) findViewById(R.id.sr_fresh));

        mTvCardType.setOnClickListener(this);
        mTvCardusage.setOnClickListener(this);

        //列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager ma = new LinearLayoutManager(this);
        ma.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHorRecyclerView.setLayoutManager(ma);
        //适配器
        myCardbagAdapter = new MyCardbagAdapter(null);
        mRecyclerView.setAdapter(myCardbagAdapter);
        myCardhorAdapter = new MyCardhorAdapter(null);
        mHorRecyclerView.setAdapter(myCardhorAdapter);
        // Page 1 with empty filters loads the unfiltered list, and the type chips load alongside
        // it, which matches isType starting as true.
        mPresent.getCardList(UserSaveDate.getSaveDate().getDate("account"),intPage,"","");//传页码,和不送参数
        mPresent.getCardType(UserSaveDate.getSaveDate().getDate("account"));
        //加载更多
        mSrFresh.setOnRefreshListener(this);
        myCardbagAdapter.setOnLoadMoreListener(this);
        myCardbagAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void initEvent() {
        //卡包类型
        mHorRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // One chip list serves both filters, so the tapped item's id goes to whichever
                // filter is showing; for usage chips it is the 0 or 1 set in onClick.
                if (isType){
                    good_id=String.valueOf(myCardhorAdapter.getData().get(position).getGood_id());
                    mTvCardType.setText(myCardhorAdapter.getData().get(position).getName());
                }else {
                    state_id=String.valueOf(myCardhorAdapter.getData().get(position).getGood_id());
                    mTvCardusage.setText(myCardhorAdapter.getData().get(position).getName());
                }
                // Clearing the rows and restarting at page 1 makes the reply replace the list; the
                // other filter keeps its value, so the two filters combine.
                intPage=1;
                myCardbagAdapter.setNewData(null);
                Log.e("colinurl",intPage+"-----"+good_id+"*--------*"+state_id);
                mPresent.getCardList(UserSaveDate.getSaveDate().getDate("account"),intPage,good_id,state_id);
            }
        });
        //激活
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the password field is registered as a child click in MyCardbagAdapter, and
                // only that view triggers activation.
                if (view.getId()==R.id.item_tv_cardpwd){
                    intPosition=position;
                    mPresent.changeCardType(UserSaveDate.getSaveDate().getDate("account"),myCardbagAdapter.getData().get(position).getMc_id());
                }
            }
        });
    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_mycardbag;
    }

    /**
     * 卡包列表
     * @param cardList
     */
    @Override
    public void getCardListSuccess(List<CardbagBean> cardList) {
        Log.e("colinurl",intPage+"---------------");
        // A null list leaves both the rows and the load-more footer as they were.
        if (cardList!=null){
            // Example: page 1 with 10 cards replaces the rows, page 2 with 10 appends to make 20,
            // and an empty page 3 ends paging.
            if (intPage==1){
                myCardbagAdapter.setNewData(cardList);
            }else {
                myCardbagAdapter.addData(cardList);
            }
            // An empty first page still calls loadMoreComplete; only an empty later page marks the
            // end.
            if (cardList.isEmpty()&&intPage>1){
                myCardbagAdapter.loadMoreEnd();
            }else {
                myCardbagAdapter.loadMoreComplete();
            }

        }
        // The count covers every loaded page. A null list shows 0.
        mTvnumCard.setText(String.format(getResources().getString(R.string.cardbagnum),cardList == null ? 0 : myCardbagAdapter.getData().size()));
    }

    @Override
    public void onFail() {
        // Only a failed first page resets the count to 0; a failed later page keeps the count of
        // rows already shown.
        if (1==intPage) {
            mTvnumCard.setText(String.format(getResources().getString(R.string.cardbagnum), 0));
        }
        // Paging stops at the failed page.
        myCardbagAdapter.loadMoreEnd();
    }

    /**
     * 卡包类型
     * @param data
     */
    @Override
    public void getCardTypeSuccess(List<CardTypeBean> data) {
        // Replaces the chips with the server's card types; this runs at startup and again on each
        // type tap.
        myCardhorAdapter.setNewData(data);
    }

    /**
     * 激活
     */
    @Override
    public void changeCardTypeSuccess() {
        // State 1 makes MyCardbagAdapter show the password instead of the activate prompt when the
        // rows are redrawn.
        myCardbagAdapter.getData().get(intPosition).setState(1);
        myCardbagAdapter.notifyDataSetChanged();
    }

    /**
     * 选择卡的状态和使用情况
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cardtype:
                // The type chips are fetched again on every tap.
                isType=true;
                mPresent.getCardType(UserSaveDate.getSaveDate().getDate("account"));
                break;
            case R.id.tv_cardusage:
                isType=false;
                // Filled only while empty, so later taps show the same two chips again.
                if (list!=null&&list.size()==0) {
                    CardTypeBean bean = new CardTypeBean();
                    // These ids are what a usage chip tap sends as state_id.
                    bean.setGood_id(0);
                    bean.setName(getResources().getString(R.string.card_notopen));
                    list.add(bean);
                    CardTypeBean bean1 = new CardTypeBean();
                    bean1.setGood_id(1);
                    bean1.setName(getResources().getString(R.string.card_open));
                    list.add(bean1);
                }
                    myCardhorAdapter.setNewData(list);
                break;
        }
    }

    /*===============================卡包列表刷新、加载更多=======================================*/
    @Override
    public void onRefresh() {
        // The reload is posted on the list view to run one second after the pull; the spinner is
        // hidden when it starts, not when the reply arrives.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSrFresh.setRefreshing(false);
                intPage = 1;
                // Refresh drops both filters and restores the placeholder labels, so it shows
                // unfiltered page 1.
                good_id="";
                state_id="";
                mTvCardType.setText(getResources().getString(R.string.cardtype));
                mTvCardusage.setText(getResources().getString(R.string.card_usage));
                mPresent.getCardList(UserSaveDate.getSaveDate().getDate("account"),intPage,good_id,state_id);
            }
        }, 1000);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request, so its reply appends; after page 1, for example,
        // this asks for page 2 with the current filters.
        intPage++;
        mPresent.getCardList(UserSaveDate.getSaveDate().getDate("account"),intPage,good_id,state_id);
    }
}

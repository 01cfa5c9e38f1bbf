/*
 * Lets the user pay for one exchange target by picking items, with a quantity for each, from a
 * paged list the presenter loads. The target's image, name, diamond cost and gift id arrive as
 * intent extras and are shown in a header. Ticking an item or changing its count updates three
 * things: allDiamond (coins times count, summed over ticked items), the hint label, and the
 * selection, kept both as jsonArray and as its string goodarr. The exchange button builds a title
 * and message from allDiamond against the target, and on confirm sends goodarr and the gift id to
 * the presenter. Refresh resets the page counter and all selection state.
 */
package com.welbedor.xbwawa.ui.mydoll;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.trophy.net_result.Trophy;
import com.welbedor.xbwawa.ui.mydoll.adapter.ExchangeDollsAdapter;
import com.welbedor.xbwawa.ui.mydoll.mvp.contract.ExchangeDollsContract;
import com.welbedor.xbwawa.ui.mydoll.mvp.presenter.ExchangeDollsPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;
import com.welbedor.xbwawa.util.NumberButton;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeDollsActivity extends BaseActivity implements ExchangeDollsContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        View.OnClickListener {
    private RecyclerView mRecyclerview;
    private SwipeRefreshLayout mSrFresh;
    private ExchangeDollsAdapter mAdapter;
    /**
     * Page counter; 1 makes the next result replace the list, larger values append.
     */
    private int intPage = 1;
    private ExchangeDollsPresenter mPresenter;
    private TextView mTvDiamond;
    /**
     * Diamond total of the current selection: for each ticked item, its change_coins times its
     * checknum.
     */
    private int allDiamond = 0;
    private LinearLayout mLayout;
    private Button mBtnExchange;
    /**
     * String form of jsonArray that is sent with the exchange. It stays empty until the first
     * selection, and addData uses that emptiness to skip the duplicate scan.
     */
    String goodarr = "";
    /**
     * Selection entries, each an object with string fields "goodid" and "num".
     */
    JSONArray jsonArray = new JSONArray();
    /**
     * Dialog title and message, filled by getDiamondHint when the exchange button is pressed.
     */
    String title = "";
    String message = "";

    @Override
    protected void initView() {
        setTitle(getString(R.string.exchange_toy_baby_hint));
        mPresenter = new ExchangeDollsPresenter(this);
        mLayout = (LinearLayout) findViewById(R.id.ll_exchanglayout);
        // The exchange bar, holding the diamond label and the exchange button, is made visible
        // here; the layout is the same one BigDollsFragment uses.
        mLayout.setVisibility(View.VISIBLE);
        mTvDiamond = (TextView) findViewById(R.id.tv_diamond);
        mBtnExchange = (Button) findViewById(R.id.btn_exchange);
        mSrFresh = (SwipeRefreshLayout) findViewById(R.id.sr_fresh);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mBtnExchange.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mAdapter = new ExchangeDollsAdapter(null);
        mAdapter.setContext(getApplicationContext());
        // Header built from the intent extras, showing the target's image, name and cost above the
        // rows.
        View mView = getLayoutInflater().inflate(R.layout.headview_exchangedolls, null);
        ImageView imageView = (ImageView) mView.findViewById(R.id.headview_iv_image);
        Common.glideimage(imageView, getIntent().getStringExtra("image"));
        ((TextView) mView.findViewById(R.id.headview_tv_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) mView.findViewById(R.id.headview_tv_diamond)).setText(getIntent().getStringExtra("diamond"));
        mAdapter.addHeaderView(mView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerview.setAdapter(mAdapter);
        // Requests the first page of items for the saved account.
        mPresenter.getWawaList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage));
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void initEvent() {
        mRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // findViewById also matches the view itself, so this returns the button when the
                // clicked child is the number button; in the checkbox case it is not used.
                NumberButton mNumberBtn = (NumberButton) view.findViewById(R.id.item_numbtn);
                switch (view.getId()) {
                    case R.id.item_cb_checkbox:
                        // Toggles the tick, then moves the item's full value in or out of the
                        // total. For example, change_coins 30 with checknum 2 adds 60 on tick and
                        // subtracts 60 on untick, and the selection entry is added or removed to
                        // match.
                        mAdapter.getItem(position).setIscheck(!mAdapter.getItem(position).ischeck());
                        if (mAdapter.getItem(position).ischeck()) {
                            allDiamond = allDiamond + (mAdapter.getItem(position).getChange_coins() * mAdapter.getItem(position).getChecknum());
                            showDiamond(allDiamond);
                            addData(mAdapter.getItem(position).getGood_id(), String.valueOf(mAdapter.getItem(position).getChecknum()));
                        } else {
                            allDiamond = allDiamond - (mAdapter.getItem(position).getChange_coins() * mAdapter.getItem(position).getChecknum());
                            showDiamond(allDiamond);
                            subData(mAdapter.getItem(position).getGood_id());
                        }
                        break;
                    case R.id.item_numbtn:
                        // Caps the quantity at the item's remaining stock, total minus change_num;
                        // e.g. total 5 with 2 already exchanged allows at most 3. The listener is
                        // attached again on each tap of this child.
                        mNumberBtn.setBuyMax(mAdapter.getItem(position).getTotal() - mAdapter.getItem(position).getChange_num());
                        mNumberBtn.setOnClickWhichListener(new NumberButton.OnClickWhich() {
                            @Override
                            public void addBtn() {
                                // Accepts the step only while the stored count is below that cap,
                                // and reads the new count from the button. For a ticked item, each
                                // step adds one unit of change_coins and rewrites the entry's
                                // "num". An unticked item only records the count, which enters the
                                // total once the item is ticked.
                                if (mAdapter.getItem(position).getChecknum() < mAdapter.getItem(position).getTotal() - mAdapter.getItem(position).getChange_num()) {
                                    mAdapter.getItem(position).setChecknum(mNumberBtn.getNumber());
                                    if (mAdapter.getItem(position).ischeck()) {
                                        allDiamond = allDiamond + mAdapter.getItem(position).getChange_coins();
                                        showDiamond(allDiamond);
                                        addData(mAdapter.getItem(position).getGood_id(), String.valueOf(mAdapter.getItem(position).getChecknum()));
                                        mNumberBtn.setNumber(mAdapter.getItem(position).getChecknum());
                                    }
                                }
                            }

                            @Override
                            public void subBtn() {
                                Log.e("harper----------", "" + mNumberBtn.getNumber());
                                // Mirrors addBtn with a floor of 1. Each accepted step on a ticked
                                // item removes one unit of change_coins and rewrites the entry's
                                // "num" through addData, which updates an existing entry in place.
                                if (mAdapter.getItem(position).getChecknum() > 1) {
                                    mAdapter.getItem(position).setChecknum(mNumberBtn.getNumber());
                                    if (mAdapter.getItem(position).ischeck()) {
                                        allDiamond = allDiamond - mAdapter.getItem(position).getChange_coins();
                                        showDiamond(allDiamond);
                                        addData(mAdapter.getItem(position).getGood_id(), String.valueOf(mAdapter.getItem(position).getChecknum()));
                                        mNumberBtn.setNumber(mAdapter.getItem(position).getChecknum());
                                    }
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Adds or updates the selection entry for goodid with the given count, then refreshes goodarr
     * from jsonArray. When goodarr is empty the entry is appended without scanning. Otherwise an
     * entry with the same goodid gets its "num" replaced and the method returns early, and a new
     * goodid is appended. Example: selecting "7" with count 2, then raising it to 3, leaves one
     * entry with goodid "7" and num "3".
     */
    private void addData(String goodid, String checknum) {
        if ("".equals(goodarr)) {
            JSONObject mobj = new JSONObject();
            try {
                mobj.put("goodid", goodid);
                mobj.put("num", checknum);
                jsonArray.put(mobj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String mgoodid = jsonArray.getJSONObject(i).getString("goodid");
                    Log.e("ghj", mgoodid);
                    if (goodid.equals(mgoodid)) {
                        jsonArray.getJSONObject(i).put("num", checknum);
                        goodarr = jsonArray.toString();
                        Log.e("ghj增加后1", goodarr.toString());
                        return;
                    }
                }
                JSONObject mobj = new JSONObject();
                mobj.put("goodid", goodid);
                mobj.put("num", checknum);
                jsonArray.put(mobj);
                goodarr = jsonArray.toString();
                Log.e("ghj增加后2", goodarr.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        goodarr = jsonArray.toString();
        Log.e("ghj3增加后", goodarr.toString());
    }

    /**
     * Removes the entry for goodid by first re-parsing jsonArray from goodarr, so goodarr must
     * hold the current selection; goodarr is rewritten after each removal.
     */
    private void subData(String goodid) {
        try {
            jsonArray = new JSONArray(goodarr);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String mgoodid = jsonArray.getJSONObject(i).getString("goodid");
                    if (goodid.equals(mgoodid)) {
                        if (jsonArray.length() > i) {
                            jsonArray.remove(i);
                        }
                        goodarr = jsonArray.toString();
                        Log.e("ghj删除后", goodarr);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ongetWawaListSuccess(List<Trophy> mList) {
        // Every fetched item starts unticked with a count of 1 before it is shown.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setIscheck(false);
            mList.get(i).setChecknum(1);
        }
        // Page 1 replaces the rows and later pages append; the end of the data is signalled
        // separately through ongetWawaListEnd.
        if (intPage == 1) {
            mAdapter.setNewData(mList);
        } else {
            mAdapter.addData(mList);
        }
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onExchangeBigdollSuccess() {
        showToast(getString(R.string.Exchange_success));
        // Closes the screen once the exchange succeeds.
        finish();
    }

    @Override
    public void onExchangeBigDollFail() {
        showToast("兑换失败");
    }

    @Override
    public void ongetWawaListEnd() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onRefresh() {
        // After a one-second delay, returns to page 1 and clears the whole selection: title,
        // message, goodarr, allDiamond and jsonArray, so the next tick starts a fresh list. The
        // label is reset to the full target cost before the first page is fetched again.
        mSrFresh.postDelayed(new Runnable() {

            @Override
            public void run() {
                intPage = 1;
                title = "";
                message = "";
                goodarr = "";
                allDiamond = 0;
                // remove from the end so no entry is skipped
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    jsonArray.remove(i);
                }
                mTvDiamond.setText("还需要钻石数：" + getIntent().getStringExtra("diamond"));
                mPresenter.getWawaList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage));
                mSrFresh.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before requesting, so the counter names the page last asked for.
        intPage++;
        mPresenter.getWawaList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage));
    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.fragment_exchangedolls;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exchange:
                // getDiamondHint fills title and message as a side effect, so it must run before
                // the dialog is built.
                getDiamondHint(allDiamond);
                showExchangeDialog(title, message);
                break;
        }
    }

    private void showExchangeDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(getString(R.string.confirm_hint), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm re-checks the total against the target cost. Below it shows a
                        // not-enough toast and sends nothing; equal or above sends goodarr with
                        // the target's gift id.
                        if (allDiamond < Integer.parseInt(getIntent().getStringExtra("diamond"))) {
                            showToast("钻石数量不够");
                            return;
                        }
                        mPresenter.ExchangeBigDolls(UserSaveDate.getSaveDate().getDate("account"),
                                goodarr, getIntent().getStringExtra("gift_id"));
                    }
                })
                .create().show();
    }

    /**
     * Compares num with the target cost from the "diamond" extra, returns the text for the diamond
     * label, and sets title and message for the dialog. With a target of 100: num 60 gives a
     * shortfall of 40, num 130 gives a surplus of 30 with a warning that extra diamonds are not
     * kept, and num 100 is the exact case.
     */
    private String getDiamondHint(int num) {
        int zf = Integer.parseInt(getIntent().getStringExtra("diamond"));
        String hint = "钻石数刚刚好";
        if (num < zf) {
            title = "钻石不足";
            message = "还需要钻石数" + (zf - num);
            hint = "还需要钻石数" + (zf - num);
        } else if (num > Integer.parseInt(getIntent().getStringExtra("diamond"))) {
            title = "钻石还有剩余";
            message = "当前多出" + (num - zf) + "个钻石，多出钻石不做保留，请谨慎操作";
            hint = "多出钻石数" + (num - zf);
        } else if (num == Integer.parseInt(getIntent().getStringExtra("diamond"))) {
            title = "钻石数刚刚好";
            message = "还需要钻石：0个";
            hint = "钻石数刚刚好";
        } else {
            hint = "";
        }
        return hint;
    }

    private void showDiamond(int allDiamond) {
        // Called after every change to allDiamond, so the label tracks the selection.
        mTvDiamond.setText(getDiamondHint(allDiamond));
    }
}

/*
 * Lists selectable welfare items from NewWelfarePresenter in a two-column grid and lets the user
 * claim the chosen one. Tapping a card stores it in newWelfareBean, and the claim button sends it
 * in a direct HTTP GET. The response is parsed on the network callback thread, and the result is
 * passed to mHandler as message 100 or 101 together with the shared errmsg field.
 */
package com.welbedor.xbwawa.ui.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.ui.main.adapter.NewWelfareAdapter;
import com.welbedor.xbwawa.ui.main.bean.NewWelfareBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.NewWelfareContract;
import com.welbedor.xbwawa.ui.main.mvp.presenter.NewWelfarePresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewWelfareActivity extends BaseActivity implements NewWelfareContract.View, SwipeRefreshLayout.OnRefreshListener {


    private NewWelfarePresenter mPresent;
    private NewWelfareAdapter mAdapter;
    private RecyclerView mRecyclerview;
    private SwipeRefreshLayout mSrFresh;
    /**
     * Holds the most recently tapped item; it stays null until a card is tapped, which the claim
     * button checks.
     */
    NewWelfareBean newWelfareBean;
    /**
     * Written on the network thread just before a message is sent, then read by the handler when
     * it shows the toast.
     */
    private String errmsg = "";
    /**
     * The handler binds to the looper of the thread that creates the activity, so its toasts and
     * finish run on that thread. Code 100 shows the message and closes the screen; code 101 shows
     * the message and stays.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    showToast(errmsg);
                    finish();
                    break;
                case 101:
                    showToast(errmsg);
                    break;
            }

        }
    };


    @Override
    protected int setActivityLayoutID() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.newbie_welfare_hint));
        mPresent = new NewWelfarePresenter(this);
        mSrFresh = findViewById(R.id.sr_fresh);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new NewWelfareAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
        // The first fetch is sent here in initView; later ones come only from pull-to-refresh.
        mPresent.getNewWelfareData(UserSaveDate.getSaveDate().getDate("account"));
        mSrFresh.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initEvent() {
        mRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped item's flag is set to 1 before the redraw; newWelfareBean keeps
                // a reference to that same object.
                mAdapter.getData().get(position).setIsSelect(1);
                mAdapter.notifyDataSetChanged();
                newWelfareBean = mAdapter.getData().get(position);
            }
        });
        findViewById(R.id.btn_getwelfare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (newWelfareBean == null) {
                    showToast(getResources().getString(R.string.please_select_you_want_welfare));
                } else {
                    getWelfare(newWelfareBean);
                }
            }
        });

    }

    @Override
    public void onSuccess(List<NewWelfareBean> beans) {
        // Every fetched item gets its flag cleared to 0 before display, so a refetch shows nothing
        // marked.
        for (NewWelfareBean bean : beans) {
            bean.setIsSelect(0);
        }
        mAdapter.setNewData(beans);
    }

    private void getWelfare(NewWelfareBean bean) {
        HttpUtils.doGet(MyApi.PREFIX + "getNewUserGift?account=" + UserSaveDate.getSaveDate().getDate("account") + "&good_id=" + bean.getGood_id(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on OkHttp's callback thread, so UI work goes through mHandler instead
                // of running here.
                String res = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    errmsg = jsonObject.optString("errmsg");
                    // optInt returns 0 when "errcode" is absent, so a response without that key
                    // counts as success and closes the screen.
                    if (jsonObject.optInt("errcode") == 0) {
                        mHandler.sendEmptyMessage(100);
                    } else {
                        mHandler.sendEmptyMessage(101);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The refetch and the spinner reset wait 1000 ms; the spinner is cleared as soon as the
        // request is sent, not when data returns.
        mSrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresent.getNewWelfareData(UserSaveDate.getSaveDate().getDate("account"));
                mSrFresh.setRefreshing(false);
            }
        }, 1000);
    }
}

/*
 * A full-screen dialog that lists the user's red packets and opens a SendRedPackageDialog for one
 * of them. The SelectRedPackagePresenter, given this dialog as its view, loads the list for the
 * saved account, and getRedPackList hands that list to the adapter below a header of three
 * buttons. Two things open a SendRedPackageDialog built from a share URL and a remaining count:
 * tapping a row's child view, or creating a platform red packet through an HTTP GET. In both cases
 * this dialog then dismisses itself, and the network result reaches the UI through mHandler.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.ui.main.adapter.SelectRedPackageAdapter;
import com.welbedor.xbwawa.ui.main.bean.RedpackageBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.SelectRedPackageContract;
import com.welbedor.xbwawa.ui.main.mvp.presenter.SelectRedPackagePresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;
import com.welbedor.xbwawa.util.HttpUtils;
import com.welbedor.xbwawa.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectRedPackageDialog extends Dialog implements View.OnClickListener, SelectRedPackageContract.View {

    private Context mContext;
    private SelectRedPackageAdapter mAdapter;
    private RecyclerView mRecyclerview;
    private SelectRedPackagePresenter mPresent;
    private String mShareUrl = "http://share.example/h5/?";
    /**
     * Each platform red packet request overwrites mShareUrl and mRisedueCoins. mHandler reads them
     * when it opens the send dialog.
     */
    private String mRisedueCoins = "";

    public SelectRedPackageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selectredpackage);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        // Setting both width and height to the display size makes the dialog cover the whole
        // screen.
        p.height = d.getHeight();
        getWindow().setAttributes(p);

        mPresent = new SelectRedPackagePresenter(this);

        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The header is inflated with no parent. Its buttons are looked up on headView because
        // they are not part of the dialog's own layout.
        View headView = getLayoutInflater().inflate(R.layout.headview_selectredpackage, null);
        mAdapter = new SelectRedPackageAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mPresent.getRedPackageData(UserSaveDate.getSaveDate().getDate("account"));

        headView.findViewById(R.id.dialog_tv_platform_redbag).setOnClickListener(this);
        headView.findViewById(R.id.dialog_tv_meput_redbag).setOnClickListener(this);
        headView.findViewById(R.id.dialog_tv_meput_doll).setOnClickListener(this);
        findViewById(R.id.dialog_iv_close).setOnClickListener(this);

        mRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's share_url and its remain_num, turned into text, seed the send
                // dialog. This dialog closes so that only the send dialog stays visible.
                SendRedPackageDialog sendRedPackageDialog = new SendRedPackageDialog(mContext, R.style.dialog_bottom_to_center, mAdapter.getData().get(position).getShare_url(), mAdapter.getData().get(position).getRemain_num() + "");
                sendRedPackageDialog.show();
                dismiss();
            }
        });
    }

    @Override
    public void getRedPackList(List<RedpackageBean> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_iv_close:
                dismiss();
                break;
            case R.id.dialog_tv_platform_redbag:
                sendRedPackage();
                break;
            case R.id.dialog_tv_meput_redbag:
                // The other two header buttons only show a toast and start no request.
                ToastUtil.show(mContext, "暂未开发，敬请期待");
                break;
            case R.id.dialog_tv_meput_doll:
                ToastUtil.show(mContext, "暂未开发，敬请期待");
                break;
            default:
                break;
        }
    }

    private void sendRedPackage() {
        HttpUtils.doGet(MyApi.PREFIX + "add_red_packet?account=" + UserSaveDate.getSaveDate().getDate("account") + "&share_type=1", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                Log.e("colinhongbao", string + "*-----");
                try {
                    // When data holds several entries, only the last entry's values remain. An
                    // empty array keeps the previous values but still sends message 0. A missing
                    // remain_num gives opt a null, which becomes the text "null".
                    JSONArray dataObjects = new JSONObject(string).getJSONArray("data");
                    for (int i = 0; i < dataObjects.length(); i++) {
                        JSONObject object = dataObjects.getJSONObject(i);
                        mShareUrl = object.optString("share_url");
                        mRisedueCoins = object.opt("remain_num") + "";
                    }
                    mHandler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The handler runs on the constructing thread's looper. The send dialog is therefore created
     * there, not on the OkHttp callback thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    SendRedPackageDialog redPackageDialog = new SendRedPackageDialog(mContext, R.style.dialog_bottom_to_center, mShareUrl, mRisedueCoins);
                    redPackageDialog.show();
                    dismiss();
                    break;
            }
        }
    };

    /**
     * This repeats the list request. The result replaces the adapter's data through
     * getRedPackList.
     */
    public void loadData() {
        mPresent.getRedPackageData(UserSaveDate.getSaveDate().getDate("account"));
    }
}

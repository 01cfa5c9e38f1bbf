/*
 * Loads one order by the id passed in the start intent, then fills the receiver fields and a goods
 * list from the reply. The id read in initView is the shared state: initData sends it with the
 * saved account, and onClick forwards it to the logistics or express screen, so it must be set
 * before either runs. Replies come through a Retrofit callback, which runs on the main thread on
 * Android, so show can touch views.
 */
package com.welbedor.xbwawa.user.myorder.OrderItemMessage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.user.Logistics.MyLogisticActivity;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.myorder.OrderItemMessage.adapter.Adapter;
import com.welbedor.xbwawa.user.myorder.express.ExpressActivity;
import com.welbedor.xbwawa.user.myorder.net_result.ItemData;
import com.welbedor.xbwawa.user.myorder.net_result.MyOrderItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Order detail for the "orderId" extra: receiver, goods and order number / ship time from
 * get_order_by_id, with buttons to the logistics and express screens.
 */
public class OrderItemActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private TextView mTvName, mTvTel, mTvAddr, mTvMark;
    private String orderId;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_order_item;
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.orderDetails));
        // Null if the caller put no orderId extra; the request and the forwarded intents then
        // carry null.
        orderId = getIntent().getStringExtra("orderId");
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTvName = findViewById(R.id.tv_name);
        mTvTel = findViewById(R.id.tv_tel);
        mTvAddr = findViewById(R.id.tv_addr);
        mTvMark = findViewById(R.id.tv_mark);
    }

    @Override
    protected void initData() {
        NetClient.getNetClient().myOrderApi().myOrderItemCall(UserSaveDate.getSaveDate().getDate("account"), orderId)
                .enqueue(new Callback<MyOrderItem>() {
                    @Override
                    public void onResponse(Call<MyOrderItem> call, Response<MyOrderItem> response) {
                        // A non-2xx status or an empty body is dropped silently: no toast and
                        // nothing shown.
                        if (response.isSuccessful() && response.body() != null) {
                            // errcode 0 counts as success only when item data is present; in every
                            // other case the server's errmsg is shown as a toast.
                            if (response.body().geterrcode() == 0 && response.body().getItemData() != null) {
                                show(response.body().getItemData());
                            } else {
                                showToast(response.body().geterrmsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyOrderItem> call, Throwable t) {
                        // Transport failures show one generic busy message instead of the
                        // exception text.
                        showToast(getString(R.string.server_busy_hint));
                    }
                });
    }

    private void show(ItemData itemData) {
        // Receiver fields are filled only when the reply carries them; otherwise the TextViews
        // keep their layout text.
        if (itemData.getUserInfoOrder() != null) {
            mTvName.setText(itemData.getUserInfoOrder().getname());
            mTvTel.setText(itemData.getUserInfoOrder().gettel());
            mTvAddr.setText(itemData.getUserInfoOrder().getaddr());
            mTvMark.setText(itemData.getUserInfoOrder().getMark());
        }
        // Each successful reply gets a new Adapter, built from the whole item data and this
        // activity.
        mRecyclerView.setAdapter(new Adapter(itemData, this));
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_logistics).setOnClickListener(this);
        findViewById(R.id.btn_express).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than btn_logistics opens ExpressActivity; only the two buttons registered
        // in initEvent reach here, and both screens get the same orderId extra.
        Intent intent = new Intent(this, v.getId() == R.id.btn_logistics ? MyLogisticActivity.class : ExpressActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }
}

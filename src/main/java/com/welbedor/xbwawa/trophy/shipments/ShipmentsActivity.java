/*
 * Built on BaseActivity's hooks. initData wraps each parcelled Trophy in a ShipmentChangge, whose
 * quantity the adapter changes through chanage, and every change recounts the total and asks for
 * the postage again. onResume reloads the address panel and addrid, which decides whether onClick
 * ships. Postage goes through the Rx ApiUtils client, while the address and the order use
 * HttpUtils callbacks, whose UI work is posted back with runOnUiThread.
 */
package com.welbedor.xbwawa.trophy.shipments;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.delivery_address.checkadress.CheckAddressActivity;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.trophy.Exchange.Wawa;
import com.welbedor.xbwawa.trophy.net_result.Trophy;
import com.welbedor.xbwawa.trophy.shipments.adapter.ShipmentChangge;
import com.welbedor.xbwawa.trophy.shipments.adapter.ShipmentsAdapter;
import com.welbedor.xbwawa.trophy.shipments.adapter.ShipmentsWawa;
import com.welbedor.xbwawa.ui.my.bean.PostageBean;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.HttpUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ships the dolls chosen in the "data_ss" extra to the default address: per-row quantity, the
 * postage for that count (get_post_coins/), the default address (get_default_addr, changed
 * through CheckAddressActivity) and the ship request.
 */
public class ShipmentsActivity extends BaseActivity implements ShipmentsView, View.OnClickListener {
    private RecyclerView mRecyclerView;
    private TextView mTvName, mTvTel, mTvAddress, mTvNum, mTvPostage;
    private ShipmentsAdapter mAdapter;
    /**
     * One entry per doll, in the order of the intent's list; the adapter shares this list, so
     * entries are changed in place.
     */
    private List<ShipmentChangge> shipmentChangges = new ArrayList<>();
    /**
     * "" until a default address has been loaded.
     */
    private String addrid = "";

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_shipments;
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.shipments_title));
        mRecyclerView = findViewById(R.id.recyclerview);
        mTvName = findViewById(R.id.tv_name);
        mTvTel = findViewById(R.id.tv_tel);
        mTvAddress = findViewById(R.id.tv_address);
        mTvNum = findViewById(R.id.tv_num);
        mTvPostage = findViewById(R.id.tv_postage);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Requires the "data_ss" extra; the loop does not handle a null list.
        List<Trophy> trophies = getIntent().getParcelableArrayListExtra("data_ss");
        for (Trophy trophy : trophies) {
            shipmentChangges.add(new ShipmentChangge(trophy));
        }
        mAdapter = new ShipmentsAdapter(this, shipmentChangges, this);
        mRecyclerView.setAdapter(mAdapter);
        // Shows the starting count and fetches postage for it before the user changes anything.
        showTotal();
    }

    @Override
    protected void initEvent() {
        // Both clicks go to onClick, which tells them apart by view id.
        findViewById(R.id.ll_address).setOnClickListener(this);
        findViewById(R.id.btn_shipments).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picking an address in CheckAddressActivity makes it the default, so it is read again here.
        getDefaultAddr();
    }

    @Override
    public void chanage(ShipmentChangge shipmentChangge, int num) {
        // The quantity is stored on the entry itself; the whole list is redrawn, then the total
        // and the postage are worked out again.
        shipmentChangge.setInitQuantity(num);
        mAdapter.notifyDataSetChanged();
        showTotal();
    }

    private void showTotal() {
        // Adds up the chosen quantities; for example, rows of 2 and 3 give 5, which is shown and
        // sent as the postage count.
        int total = 0;
        for (ShipmentChangge s : shipmentChangges) {
            total += s.getInitQuantity();
        }
        mTvNum.setText(String.valueOf(total));
        getPostage(total);
    }

    private void getPostage(int num) {
        final ApiCallBack<PostageBean> callBack = new ApiCallBack<PostageBean>() {
            @Override
            protected void onSuccess(PostageBean data, String msg) {
                mTvPostage.setText(getString(R.string.postage_hint, data.getPost_coins()));
            }

            @Override
            protected void onFailure(String message) {
                showToast(message);
            }
        };
        // The request runs on the io scheduler and its result is delivered on the main thread. The
        // two consumers only forward the reply or the error to the callback, which sets the
        // postage text.
        ApiUtils.getApi().getPostage(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(num))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<PostageBean>>() {
                    @Override
                    public void accept(ResponseBean<PostageBean> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        callBack.onFailure(e);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Any click other than the address panel is the ship button; while no address is loaded,
        // it only asks the user to set one.
        if (v.getId() == R.id.ll_address) {
            // Started without expecting a result back.
            startActivity(new Intent(this, CheckAddressActivity.class));
        } else if ("".equals(addrid)) {
            showToast(getString(R.string.pls_set_default_address));
        } else {
            ship();
        }
    }

    private void getDefaultAddr() {
        HttpUtils.doGet(MyApi.PREFIX + "get_default_addr?account=" + UserSaveDate.getSaveDate().getDate("account"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Parsing runs on the callback's thread, and only the field and view updates
                    // go to the main thread. A reply whose data is not an object ends in the catch
                    // with nothing changed.
                    final JSONObject data = new JSONObject(response.body().string()).getJSONObject("data");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // optString gives "" for a missing key, so a reply without addr_id
                            // keeps the ship button blocked.
                            addrid = data.optString("addr_id");
                            mTvName.setText(data.optString("name"));
                            mTvTel.setText(data.optString("tel"));
                            mTvAddress.setText(data.optString("addr"));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends good_arr as [{"goodid","num"}], like the exchange requests, with the default address.
     */
    private void ship() {
        // Every row is sent, including any whose quantity is 0.
        List<Wawa> wawas = new ArrayList<>();
        for (ShipmentChangge s : shipmentChangges) {
            wawas.add(new Wawa(s.getTrophy().getGood_id(), s.getInitQuantity()));
        }
        // The wrapper is serialised and only its good_arr array is kept as text, which relies on
        // ShipmentsWawa naming that field good_arr.
        String goodArr = new JsonParser().parse(new Gson().toJson(new ShipmentsWawa(wawas)))
                .getAsJsonObject().getAsJsonArray("good_arr").toString();
        // good_arr is URL-encoded because it holds quotes and brackets; account, addrid and jwt
        // are added as they are.
        String url = MyApi.PREFIX + "wawa_to_order?account=" + UserSaveDate.getSaveDate().getDate("account")
                + "&good_arr=" + URLEncoder.encode(goodArr) + "&addrid=" + addrid
                + "&jwt=" + UserSaveDate.getSaveDate().getDate("jwt");
        HttpUtils.doGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // showToast posts to the main thread itself, so it can be called from this network
                // callback.
                showToast(getString(R.string.server_busy_hint));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // errmsg is shown for both success and failure; showToast skips it when it is
                    // empty.
                    showToast(jsonObject.optString("errmsg"));
                    // getInt throws JSONException when errcode is missing, which lands in the
                    // catch after only the toast.
                    if (jsonObject.getInt("errcode") == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a reply with errcode 0 closes the screen, and finish runs
                                // on the main thread.
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
